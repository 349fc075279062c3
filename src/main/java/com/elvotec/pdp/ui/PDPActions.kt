/*
 * Groups into one immutable value every callback the property detail UI invokes: navigation,
 * favorites, sharing, reporting, maps, floor plans, banners, errors, tracking and contact actions.
 * Callers build one instance, and the UI invokes only these function fields rather than touching
 * state directly. Because it is a data class, a variant can be made with copy by overriding just
 * the callbacks a screen needs.
 */
package com.elvotec.pdp.ui

import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.pdp.presentation.InlineContactPropertyActions
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.presentation.features.TotalCostRentDisclaimer

/**
 * Most fields default to a no-op, so an instance can be built with only the required fields. Three
 * fields have no default and must always be supplied: trackSimilarListings,
 * inlineContactPropertyActions and onFloorPlanUnitExpanded. onThreeDToursClick defaults to null
 * rather than a no-op, so callers must null-check it before invoking. The default getCTAs returns
 * an empty insertion-ordered map. Lambdas compare by reference, so two instances built with fresh
 * lambdas are never equal.
 */
data class PDPActions(
    val onBackClick: () -> Unit = {},
    val toggleFavorites: () -> Unit = {},
    val shareProperty: () -> Unit = {},
    val reportListing: (Array<String>, String, String) -> Unit = { _, _, _ -> },
    val onErrorClick: () -> Unit = {},
    val onDirectionsClick: (Uri) -> Unit = {},
    val onMapClick: (LatLng) -> Unit = {},
    val onStreetViewClick: (LatLng) -> Unit = {},
    val onFloorPlanClick: (FloorPlan, FloorPlanUnit?, String?, SpecialsData) -> Unit = { _, _, _, _ -> },
    val trackFloorPlanClick: (FloorPlanUnit?, String?) -> Unit = { _, _ -> },
    val listingSeen: () -> Unit = {},
    val resetPhoneError: () -> Unit = {},
    val resetShowError: () -> Unit = {},
    val trackScreenView: (TrackingScreenName) -> Unit = {},
    val schoolsDisclaimer: () -> Unit = {},
    val onThreeDToursClick: ((clickType: TrackingClickType?, sourceScreen: TrackingScreenName?, targetScreen: TrackingScreenName?) -> Unit)? = null,
    val onIncomeRestrictedBannerClick: () -> Unit = {},
    val onSeniorLivingBannerClick: () -> Unit = {},
    val onError: (throwable: Throwable) -> Unit = {},
    val alphaListener: (alpha: Float) -> Unit = {},
    val onSectionExpand: (section: TrackingClickType, expanded: Boolean) -> Unit = { _, _ -> },
    val timeSpentActions: TimeSpentActions = TimeSpentActions(),
    val getCTAs: (
        section: CTASection,
        listing: Listing,
        sourceScreen: TrackingScreenName,
        targetScreen: TrackingScreenName?,
        floorPlan: FloorPlan?,
        floorPlanUnit: FloorPlanUnit?,
    ) -> Map<CTAType, CTAData> = { _, _, _, _, _, _ -> linkedMapOf() },
    val onTCRDisclaimerClick: (disclaimer: TotalCostRentDisclaimer?) -> Unit = {},
    val onCollapseAboutSection: () -> Unit = {},
    val trackSimilarListings: (List<Any?>) -> Unit,
    val inlineContactPropertyActions: InlineContactPropertyActions,
    val trackClick: (TrackingScreenName, TrackingClickType, TrackingClickSubType?) -> Unit = { _, _, _ -> },
    val openFeesCalculator: () -> Unit = {},
    val onFloorPlanUnitExpanded: ((Boolean, String) -> Unit),
    val onCheckAvailabilityClick: () -> Unit = {},
    val onRequestTourClick: () -> Unit = {},
    val onContactPropertyClick: () -> Unit = {},
)
