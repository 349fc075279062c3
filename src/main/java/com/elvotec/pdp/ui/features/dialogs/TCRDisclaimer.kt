/*
 * Shows the total-cost-of-renting disclaimer as a bottom sheet in Compose. TCRDisclaimer draws a
 * top bar and a scrolling column, then emits up to four sections in a fixed order: property
 * disclaimer, required fees, utilities and add-ons. A running index counts the sections already
 * drawn, so a later section draws a divider above itself only when something precedes it. Private
 * extension functions turn the domain models into DisclaimerItem lists using the Context for
 * string resources. DisclaimerSection and DisclaimerInnerSection then lay those items out as
 * title/value rows with optional notes underneath.
 */
package com.elvotec.pdp.ui.features.dialogs

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.IncludedUtilitiesInfo
import com.elvotec.domain.model.InsuranceFeeInfo
import com.elvotec.domain.model.Parking
import com.elvotec.domain.model.TenantPaidUtilitiesInfo
import com.elvotec.pdp.presentation.features.DisclaimerItem
import com.elvotec.pdp.presentation.features.DisclaimerSubSection
import com.elvotec.pdp.presentation.features.TotalCostRentAmenitySection
import com.elvotec.pdp.presentation.features.TotalCostRentDisclaimer
import com.elvotec.pdp.presentation.features.TotalCostRentPetPolicySection
import com.elvotec.pdp.presentation.features.toAmenityFee
import com.elvotec.pdp.presentation.features.toSectionTitle
import com.elvotec.pdp.ui.features.TCRValueText

/**
 * Entry point of the sheet; when disclaimerData is null only the top bar and the trailing spacer
 * appear, and onCancel is passed straight to the top bar's close action.
 */
@Composable
internal fun TCRDisclaimer(
    disclaimerData: TotalCostRentDisclaimer?,
    onCancel: () -> Unit,
) {

    // Only the top corners are rounded, matching a sheet anchored to the bottom of the screen.
    Surface(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)) {
        // Read once in composition so that the plain, non-composable mapping functions below can
        // resolve strings and plurals without their own composition access.
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .semantics { testTag = "pdp_total_cost_renting_disclaimer_view" },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The bar gets an empty title; section headings below carry all the text.
            BottomSheetTopBar(title = "", onCancel = onCancel)

            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = spacedBy(32.dp),
                horizontalAlignment = Start,
            ) {
                disclaimerData?.let {
                    // Counts sections drawn so far; each helper receives the current count and
                    // returns 1 if it drew a section or 0 otherwise. For example, with no property
                    // disclaimer and with required fees present, requiredFees sees 0, draws no
                    // divider and returns 1, so utilitiesFees then sees 1 and draws a divider
                    // first.
                    var index = 0

                    // The property disclaimer is plain text with no items, so it is shown through
                    // the description slot instead of as rows.
                    it.propertyDisclaimer?.let { disclaimer ->
                        DisclaimerSection(
                            title = stringResource(R.string.feature_total_cost_rent_property_disclaimer),
                            items = emptyList(),
                            description = disclaimer,
                        )

                        index++
                    }

                    // These calls must stay in this order, because each one's divider decision
                    // depends on the count left by the ones before it.
                    index += requiredFees(context, index, it)

                    index += utilitiesFees(context, index, it)

                    // Add-ons always come last and get a divider whenever any earlier section was
                    // drawn.
                    addOns(context, index, it)
                }
                // spacedBy only inserts gaps between children, so this spacer adds room after the
                // last section at the end of the scroll.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Draws a heading, then the optional description, then one row block per item, then each
 * subsection in list order, all spaced 32dp apart. In each item row the value text is measured at
 * its natural width first. The title and spacer then split the remaining width 1 to 0.2, so with
 * 240dp left the title gets 200dp and the spacer 40dp.
 */
@Composable
private fun DisclaimerSection(
    title: String,
    items: List<DisclaimerItem>,
    subSections: List<DisclaimerSubSection> = emptyList(),
    description: String? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = spacedBy(32.dp),
        horizontalAlignment = Start,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentH5,
        )

        description?.let {

            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurface,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.rentBody2,
            )
        }

        items.forEach { disclaimerItem ->

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = spacedBy(16.dp),
                horizontalAlignment = Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Absolute.SpaceEvenly,
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = disclaimerItem.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.rentSubheader2,
                    )

                    Spacer(Modifier.weight(0.2f))

                    // Items without a value show only the title; the title and spacer still share
                    // the full row width 1 to 0.2.
                    disclaimerItem.value?.let {
                        TCRValueText(
                            value = it,
                            modifier = Modifier,
                            isMonthly = disclaimerItem.isMonthly,
                            isEstimatedMonthly = disclaimerItem.isEstMonthly,
                            isEstimated = disclaimerItem.isEst,
                            isYearly = disclaimerItem.isYearly,
                        )
                    }
                }

                // Notes sit under the row, indented 24dp, and appear whenever the note is
                // non-null, including when it is an empty string.
                disclaimerItem.note?.let {
                    Text(
                        modifier = Modifier.padding(start = 24.dp),
                        text = it,
                        color = MaterialTheme.colorScheme.onSurface,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.rentBody2,
                    )
                }
            }
        }

        subSections.forEach { disclaimerSubSection ->
            DisclaimerInnerSection(disclaimerSubSection.title, disclaimerSubSection.items)
        }
    }
}

/**
 * Nested block used for subsections, with a smaller heading and items indented 12dp. The
 * title-to-spacer weights are 2 to 0.1, so the title takes about 95% of the width left after the
 * value, for example 200dp of 210dp.
 */
@Composable
private fun DisclaimerInnerSection(
    title: String,
    items: List<DisclaimerItem>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = spacedBy(12.dp),
        horizontalAlignment = Start,
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 28.sp,
            style = MaterialTheme.typography.rentH7,
        )

        items.forEach { disclaimerItem ->

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                verticalArrangement = spacedBy(12.dp),
                horizontalAlignment = Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Absolute.SpaceEvenly,
                ) {
                    Text(
                        modifier = Modifier.weight(2f),
                        text = disclaimerItem.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.rentSubheader2,
                    )

                    Spacer(Modifier.weight(0.1f))

                    disclaimerItem.value?.let {
                        TCRValueText(
                            value = it,
                            modifier = Modifier,
                            isMonthly = disclaimerItem.isMonthly,
                            isEstimatedMonthly = disclaimerItem.isEstMonthly,
                            isEstimated = disclaimerItem.isEst,
                            isYearly = disclaimerItem.isYearly,
                        )
                    }
                }

                disclaimerItem.note?.let {
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = it,
                        color = MaterialTheme.colorScheme.onSurface,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.rentBody2,
                    )
                }
            }
        }
    }
}

/**
 * Draws the required-fees section only when haveRequiredFees is set, and returns the number of
 * sections drawn (0 or 1) for the caller's index. The amenity row comes before the insurance row.
 * If the flag is set but neither inner flag is, the section shows only its heading.
 */
@Composable
private fun requiredFees(
    context: Context,
    index: Int,
    disclaimerData: TotalCostRentDisclaimer,
): Int {
    if (disclaimerData.haveRequiredFees) {

        // The divider is emitted before the section so it separates this section from whatever was
        // drawn earlier.
        if (index > 0) RentDivider()

        val requiredFeesItems: MutableList<DisclaimerItem> = mutableListOf()
        if (disclaimerData.haveAmenityFees) {
            requiredFeesItems += disclaimerData.amenityFee.getDisclaimer(context)
        }
        if (disclaimerData.haveInsurance) {
            requiredFeesItems += disclaimerData.insurance.getDisclaimer(context)
        }

        DisclaimerSection(
            title = stringResource(R.string.feature_total_cost_rent_required_fees),
            items = requiredFeesItems,
        )

        return 1
    }

    return 0
}

/**
 * Same contract as requiredFees, returning 0 or 1. Tenant-paid utilities form the first subsection
 * and included utilities the second. Either can be absent, which leaves a heading with fewer or no
 * subsections.
 */
@Composable
private fun utilitiesFees(
    context: Context,
    index: Int,
    disclaimerData: TotalCostRentDisclaimer,
): Int {
    if (disclaimerData.haveUtilitiesFees) {

        if (index > 0) RentDivider()

        val utilitiesSections: MutableList<DisclaimerSubSection> = mutableListOf()
        if (disclaimerData.haveTenantPaidFees) {
            utilitiesSections += DisclaimerSubSection(
                title = stringResource(R.string.feature_total_cost_rent_paid_by_tenants),
                items = disclaimerData.tenantPaid.getDisclaimer(context),
            )
        }
        if (disclaimerData.haveIncludedFees) {
            utilitiesSections += DisclaimerSubSection(
                title = stringResource(R.string.feature_total_cost_rent_included_in_base_rent),
                items = disclaimerData.included.getDisclaimer(),
            )
        }

        DisclaimerSection(
            title = stringResource(R.string.feature_total_cost_rent_required_utilities),
            items = emptyList(),
            subSections = utilitiesSections,
        )

        return 1
    }

    return 0
}

/**
 * Same contract as the other section helpers; pet rent comes before parking. Each subsection is
 * added only when its list is non-empty, so haveAddOns with both lists empty draws a bare heading.
 */
@Composable
private fun addOns(
    context: Context,
    index: Int,
    disclaimerData: TotalCostRentDisclaimer,
): Int {
    if (disclaimerData.haveAddOns) {

        if (index > 0) RentDivider()

        val addOnsSection: MutableList<DisclaimerSubSection> = mutableListOf()
        if (disclaimerData.petPolicies.isNotEmpty()) {
            addOnsSection += DisclaimerSubSection(
                title = stringResource(R.string.feature_total_cost_rent_pet_rent),
                items = disclaimerData.petPolicies.getPetPolicyDisclaimer(context),
            )
        }
        if (disclaimerData.parking.isNotEmpty()) {
            addOnsSection += DisclaimerSubSection(
                title = stringResource(R.string.feature_total_cost_rent_car_details),
                items = disclaimerData.parking.getParkingDisclaimer(context),
            )
        }

        DisclaimerSection(
            title = stringResource(R.string.feature_total_cost_rent_add_on_fees),
            items = emptyList(),
            subSections = addOnsSection,
        )
        return 1
    }

    return 0
}

/**
 * AmenityFee to DisclaimerItem.
 */
private fun TotalCostRentAmenitySection.getDisclaimer(context: Context): DisclaimerItem {
    // The title is a fixed resource string, and the amenity notes become the row's note unchanged.
    return DisclaimerItem(
        title = context.getString(R.string.feature_total_cost_rent_amenity_fee),
        value = this.toAmenityFee(context),
        note = this.notes,
    )
}

/**
 * Insurance to DisclaimerItem.
 */
private fun InsuranceFeeInfo?.getDisclaimer(context: Context): DisclaimerItem {
    // The receiver may be null; a null insurance still gives a row with the fixed title and a null
    // value and note, so only the title appears.
    return DisclaimerItem(
        title = context.getString(R.string.feature_total_cost_rent_renter_insurance),
        value = this?.requirementInfo,
        note = this?.notes,
    )
}

/**
 * TenantPaid to DisclaimerItem.
 */
private fun List<TenantPaidUtilitiesInfo>?.getDisclaimer(context: Context): List<DisclaimerItem> {
    // A null list maps to no items, so the tenant-paid subsection then has a heading only.
    return this.orEmpty().map { tenantPaidUtilitiesInfo ->

        val bedroomCount = tenantPaidUtilitiesInfo.bedCount
        // For example, utilities ["Water", "Gas"] become "Water, Gas", and a null utilities list
        // becomes "--".
        val utilitiesList = tenantPaidUtilitiesInfo.utilities?.joinToString(", ") ?: "--"
        // Only a positive bed count selects the plural bedrooms text, for example 2 gives the
        // quantity-2 plural form. A null, zero or negative count falls back to the all-units
        // string.
        val title = if (bedroomCount != null && bedroomCount > 0) {
            context.getString(
                R.string.feature_total_cost_rent_utilities_name,
                utilitiesList,
                context.resources.getQuantityString(R.plurals.bedrooms, bedroomCount, bedroomCount),
            )
        } else {
            context.getString(
                R.string.feature_total_cost_rent_utilities_name,
                utilitiesList,
                context.getString(R.string.feature_total_cost_rent_all_units),
            )
        }

        DisclaimerItem(
            title = title,
            value = tenantPaidUtilitiesInfo.monthlyTotal,
            note = tenantPaidUtilitiesInfo.notes,
            isEst = tenantPaidUtilitiesInfo.isEstimate ?: false,
        )
    }
}

/**
 * Included to DisclaimerItem.
 */
private fun IncludedUtilitiesInfo?.getDisclaimer(): List<DisclaimerItem> {
    // The result always holds exactly one item, even for a null receiver, whose title is then "--"
    // with no note.
    return listOf(
        DisclaimerItem(
            title = this?.utilities?.joinToString(", ") ?: "--",
            note = this?.notes,
        ),
    )
}

/**
 * PetPolicy to DisclaimerItem.
 */
private fun List<TotalCostRentPetPolicySection>.getPetPolicyDisclaimer(context: Context): List<DisclaimerItem> {
    // Each pet policy becomes one monthly row: its value is the additional-rent text and its note
    // lists the deposit, fee, weight limit and comment lines that are present.
    return map {

        val value = buildString {
            // Tracks how many parts were already appended, so a line separator goes only between
            // parts and never before the first. For example, with no deposit but with a fee and a
            // comment, the note is the fee line, a separator, then the comment.
            var itemCount = 0

            it.deposit?.run {
                append(context.getString(R.string.feature_total_cost_rent_pet_deposit_value, this.toCurrency()))
                itemCount++
            }

            it.initialFee?.run {
                if (itemCount > 0) append(System.getProperty("line.separator"))
                append(
                    context.getString(
                        R.string.feature_total_cost_rent_pet_fee_value,
                        this.toCurrency(context.getString(R.string.feature_total_cost_rent_contact_for_details), false),
                    ),
                )
                itemCount++
            }

            it.weightRestriction?.run {
                if (itemCount > 0) append(System.getProperty("line.separator"))
                append(context.getString(R.string.feature_total_cost_rent_maximum_weight, this))
                itemCount++
            }

            // The comment is always the final part, so it needs no counter increment.
            it.comment?.run {
                if (itemCount > 0) append(System.getProperty("line.separator"))
                append(this)
            }
        }

        DisclaimerItem(
            title = it.id?.toSectionTitle(context, it.max) ?: "--",
            value = it.additionalRentText,
            note = value,
            isMonthly = true,
        )
    }
}

/**
 * Parking to DisclaimerItem.
 */
private fun List<Parking>.getParkingDisclaimer(context: Context): List<DisclaimerItem> {
    // Entries whose five detail fields are all null are dropped. type is not part of that check,
    // so an entry that has only a type still produces no row.
    return mapNotNull {

        if (
            it.assigned == null &&
            it.assignedFee == null &&
            it.comments == null &&
            it.perSpaceFee == null &&
            it.totalSpaces == null
        ) return@mapNotNull null

        // Parts follow a fixed order (assigned flag, total spaces, assigned fee, comments) and use
        // the same separator rule as the pet notes. When only perSpaceFee is set this yields an
        // empty note string.
        val details = buildString {
            var itemCount = 0

            // The Boolean is shown through the yes or no string resource, not as raw true or
            // false.
            it.assigned?.run {
                append(
                    context.getString(
                        R.string.feature_total_cost_rent_assigned_parking_spot,
                        if (this) context.getString(R.string.yes) else context.getString(R.string.no),
                    ),
                )
                itemCount++
            }

            it.totalSpaces?.run {
                if (itemCount > 0) append(System.getProperty("line.separator"))
                append(context.getString(R.string.max, this))
                itemCount++
            }

            it.assignedFee?.run {
                if (itemCount > 0) append(System.getProperty("line.separator"))
                // The fee text goes through assignedParkingFee first, so a bare digit string gains
                // a dollar sign.
                append(context.getString(R.string.feature_total_cost_rent_assigned_parking_spot_fee, this.assignedParkingFee()))
                itemCount++
            }

            it.comments?.run {
                if (itemCount > 0) append(System.getProperty("line.separator"))
                append(this)
            }
        }

        // The per-space fee is shown as a monthly value, and a missing type becomes "--".
        DisclaimerItem(
            title = it.type ?: "--",
            note = details,
            value = it.perSpaceFee,
            isMonthly = true,
        )
    }
}

/**
 * Prefixes a plain numeric fee with a dollar sign.
 */
private fun String.assignedParkingFee(): String {
    // A dollar sign is added only when the text has none and is all digits, so "150" becomes
    // "$150" while "$150" and "150.00" stay unchanged.
    return if (!contains("$") && TextUtils.isDigitsOnly(this)) {
        "$$this"
    } else {
        this
    }
}

@Preview
@Composable
private fun DisclaimerPreview() {
    AppTheme {
    }
}

@Preview
@Composable
private fun DisclaimerUtilitiesPreview() {
    AppTheme {
    }
}

@Preview
@Composable
private fun DisclaimerAddOnsPreview() {
    AppTheme {
    }
}
