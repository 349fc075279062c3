/*
 * Renders the product detail page one section at a time and decides which sections exist for a
 * given listing. getAvailableFeatures walks every PDPFeatureType and returns a PDPFeature for each
 * one whose flag in PDPDetails is true. PDPFeature then draws one such entry, picking the section
 * composable by type and wiring it to data from PDPDetails, callbacks from PDPActions and flags
 * from PDPConfiguration. Collapsible sections keep their open or closed state in
 * SharedPreferences, keyed by the type's name. Each read or change of that state is also reported
 * to the time-spent tracker. The private featureDivider extension tells a section whether to draw
 * its divider, based on which other sections are shown.
 */
package com.elvotec.pdp.ui

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elvotec.R
import com.elvotec.base.di.pdpSectionExpansionSaver
import com.elvotec.base.foundation.composable.saver.rememberStateInSharedPreferences
import com.elvotec.domain.model.Fees
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.pdp.presentation.InlineContactPropertyData
import com.elvotec.pdp.presentation.PDPDetails
import com.elvotec.pdp.presentation.features.FloorPlansData
import com.elvotec.pdp.presentation.features.PDPFeature
import com.elvotec.pdp.presentation.features.PDPFeatureType
import com.elvotec.pdp.presentation.features.PopularRentalData
import com.elvotec.pdp.ui.features.AboutSection
import com.elvotec.pdp.ui.features.AmenitiesSection
import com.elvotec.pdp.ui.features.ContactPropertySection
import com.elvotec.pdp.ui.features.FeesSection
import com.elvotec.pdp.ui.features.GettingAroundSection
import com.elvotec.pdp.ui.features.HighlightsSection
import com.elvotec.pdp.ui.features.InlineContactPropertySection
import com.elvotec.pdp.ui.features.LeasingTermsSection
import com.elvotec.pdp.ui.features.LocationSection
import com.elvotec.pdp.ui.features.OfficeHoursSection
import com.elvotec.pdp.ui.features.ParkingSection
import com.elvotec.pdp.ui.features.PetsSection
import com.elvotec.pdp.ui.features.PopularRentalsSection
import com.elvotec.pdp.ui.features.ReportListingSection
import com.elvotec.pdp.ui.features.SchoolsSection
import com.elvotec.pdp.ui.features.SimilarPropertiesSection
import com.elvotec.pdp.ui.features.SpecialsSection
import com.elvotec.pdp.ui.features.TotalCostRentSection
import com.elvotec.pdp.ui.features.ToursVideoSection
import com.elvotec.pdp.ui.features.floorplan.FloorPlansSection
import com.elvotec.pdp.ui.features.income.IncomeBannersSection
import org.koin.compose.koinInject

/**
 * Draws the single section named by feature.type, so the caller invokes it once per entry from
 * getAvailableFeatures. The preferences parameter defaults to the Koin-injected instance qualified
 * by pdpSectionExpansionSaver, and any other SharedPreferences can be passed in its place.
 * inlineContactPropertyData is read only by the inline contact form branch. listing is read only
 * by the branches that build CTAs. The function returns nothing; every branch just emits UI.
 */
@Composable
fun PDPFeature(
    pdpDetails: PDPDetails,
    pdpActions: PDPActions,
    pdpConfig: PDPConfiguration,
    feature: PDPFeature,
    listing: Listing,
    preferences: SharedPreferences = koinInject(pdpSectionExpansionSaver),
    inlineContactPropertyData: InlineContactPropertyData
) {
    // Expansion state is persisted per feature type
    val expansionStateKey = feature.type.toString()
    // The when covers every section type, and each collapsible branch repeats one pattern. It
    // reads the stored expansion flag, reports that flag to timeSpentActions during composition,
    // and passes the section an onExpand lambda. That lambda writes the new flag, sends a
    // section-specific tracking click, and reports the flag to timeSpentActions again.
    when (feature.type) {
        // Income banners get the listing summary and two banner click callbacks, with no expansion
        // state.
        PDPFeatureType.INCOME_BANNERS -> IncomeBannersSection(
            listing = pdpDetails.listingSummary,
            onIncomeRestrictedClick = pdpActions.onIncomeRestrictedBannerClick,
            onSeniorLivingClick = pdpActions.onSeniorLivingBannerClick
        )

        // Specials are rendered straight from specialsData. Whether this branch is reached is
        // decided by specialsData.showSpecialsSection in getAvailableFeatures.
        PDPFeatureType.HOT_DEALS -> SpecialsSection(pdpDetails.specialsData)

        // amenitiesHighlighted is cast to List<String> as it is passed to HighlightsSection.
        PDPFeatureType.HIGH_LIGHTS -> HighlightsSection(pdpDetails.listingDetail.amenitiesHighlighted as List<String>)

        // The top and bottom contact sections share one branch. They differ only in isTop, and
        // both get the CONTACT_PROPERTY CTAs for the PDP screen, with the last three getCTAs
        // arguments null.
        PDPFeatureType.CONTACT_PROPERTY_TOP, PDPFeatureType.CONTACT_PROPERTY_BOTTOM -> {
            ContactPropertySection(
                isTop = feature.type == PDPFeatureType.CONTACT_PROPERTY_TOP,
                pdpActions.getCTAs(
                    CTASection.CONTACT_PROPERTY,
                    listing,
                    TrackingScreenName.PDP,
                    null,
                    null,
                    null
                )
            )
        }

        // The top and bottom inline contact forms also share one branch, told apart by isTop.
        // Every form value, state and the legal URLs come from inlineContactPropertyData, while
        // the phone fields come from pdpDetails.
        PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP, PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_BOTTOM -> {
            InlineContactPropertySection(
                isTop = feature.type == PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP,
                shouldShowPhone = pdpDetails.showInlineContactFormPhone,
                phone = pdpDetails.phone,
                initialValue = inlineContactPropertyData.inlineContactPropertyInitialForm,
                contactPropertyForm = inlineContactPropertyData.inlineContactPropertyForm,
                contactPropertyState = inlineContactPropertyData.inlineContactPropertyState,
                validForm = inlineContactPropertyData.validForm,
                contactPropertyActions = pdpActions.inlineContactPropertyActions,
                legalUrlsState = inlineContactPropertyData.legalUrlsState
            )
        }

        // Tours and videos take only the listing summary.
        PDPFeatureType.TOURS_VIDEO -> ToursVideoSection(
            listingSummary = pdpDetails.listingSummary
        )

        // Floor plans persist their flag with true as the boolean argument. Pets, amenities and
        // total cost rent also pass true, while parking, fees, schools, getting around, leasing
        // terms and office hours pass false.
        PDPFeatureType.FLOOR_PLANS -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(true, preferences, expansionStateKey)
            // When the feature's own expanded flag is true, true is written into the stored state
            // on this composition. A section opened through feature.expanded therefore shows open
            // whatever the saved value was. When that flag is false, the saved value is left
            // unchanged.
            if (feature.expanded.value)
                rememberExpanded = rememberExpanded.apply { this.value = true }

            // This report runs during composition, so it repeats on every recomposition of this
            // branch with the current flag, not only when the flag changes.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)

            // The lambdas below are wrapped in remember with their captured objects as keys. The
            // section gets the same callback instance across recompositions until one of those
            // objects changes.
            FloorPlansSection(
                floorPlansData = FloorPlansData(
                    floorPlans = pdpDetails.listingDetail.floorPlans,
                    availabilityText = pdpDetails.listingSummary.unitsAvailableText
                        ?: stringResource(R.string.units_available_missing),
                    showTCRCalculator = pdpConfig.showTCRCalculator,
                    openFeesCalculator = remember(pdpActions) {
                        {
                            // The VIEW_TCR click from the floor plans section is tracked before
                            // the calculator opens, so the event is sent even if opening has no
                            // visible effect.
                            pdpActions.trackClick(
                                TrackingScreenName.PDP,
                                TrackingClickType.VIEW_TCR,
                                TrackingClickSubType.FLOORPLANS_SECTION
                            )
                            // The fallback availability text above comes from the
                            // units_available_missing resource whenever unitsAvailableText is
                            // null.
                            pdpActions.openFeesCalculator()
                        }
                    },
                    totalPriceType = pdpDetails.listingSummary.totalPriceType,
                    selectedBeds = pdpDetails.filters?.bedrooms
                ),
                onFloorPlanClick = remember(pdpActions, pdpDetails) {
                    { plan: FloorPlan, unit: FloorPlanUnit?, specialsTagText: String? ->
                        pdpActions.onFloorPlanClick(
                            plan,
                            unit,
                            specialsTagText,
                            pdpDetails.specialsData
                        )
                    }
                },
                onFloorPlanUnitsExpanded = pdpActions.onFloorPlanUnitExpanded,
                isExpanded = rememberExpanded.value,
                showDivider = pdpDetails.featureDivider(feature.type),
                isUnitDataEnabled = pdpConfig.isUnitDataOnFPModalEnabled,
                isLargeFloorPlanImagesEnabled = pdpConfig.isLargeFloorPlanImagesEnabled,
                onExpand = remember(rememberExpanded, feature, pdpActions) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The check keeps feature.expanded in step with the saved flag.
                        // expandSection is called only when the two disagree, for example when the
                        // user collapses a section that feature.expanded had forced open. This
                        // matters because the check at the top of the branch would otherwise force
                        // it open again on the next composition.
                        if (feature.expanded.value != expanded) {
                            feature.expandSection(expanded)
                        }
                        // The tracking click type names the section, and the expanded argument
                        // records whether this was an open or a close.
                        pdpActions.onSectionExpand(
                            TrackingClickType.PDP_SECTION_FLOOR_PLANS,
                            expanded
                        )
                        // This runs after the state write, so rememberExpanded.value here equals
                        // expanded.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                }
            )
        }

        // Pets use the plain pattern: the stored flag alone decides expansion, and
        // feature.expanded is neither read nor updated.
        PDPFeatureType.PETS -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(true, preferences, expansionStateKey)
            // This is the same composition-time report as in the other collapsible branches.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // selectedBeds in the floor plans branch is null when pdpDetails.filters is null; this
            // section takes no such filter.
            PetsSection(
                pdpDetails.petsSectionData,
                rememberExpanded.value,
                remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The PET_POLICY click type is used for this section.
                        pdpActions.onSectionExpand(TrackingClickType.PDP_SECTION_PET_POLICY, expanded)
                        // The flag reported here is the one just written.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                showDivider = pdpDetails.featureDivider(feature.type)
            )
        }

        // Amenities follow the same plain pattern as pets, with the divider passed positionally as
        // the last argument.
        PDPFeatureType.AMENITIES -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(true, preferences, expansionStateKey)
            // The composition-time report again repeats on each recomposition.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // amenitiesData carries both the content and the showAmenities flag that
            // getAvailableFeatures checked.
            AmenitiesSection(
                pdpDetails.amenitiesData,
                rememberExpanded.value,
                remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The AMENITIES click type is used for this section.
                        pdpActions.onSectionExpand(TrackingClickType.PDP_SECTION_AMENITIES, expanded)
                        // The flag reported here equals expanded.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                pdpDetails.featureDivider(feature.type)
            )
        }

        // Total cost rent follows the floor plans pattern, so feature.expanded can force the
        // section open.
        PDPFeatureType.TOTAL_COST_RENT -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(true, preferences, expansionStateKey)
            // A true feature flag writes true into the stored state before the section reads it.
            if (feature.expanded.value)
                rememberExpanded = rememberExpanded.apply { this.value = true }
            // The flag reported here already includes any forced opening.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // featureDivider has no case for TOTAL_COST_RENT, so the else branch returns true and
            // this section always gets its divider.
            TotalCostRentSection(
                pdpDetails.totalCostRentData,
                rememberExpanded.value,
                remember(rememberExpanded, feature, pdpActions) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // expandSection runs only when feature.expanded differs from the new
                        // value, as in the floor plans branch.
                        if (feature.expanded.value != expanded) {
                            feature.expandSection(expanded)
                        }
                        // The TCR click type is used for this section.
                        pdpActions.onSectionExpand(TrackingClickType.PDP_SECTION_TCR, expanded)
                        // This report follows the state write.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                pdpDetails.featureDivider(feature.type),
                pdpActions.onTCRDisclaimerClick
            )
        }

        // The About section has no stored expansion flag. Collapsing is delegated to
        // pdpActions.onCollapseAboutSection.
        PDPFeatureType.ABOUT -> AboutSection(
            pdpDetails.listingDetail,
            pdpActions.onCollapseAboutSection,
            pdpDetails.featureDivider(feature.type)
        )

        // Parking persists its flag with false as the boolean argument.
        PDPFeatureType.PARKING -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(false, preferences, expansionStateKey)
            // The report here happens during composition.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // Only validParking is handed to the section, not the whole parkingData. The
            // showParkingSection flag is used separately, by getAvailableFeatures and
            // featureDivider.
            ParkingSection(
                pdpDetails.parkingData.validParking,
                rememberExpanded.value,
                remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The PARKING click type is used for this section.
                        pdpActions.onSectionExpand(TrackingClickType.PDP_SECTION_PARKING, expanded)
                        // The flag reported here is the new value.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                pdpDetails.featureDivider(feature.type)
            )
        }

        // Fees use the plain pattern with false as the boolean argument.
        PDPFeatureType.FEES -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(false, preferences, expansionStateKey)
            // The report here happens during composition.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // listingDetail.fees is cast to Fees where it is passed to the section.
            FeesSection(
                fees = pdpDetails.listingDetail.fees as Fees,
                expanded = rememberExpanded.value,
                onExpand = remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The FEES click type is used for this section.
                        pdpActions.onSectionExpand(TrackingClickType.PDP_SECTION_FEES, expanded)
                        // This report follows the state write.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                showDivider = pdpDetails.featureDivider(feature.type)
            )
        }

        // Schools use the plain pattern and also pass the schools disclaimer from pdpActions.
        PDPFeatureType.SCHOOLS -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(false, preferences, expansionStateKey)
            // The report here happens during composition.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // The gating flag is schoolsData.showSchools in getAvailableFeatures.
            SchoolsSection(
                schoolsData = pdpDetails.schoolsData,
                disclaimer = pdpActions.schoolsDisclaimer,
                expanded = rememberExpanded.value,
                onExpand = remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The SCHOOLS click type is used for this section.
                        pdpActions.onSectionExpand(TrackingClickType.PDP_SECTION_SCHOOLS, expanded)
                        // This report follows the state write.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                showDivider = pdpDetails.featureDivider(feature.type)
            )
        }

        // Getting around reads getAroundData, whose showGettingAround flag gates it.
        PDPFeatureType.GETTING_AROUND -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(false, preferences, expansionStateKey)
            // The report here happens during composition.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // The section gets the stored flag and the usual onExpand lambda.
            GettingAroundSection(
                gettingAroundData = pdpDetails.getAroundData,
                expanded = rememberExpanded.value,
                onExpand = remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The GETTING_AROUND click type is used for this section.
                        pdpActions.onSectionExpand(
                            TrackingClickType.PDP_SECTION_GETTING_AROUND,
                            expanded
                        )
                        // This report follows the state write.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                },
                showDivider = pdpDetails.featureDivider(feature.type)
            )
        }

        // Leasing terms follow the floor plans pattern, so feature.expanded can force it open, but
        // no showDivider argument is passed.
        PDPFeatureType.LEASING_TERMS -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(false, preferences, expansionStateKey)
            // A true feature flag writes true into the stored state.
            if (feature.expanded.value)
                rememberExpanded = rememberExpanded.apply { this.value = true }
            // The report here happens after any forced opening.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // The section is given data, flag and callback positionally.
            LeasingTermsSection(
                pdpDetails.leasingTermsData,
                rememberExpanded.value,
                remember(rememberExpanded, feature, pdpActions) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // feature.expandSection is called only on a mismatch, keeping the two
                        // flags aligned.
                        if (feature.expanded.value != expanded) {
                            feature.expandSection(expanded)
                        }
                        // The LEASING_TERMS click type is used for this section.
                        pdpActions.onSectionExpand(
                            TrackingClickType.PDP_SECTION_LEASING_TERMS,
                            expanded
                        )
                        // This report follows the state write.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                }
            )
        }

        // Office hours use the plain pattern with false as the boolean argument and pass no
        // divider flag.
        PDPFeatureType.OFFICE_HOURS -> {
            var rememberExpanded =
                rememberStateInSharedPreferences(false, preferences, expansionStateKey)
            // The report here happens during composition.
            pdpActions.timeSpentActions.updateFeatureExpanded(feature.type, rememberExpanded.value)
            // The section is given data, flag and callback positionally.
            OfficeHoursSection(
                pdpDetails.officeHoursData,
                rememberExpanded.value,
                remember(rememberExpanded, pdpActions, feature) {
                    { expanded: Boolean ->
                        rememberExpanded.value = expanded
                        // The OFFICE_HOURS click type is used for this section.
                        pdpActions.onSectionExpand(
                            TrackingClickType.PDP_SECTION_OFFICE_HOURS,
                            expanded
                        )
                        // This report follows the state write.
                        pdpActions.timeSpentActions.updateFeatureExpanded(
                            feature.type,
                            rememberExpanded.value
                        )
                    }
                }
            )
        }

        // streetViewEnabled.value is read during composition, so a change to that state recomposes
        // this branch with the new value.
        PDPFeatureType.LOCATION ->
            LocationSection(
                locationData = pdpDetails.locationData,
                onDirectionsClick = pdpActions.onDirectionsClick,
                onMapClick = pdpActions.onMapClick,
                onStreetViewClick = pdpActions.onStreetViewClick,
                streetViewEnabled = pdpConfig.streetViewEnabled.value
            )

        // Reporting a listing hands the section the full listing detail and the reportListing
        // action.
        PDPFeatureType.REPORT_LISTING ->
            ReportListingSection(
                listingDetail = pdpDetails.listingDetail,
                emailAction = pdpActions.reportListing
            )

        // The similar listings come from listingDetail.similar, together with their tracking
        // callback.
        PDPFeatureType.SIMILAR_PROPERTIES ->
            SimilarPropertiesSection(
                listings = pdpDetails.listingDetail.similar,
                trackSimilarListings = pdpActions.trackSimilarListings
            )

        // The 3D tours callback is passed only when tours and videos are shown; otherwise
        // PopularRentalData gets null. The CTAs are built for the POPULAR_RENTALS section.
        PDPFeatureType.POPULAR_RENTALS ->
            PopularRentalsSection(
                PopularRentalData(
                    pdpDetails.listingDetail.popularRentalsCount,
                    if (pdpDetails.showToursVideos) pdpActions.onThreeDToursClick else null,
                    pdpActions.getCTAs(CTASection.POPULAR_RENTALS, listing, TrackingScreenName.PDP, null, null, null),
                )
            )
    }
}

/**
 * Each call builds a fresh list of new PDPFeature objects. The order follows the declaration order
 * of PDPFeatureType.entries, not the order of the when branches. If every flag is false, the list
 * is empty.
 */
fun getAvailableFeatures(pdpDetails: PDPDetails) = mutableListOf<PDPFeature>().apply {
    // Each enum value is checked once, so a type appears at most once in the result.
    for (feature in PDPFeatureType.entries) {
        // The when is used as a Boolean expression over the enum with no else branch, so adding a
        // PDPFeatureType fails to compile until it gets a flag here.
        when (feature) {
            // Each branch yields the visibility flag for its type. For example, with
            // showFloorPlans true and every other flag false, the result holds only FLOOR_PLANS.
            PDPFeatureType.INCOME_BANNERS -> pdpDetails.showIncomeBanners
            PDPFeatureType.HOT_DEALS -> pdpDetails.specialsData.showSpecialsSection
            PDPFeatureType.TOTAL_COST_RENT -> pdpDetails.showTotalCostRentSection
            PDPFeatureType.FLOOR_PLANS -> pdpDetails.showFloorPlans
            PDPFeatureType.AMENITIES -> pdpDetails.amenitiesData.showAmenities
            PDPFeatureType.PETS -> pdpDetails.petsSectionData.showPetsSection
            PDPFeatureType.SCHOOLS -> pdpDetails.schoolsData.showSchools
            PDPFeatureType.GETTING_AROUND -> pdpDetails.getAroundData.showGettingAround
            PDPFeatureType.ABOUT -> pdpDetails.showAbout
            PDPFeatureType.FEES -> pdpDetails.showFees
            PDPFeatureType.PARKING -> pdpDetails.parkingData.showParkingSection
            // Both contact sections share showContactSection, so they are added together or not at
            // all.
            PDPFeatureType.CONTACT_PROPERTY_TOP,
            PDPFeatureType.CONTACT_PROPERTY_BOTTOM -> pdpDetails.showContactSection

            // Both inline forms share isInlineContactFormEnabled, so they are likewise
            // all-or-nothing.
            PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP,
            PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_BOTTOM -> pdpDetails.isInlineContactFormEnabled

            // The remaining types each read one flag from PDPDetails or from one of its data
            // objects.
            PDPFeatureType.HIGH_LIGHTS -> pdpDetails.showHighlights
            PDPFeatureType.TOURS_VIDEO -> pdpDetails.showToursVideos
            PDPFeatureType.OFFICE_HOURS -> pdpDetails.officeHoursData.showOfficeHoursSection
            PDPFeatureType.LEASING_TERMS -> pdpDetails.leasingTermsData.showLeasingTerms
            PDPFeatureType.SIMILAR_PROPERTIES -> pdpDetails.showSimilarProperties
            PDPFeatureType.REPORT_LISTING -> pdpDetails.isReportListingEnabled
            PDPFeatureType.LOCATION -> pdpDetails.locationData.showLocationSection
            PDPFeatureType.POPULAR_RENTALS -> pdpDetails.showPopularRental
        }.let {
            // A false flag skips the type; return@let leaves only the lambda, and the for loop
            // continues.
            if (!it) return@let
            // The PDPFeature is built from the type alone.
            add(PDPFeature(feature))
        }
    }
}

// A divider is shown when any of the sections preceding this one is visible
private fun PDPDetails.featureDivider(feature: PDPFeatureType) = when (feature) {
    // Floor plans draw a divider only when tours and videos are shown; with showToursVideos false
    // the result is false.
    PDPFeatureType.FLOOR_PLANS -> showToursVideos
    // Pets depend only on showFloorPlans.
    PDPFeatureType.PETS -> showFloorPlans
    // Amenities need floor plans or pets. With only the pets section shown, the result is true.
    PDPFeatureType.AMENITIES -> showFloorPlans || petsSectionData.showPetsSection
    // About needs any of floor plans, pets or amenities.
    PDPFeatureType.ABOUT ->
        showFloorPlans || petsSectionData.showPetsSection || amenitiesData.showAmenities

    // Parking also counts showFees. With only fees shown, parking still gets a divider.
    PDPFeatureType.PARKING ->
        showFloorPlans || petsSectionData.showPetsSection || amenitiesData.showAmenities || showFees

    // Fees count parking but not showFees itself.
    PDPFeatureType.FEES ->
        showFloorPlans || petsSectionData.showPetsSection ||
                amenitiesData.showAmenities || parkingData.showParkingSection

    // For schools, having only showFees true is enough to return true.
    PDPFeatureType.SCHOOLS ->
        showFloorPlans || petsSectionData.showPetsSection ||
                amenitiesData.showAmenities ||
                parkingData.showParkingSection || showFees || showFees

    // Getting around counts the widest set, including showAbout and schoolsData.showSchools. Any
    // type not listed here, such as TOTAL_COST_RENT, falls to else and always gets true.
    PDPFeatureType.GETTING_AROUND ->
        showFloorPlans || petsSectionData.showPetsSection ||
                amenitiesData.showAmenities ||
                parkingData.showParkingSection || showFees || showAbout || schoolsData.showSchools

    else -> true
}
