package com.elvotec.pdp.presentation.features

import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.extensions.toCurrencyRange
import com.elvotec.domain.extensions.toPage
import com.elvotec.domain.model.AmenityFeeInfo
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Fees
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.Parking
import com.elvotec.domain.model.PetPolicy
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.TenantPaidUtilitiesInfo
import java.util.Locale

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
            // Pet sections are filtered and sorted once and shared by every card and the
            // disclaimer, so all views list them in the same order.
            val showFees = petPolicies.mapNotNull { shouldShowFee(it) }.sortedWith(sectionComparator())

            val floorPlansWithTotalCostCount = floorPlans.values.flatten().filter { it.isTotalCostCount() }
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

            // Utilities are split by bed count for the per-bed cards, while the all-beds card and
            // the disclaimer get the full list.
            val utilitiesByBed = fees?.utilities?.tenantPaid
                ?.groupBy { it.bedCount }

            // Bed keys are walked in comparator order; the resulting map keeps -1 first, then
            // insertion order, and toPage receives that key order.
            floorPlans.keys.sortedWith(bedCountComparator()).forEach { bed ->
                val selectedBedsFloorPlansWithTotalCostCount = floorPlans[bed]?.filter { it.isTotalCostCount() }
                // A bed count with no plans that count toward total cost gets no entry, so it
                // cannot be selected.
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
                    monthlyCard = monthlyCard,
                    oneTimeCard = oneTimeCard(
                        floorPlans = selectedBedsFloorPlansWithTotalCostCount,
                        fees = fees,
                        petPolicies = showFees,
                    ),
                )
            }

            // The disclaimer takes the amenity section from the all-beds card; the amenity fee is
            // the same for every bed count.
            val amenityFee = totalCostRentAllFloors.monthlyCard.amenityFee
            val disclaimer = TotalCostRentDisclaimer(
                disclaimer = propertyDisclaimer,
                amenity = amenityFee,
                petPolicies = showFees,
                utilities = fees?.utilities?.tenantPaid,
                includedUtilities = fees?.utilities?.included,
                insurance = fees?.insurance,
                parking = parking,
            )

            return TotalCostRentData(
                totalCostRent = allBedsTotalCostRentMap,
                disclaimer = disclaimer,
                selectedBeds = selectedBeds.toPage(allBedsTotalCostRentMap.keys.toList()),
            )
        }

        private fun monthlyCard(
            floorPlans: List<FloorPlan>?,
            amenity: AmenityFeeInfo? = null,
            utilities: List<TenantPaidUtilitiesInfo>?,
            insurance: String?,
            petPolicies: List<TotalCostRentPetPolicySection>,
            parking: List<Parking>,
        ): TotalCostRentMonthlyCard {
            // Empty or missing plans, or no base rent found, give a 0..0 range so the totals still
            // compute.
            val baseRent = if (floorPlans.isNullOrEmpty()) {
                null
            } else {
                getBaseRent(floorPlans)
            } ?: Range(0.0, 0.0)

            return TotalCostRentMonthlyCard(
                totalRentMonthlyCost = calculateTotalMonthlyCost(
                    baseRent = baseRent,
                    amenity = amenity,
                    utilities = utilities,
                    petPoliciesCost = petPolicies,
                    parking = parking,
                ),
                baseRentRange = baseRent,
                amenityFee = TotalCostRentAmenitySection(
                    amenityFee = amenity?.fee.toCurrency(),
                    isMonthly = amenity?.feeType?.trim()?.lowercase(Locale.ROOT) == "monthly",
                    isAnnual = amenity?.feeType?.trim()?.lowercase(Locale.ROOT) == "yearly",
                    amenityFeeDescription = amenity?.notes,
                ),
                utilities = utilities?.mapNotNull {
                    // Utilities with a blank total or no listed names are dropped. The remaining
                    // names are joined into one key, so entries with the same names collapse to
                    // the last one.
                    if (it.monthlyTotal.isNullOrBlank() || it.utilities.isNullOrEmpty()) return@mapNotNull null

                    (it.utilities?.joinToString(", ") ?: "--") to it.monthlyTotal
                }?.associate { it },
                insuranceDescription = insurance,
                petPolicies = petPolicies,
                parkingFees = parking.mapNotNull {
                    val type = it.type
                    // Parking without a type is dropped. The per-space fee wins over the assigned
                    // fee, the same choice the monthly total makes.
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
            // Plans without a deposit are left out so they do not pull the minimum down to zero;
            // with none left, both bounds are 0.0.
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

            val moveInAdminFeeRange = fees?.adminFee?.toCurrencyRange()
            val moveInApplicationFeeRange = fees?.applicationFee?.toCurrencyRange()

            // One-time minimum adds the low end of every range-valued fee. Broker fee and pet
            // deposits have no range and are added to both totals. Example: admin 100..150,
            // deposit 500..800, application 50, pet initial fee 0..100, pet deposit 200 gives
            // 850..1300.
            val minOneTimeVotalCost = (moveInAdminFeeRange?.min ?: 0.0) +
                    minDeposit +
                    (moveInApplicationFeeRange?.min ?: 0.0) +
                    (fees?.brokerFee?.toDouble() ?: 0.0) +
                    petPolicies.mapNotNull { it.initialFee?.min }.sumOf { it } + petPolicies.mapNotNull { it.deposit }.sumOf { it }

            val maxOneTimeVotalCost = (moveInAdminFeeRange?.max ?: 0.0) +
                    maxDeposit +
                    (moveInApplicationFeeRange?.max ?: 0.0) +
                    (fees?.brokerFee?.toDouble() ?: 0.0) +
                    petPolicies.mapNotNull { it.initialFee?.max }.sumOf { it } + petPolicies.mapNotNull { it.deposit }.sumOf { it }

            return TotalCostRentOneTimeCard(
                totalOneTimeCost = Range(
                    min = minOneTimeVotalCost,
                    max = maxOneTimeVotalCost,
                ),
                moveInApplicationFeeRange = moveInApplicationFeeRange,
                moveInAdminFeeRange = moveInAdminFeeRange,
                depositRange = Range(
                    min = minDeposit,
                    max = maxDeposit,
                ),
                petPolicies = petPolicies,
                brokerFee = fees?.brokerFee,
            )
        }

        /**
         * Monthly total as a Range: each side starts from the matching base-rent bound plus the
         * amenity fee, then adds utilities, pet rent and parking. Fixed amounts from
         * getRentAddedItems go to both sides; ranges add min to min and max to max. Example: base
         * 1000..1200, amenity 50, one utility range 80..120, pet rent 25 gives 1155..1395.
         */
        internal fun calculateTotalMonthlyCost(
            baseRent: Range,
            amenity: AmenityFeeInfo? = null,
            utilities: List<TenantPaidUtilitiesInfo>?,
            petPoliciesCost: List<TotalCostRentPetPolicySection>,
            parking: List<Parking>,
        ): Range {
            // A null base bound drops the amenity fee too, so that side starts at 0.0 rather than
            // at the fee alone.
            var totalMin = baseRent.min?.plus(amenity?.fee ?: 0.0) ?: 0.0
            var totalMax = baseRent.max?.plus(amenity?.fee ?: 0.0) ?: 0.0
            getRentAddedItems(list = utilities?.map { it.monthlyTotal })?.forEach { item ->
                totalMin += item.range?.min ?: 0.0
                totalMax += item.range?.max ?: 0.0
                item.value?.let { value ->
                    totalMin += value
                    totalMax += value
                }
            }
            // Pet additional rent is a single value, so it raises min and max by the same amount.
            petPoliciesCost.forEach { totalMin += it.additionalRent ?: 0.0 }
            petPoliciesCost.forEach { totalMax += it.additionalRent ?: 0.0 }
            getRentAddedItems(list = parking.map { it.perSpaceFee ?: it.assignedFee })?.forEach { item ->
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
