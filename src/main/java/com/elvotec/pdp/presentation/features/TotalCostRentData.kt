/*
 * Builds the total cost of rent for a listing: a monthly and a one-time cost card for all counted
 * floor plans together, stored under key -1, and one pair for each bed count that has counted
 * floor plans, plus one shared disclaimer. getInstance first turns pet policies into sorted fee
 * sections with shouldShowFee, then calls monthlyCard and oneTimeCard for the whole set and again
 * for each bed count. monthlyCard takes base rent from getBaseRent and its total from
 * calculateTotalMonthlyCost, which parses utility and parking fee strings through
 * getRentAddedItems. The remaining extensions turn amenity fees and pet policy ids into display
 * text through a Context.
 */
package com.elvotec.pdp.presentation.features

import android.content.Context
import com.elvotec.R
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.toCurrencyRange
import com.elvotec.domain.extensions.toPage
import com.elvotec.domain.model.AmenityFeeInfo
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Fees
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.Parking
import com.elvotec.domain.model.PetPolicy
import com.elvotec.domain.model.PetPolicyIds
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.TenantPaidUtilitiesInfo
import java.util.Locale


/**
 * Only plans whose priceRange has both bounds count; the result spans the lowest min to the
 * highest max, so plans at 1200–1500 and 1400–1900 give Range(1200, 1900), and a plan with only a
 * min is ignored.
 */
internal fun List<FloorPlan>.getBaseRent(): Range? {
    // With no qualifying plan, minOfOrNull yields null and falls back to 0.0, which the check
    // below turns into a null result.
    val min = filter { it.priceRange?.min != null && it.priceRange?.max != null }.minOfOrNull { it.priceRange?.min ?: 0.0 } ?: 0.0
    val max = filter { it.priceRange?.min != null && it.priceRange?.max != null }.maxOfOrNull { it.priceRange?.max ?: 0.0 } ?: 0.0

    // A bound that is not positive becomes null, so a lowest min of 0 with a highest max of 1500
    // gives Range(null, 1500).
    return if (min > 0.0 || max > 0.0) {
        Range(
            min = min.takeIf { it > 0.0 },
            max = max.takeIf { it > 0.0 },
        )
    } else {
        null
    }
}

/**
 * Only the listed pet kinds produce a section; any other id gives null, and getInstance drops
 * those with mapNotNull.
 */
internal fun PetPolicy.shouldShowFee(): TotalCostRentPetPolicySection? {
    return if (
        listOf(
            PetPolicyIds.DOGS_ALLOWED,
            PetPolicyIds.CATS_ALLOWED,
            PetPolicyIds.BIRDS,
            PetPolicyIds.FISH,
            PetPolicyIds.REPTILES,
            PetPolicyIds.PETS_ACCEPTED,
            PetPolicyIds.NO_RESTRICTIONS,
            PetPolicyIds.BREED_RESTRICTION
        ).contains(id)
    ) {
        // additionalRent is kept both as formatted text for display and as a raw number that
        // calculateTotalMonthlyCost adds to both monthly bounds; the initialFee bounds and the
        // deposit feed the totals in oneTimeCard.
        TotalCostRentPetPolicySection(
            id = id,
            additionalRentText = additionalRent?.toCurrency(),
            additionalRent = additionalRent,
            max = maximumPets,
            deposit = deposit?.toDouble(),
            initialFee = initialFee?.toCurrencyRange(),
            comment = comment,
            weightRestriction = weightRestriction,
        )
    } else {
        null
    }
}

/**
 * Each fee string is parsed with toCurrencyRange and sorted into a case: distinct positive bounds
 * keep the range, equal positive bounds or a single positive bound collapse to one value, and null
 * or non-positive entries add nothing. For example, bounds (50, 75) give a range, (50, 50) or (50,
 * null) give value 50, and (0, 0) is skipped.
 */
fun List<String?>?.getRentAddedItems(): List<TotalCostRentAddedItem>? {
    val items = mutableListOf<TotalCostRentAddedItem>()

    this?.forEach { fee ->
        val range = fee?.toCurrencyRange()
        val min = range?.min
        val max = range?.max
        when {
            min != null && min > 0.0 && max != null && max > 0.0 && min != max -> {
                items.add(TotalCostRentAddedItem(range = range))
            }

            min != null && min > 0.0 && max != null && max > 0.0 && min == max -> {
                items.add(TotalCostRentAddedItem(value = min))
            }

            // A positive min paired with a negative max matches none of these branches and is
            // dropped.
            min != null && min > 0.0 && (max == null || max == 0.0) -> {
                items.add(TotalCostRentAddedItem(value = min))
            }

            max != null && max > 0.0 && (min == null || min == 0.0) -> {
                items.add(TotalCostRentAddedItem(value = max))
            }
        }
    }

    // An empty result becomes null, as does a null receiver, so callers use ?.forEach and add
    // nothing in either case.
    return items.ifEmpty { null }
}

fun PetPolicyIds?.isDogsOrCats(): Boolean {
    return this != null && (this == PetPolicyIds.DOGS_ALLOWED || this == PetPolicyIds.CATS_ALLOWED)
}

/**
 * With a value, the monthly flag wins if both flags are set and neither flag shows the bare value;
 * only a null value falls back to the contact-for-details text.
 */
fun TotalCostRentAmenitySection.toAmenityFee(context: Context): String {
    value?.let {
        return when {
            isMonthly -> context.getString(R.string.feature_total_cost_rent_by_month, value)
            isYearly -> context.getString(R.string.feature_total_cost_rent_by_year, value)
            else -> value
        }
    }

    return context.getString(R.string.feature_total_cost_rent_contact_for_details)
}

/**
 * Dogs and cats pass the pet label and the max, as text, into the with-max format when a max is
 * given; the other listed kinds ignore max, and any other id yields null.
 */
fun PetPolicyIds.toSectionTitle(context: Context, max: Int? = null): String? {
    return when (this) {
        PetPolicyIds.DOGS_ALLOWED -> {
            max?.let {
                context.getString(
                    R.string.feature_total_cost_rent_pets_with_max,
                    context.getString(R.string.dogs),
                    max.toString(),
                )
            } ?: context.getString(R.string.dogs)
        }

        PetPolicyIds.CATS_ALLOWED -> {
            max?.let {
                context.getString(
                    R.string.feature_total_cost_rent_pets_with_max,
                    context.getString(R.string.cats),
                    max.toString(),
                )
            } ?: context.getString(R.string.cats)
        }

        PetPolicyIds.BIRDS -> {
            context.getString(R.string.birds)
        }

        PetPolicyIds.FISH -> {
            context.getString(R.string.fish)
        }

        PetPolicyIds.REPTILES -> {
            context.getString(R.string.reptiles)
        }

        PetPolicyIds.PETS_ACCEPTED -> {
            context.getString(R.string.pets_accepted)
        }

        PetPolicyIds.NO_RESTRICTIONS -> {
            context.getString(R.string.no_restriction)
        }

        PetPolicyIds.BREED_RESTRICTION -> {
            context.getString(R.string.breed_restriction)
        }

        else -> {
            null
        }
    }
}

/**
 * Built only through getInstance. totalCostRent is keyed by bed count, with -1 holding the totals
 * for every bed count together.
 */
class TotalCostRentData private constructor(
    val totalCostRent: Map<Int, TotalCostRent>,
    val disclaimer: TotalCostRentDisclaimer,
    val selectedBeds: Int,
) {
    companion object {
        fun getInstance(
            floorPlans: Map<Int, List<FloorPlan>>,
            fees: Fees? = null,
            petPolicies: List<PetPolicy>,
            parking: List<Parking>,
            propertyDisclaimer: String?,
            selectedBeds: Beds?,
        ): TotalCostRentData {
            // The same sorted list is shared by the all-beds cards, every per-bed card and the
            // disclaimer; sectionComparator puts sections without an id position last.
            val showFees = petPolicies.mapNotNull { it.shouldShowFee() }.sortedWith(sectionComparator())

            // Only floor plans flagged isTotalCostCount contribute, and flattening across bed
            // counts makes the all-beds base rent run from the cheapest to the dearest counted
            // plan.
            val floorPlansWithTotalCostCount = floorPlans.values.flatten().filter { it.isTotalCostCount }
            // The all-beds monthly card receives every tenant-paid utility, whereas each per-bed
            // card below receives only the utilities for its own bed count.
            val totalCostRentAllFloors = TotalCostRent(
                monthlyCard(
                    floorPlans = floorPlansWithTotalCostCount,
                    amenity = fees?.amenity,
                    utilities = fees?.utilities?.tenantPaid,
                    insurance = fees?.insurance?.requirementInfo,
                    petPolicies = showFees,
                    parking = parking,
                ),
                oneTimeCard(
                    floorPlans = floorPlansWithTotalCostCount,
                    fees = fees,
                    petPolicies = showFees
                ),
            )

            // Key -1 holds the totals across all bed counts
            val allBedsTotalCostRentMap: MutableMap<Int, TotalCostRent> = mutableMapOf(
                -1 to totalCostRentAllFloors,
            )

            // Utilities are grouped by bedCount and later looked up with the floor-plan map key; a
            // bed count with no group gets null utilities, so its total carries no utility cost.
            val utilitiesByBed = fees?.utilities?.tenantPaid
                ?.groupBy { it.bedCount }

            // Bed counts run in ascending order after the -1 entry, so the map's insertion order
            // is -1 first and then fewest beds up; a bed count whose plans are all uncounted gets
            // no entry.
            floorPlans.keys.sortedWith(bedCountComparator()).forEach { bed ->
                val selectedBedsFloorPlansWithTotalCostCount = floorPlans[bed]?.filter { it.isTotalCostCount }
                if (selectedBedsFloorPlansWithTotalCostCount.isNullOrEmpty()) return@forEach

                val monthlyCard = monthlyCard(
                    floorPlans = selectedBedsFloorPlansWithTotalCostCount,
                    amenity = fees?.amenity,
                    utilities = utilitiesByBed?.get(bed),
                    insurance = fees?.insurance?.requirementInfo,
                    petPolicies = showFees,
                    parking = parking,
                )

                allBedsTotalCostRentMap[bed] = TotalCostRent(
                    monthly = monthlyCard,
                    oneTime = oneTimeCard(
                        floorPlans = selectedBedsFloorPlansWithTotalCostCount,
                        fees = fees,
                        petPolicies = showFees,
                    ),
                )
            }

            // Every card receives the same fees?.amenity, so the all-beds amenity section stands
            // for all of them in the disclaimer.
            val amenityFee = totalCostRentAllFloors.monthly.amenityFee
            val disclaimer = TotalCostRentDisclaimer(
                propertyDisclaimer = propertyDisclaimer,
                amenityFee = amenityFee,
                petPolicies = showFees,
                tenantPaid = fees?.utilities?.tenantPaid,
                included = fees?.utilities?.included,
                insurance = fees?.insurance,
                parking = parking,
            )

            // toPage receives the map keys in insertion order: -1, then the bed counts with
            // entries, ascending.
            return TotalCostRentData(
                totalCostRent = allBedsTotalCostRentMap,
                disclaimer = disclaimer,
                selectedBeds = selectedBeds.toPage(allBedsTotalCostRentMap.keys.toList()),
            )
        }

        /**
         * When floorPlans is null or empty, or getBaseRent returns null, base rent falls back to
         * Range(0.0, 0.0), so the card always has a base rent and a computable total.
         */
        private fun monthlyCard(
            floorPlans: List<FloorPlan>?,
            amenity: AmenityFeeInfo? = null,
            utilities: List<TenantPaidUtilitiesInfo>?,
            insurance: String?,
            petPolicies: List<TotalCostRentPetPolicySection>,
            parking: List<Parking>,
        ): TotalCostRentMonthlyCard {
            val baseRent = if (floorPlans.isNullOrEmpty()) {
                null
            } else {
                floorPlans.getBaseRent()
            } ?: Range(0.0, 0.0)

            // The amenity feeType is trimmed and lowercased before comparison, so " Monthly " sets
            // isMonthly; any other type leaves both flags false.
            return TotalCostRentMonthlyCard(
                total = calculateTotalMonthlyCost(
                    baseRent = baseRent,
                    amenity = amenity,
                    utilities = utilities,
                    petPoliciesCost = petPolicies,
                    parking = parking,
                ),
                baseRent = baseRent,
                amenityFee = TotalCostRentAmenitySection(
                    value = amenity?.fee.toCurrency(),
                    isMonthly = amenity?.feeType?.trim()?.lowercase(Locale.ROOT) == "monthly",
                    isYearly = amenity?.feeType?.trim()?.lowercase(Locale.ROOT) == "yearly",
                    notes = amenity?.notes,
                ),
                utilities = utilities?.mapNotNull {
                    // Entries with a blank total or no utility names are dropped; the rest map the
                    // joined names, such as "Water, Gas", to their monthly total string, and on a
                    // duplicate key associate keeps the later pair.
                    if (it.monthlyTotal.isNullOrBlank() || it.utilities.isNullOrEmpty()) return@mapNotNull null

                    (it.utilities?.joinToString(", ") ?: "--") to it.monthlyTotal
                }?.associate { it },
                insurance = insurance,
                petPolicies = petPolicies,
                parking = parking.mapNotNull {
                    val type = it.type
                    // Parking without a type is left out of this map; for the rest the per-space
                    // fee is preferred over the assigned fee, and a repeated type keeps its later
                    // entry.
                    if (type.isNullOrBlank()) return@mapNotNull null

                    type to (it.perSpaceFee ?: it.assignedFee)
                }.associate { it },
            )
        }

        private fun oneTimeCard(
            floorPlans: List<FloorPlan>?,
            fees: Fees? = null,
            petPolicies: List<TotalCostRentPetPolicySection>,
        ): TotalCostRentOneTimeCard {
            // Plans without a deposit are left out so they cannot pull the minimum down to 0; if
            // none has one, both bounds are 0.0.
            val floorPlansWithDeposit = floorPlans?.filter { it.deposit != null }.orEmpty()
            val minDeposit = if (floorPlansWithDeposit.isEmpty()) {
                0.0
            } else {
                floorPlansWithDeposit.minOf { it.deposit ?: 0.0 }
            }

            val maxDeposit = if (floorPlansWithDeposit.isEmpty()) {
                0.0
            } else {
                floorPlansWithDeposit.maxOf { it.deposit ?: 0.0 }
            }

            // These parsed ranges are reused both for their own card rows and, bound by bound, in
            // the totals below.
            val moveInAdminFeeRange = fees?.adminFee?.toCurrencyRange()
            val moveInApplicationFeeRange = fees?.applicationFee?.toCurrencyRange()

            // Ranged parts add their min here and their max below, while the broker fee and pet
            // deposits add the same amount to both. For example, admin (100, 150), deposits 500 to
            // 1000, application (50, 50), no broker fee and one pet with initial fee (200, 300)
            // and deposit 250 give a minimum of 1100 and a maximum of 1750.
            val minOneTimeTotalCost = (moveInAdminFeeRange?.min ?: 0.0) +
                    minDeposit +
                    (moveInApplicationFeeRange?.min ?: 0.0) +
                    (fees?.brokerFee?.toDouble() ?: 0.0) +
                    petPolicies.mapNotNull { it.initialFee?.min }.sumOf { it } + petPolicies.mapNotNull { it.deposit }.sumOf { it }

            val maxOneTimeTotalCost = (moveInAdminFeeRange?.max ?: 0.0) +
                    maxDeposit +
                    (moveInApplicationFeeRange?.max ?: 0.0) +
                    (fees?.brokerFee?.toDouble() ?: 0.0) +
                    petPolicies.mapNotNull { it.initialFee?.max }.sumOf { it } + petPolicies.mapNotNull { it.deposit }.sumOf { it }

            // applicationFee and adminFee are null when fees or those entries are missing, but
            // securityDeposit is always a Range, (0.0, 0.0) when no plan has a deposit.
            return TotalCostRentOneTimeCard(
                total = Range(
                    min = minOneTimeTotalCost,
                    max = maxOneTimeTotalCost,
                ),
                applicationFee = moveInApplicationFeeRange,
                adminFee = moveInAdminFeeRange,
                securityDeposit = Range(
                    min = minDeposit,
                    max = maxDeposit,
                ),
                petPolicies = petPolicies,
                brokerFee = fees?.brokerFee,
            )
        }

        /**
         * For example, base rent (1200, 1500), amenity fee 25, utilities whose totals parse to
         * (80, 120), a pet with additional rent 35 and parking of 50 give Range(1390, 1730).
         */
        internal fun calculateTotalMonthlyCost(
            baseRent: Range,
            amenity: AmenityFeeInfo? = null,
            utilities: List<TenantPaidUtilitiesInfo>?,
            petPoliciesCost: List<TotalCostRentPetPolicySection>,
            parking: List<Parking>,
        ): Range {
            // A null base-rent bound starts that side at 0 without the amenity fee, so Range(null,
            // 1500) with a 25 fee starts at (0, 1525).
            var totalMin = baseRent.min?.plus(amenity?.fee ?: 0.0) ?: 0.0
            var totalMax = baseRent.max?.plus(amenity?.fee ?: 0.0) ?: 0.0
            // getRentAddedItems sets either range or value on each item, so each contributes once:
            // its two bounds, or its single value added to both totals.
            utilities?.map { it.monthlyTotal }.getRentAddedItems()?.forEach { item ->
                totalMin += item.range?.min ?: 0.0
                totalMax += item.range?.max ?: 0.0
                item.value?.let { value ->
                    totalMin += value
                    totalMax += value
                }
            }
            // Pet additional rent is a single amount added equally to both bounds.
            petPoliciesCost.forEach { totalMin += it.additionalRent ?: 0.0 }
            petPoliciesCost.forEach { totalMax += it.additionalRent ?: 0.0 }
            // Every parking entry is summed here, including entries with a blank type that the
            // card's parking map leaves out.
            parking.map { it.perSpaceFee ?: it.assignedFee }.getRentAddedItems()?.forEach { item ->
                totalMin += item.range?.min ?: 0.0
                totalMax += item.range?.max ?: 0.0
                item.value?.let { value ->
                    totalMin += value
                    totalMax += value
                }
            }

            return Range(
                min = totalMin,
                max = totalMax
            )
        }
    }
}


/** Pet fee sections in the order of their kind (dogs, cats, birds...). */
private fun sectionComparator(): Comparator<TotalCostRentPetPolicySection> =
    compareBy { it.id?.position ?: Int.MAX_VALUE }

/** Bed counts from the fewest up (studio first). */
private fun bedCountComparator(): Comparator<Int> = naturalOrder()
