/*
 * Maps generated GraphQL fee and cost fragments into domain models, from the top down: the
 * response becomes an overall estimate plus per-unit estimates, each estimate splits into cost and
 * fee categories, and those resolve to single costs and fees with amounts and counters. Each
 * mapper unwraps its child's fragment field and calls the next mapper down.
 */
package com.elvotec.networking.extensions

import com.elvotec.domain.model.Cost
import com.elvotec.domain.model.EstimatedCostsAndFees
import com.elvotec.domain.model.Fee
import com.elvotec.domain.model.FeeAmount
import com.elvotec.domain.model.FeeCounter
import com.elvotec.domain.model.ListingCosts
import com.elvotec.domain.model.ListingCostsAndFees
import com.elvotec.domain.model.ListingFees
import com.elvotec.domain.model.ListingFeesCategories
import com.elvotec.networking.generated.fragment.PartnerCostsCategoriesFragment
import com.elvotec.networking.generated.fragment.PartnerCostsFragment
import com.elvotec.networking.generated.fragment.PartnerFeeFragment
import com.elvotec.networking.generated.fragment.PartnerFeesCategoriesFragment
import com.elvotec.networking.generated.fragment.PartnerFeesFragment
import com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesByUnitFragment
import com.elvotec.networking.generated.fragment.PartnerProvidedCostsAndFeesFragment
import com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment

/**
 * Counter bounds are copied unchanged from the nested counter fragment.
 */
fun PartnerFeeFragment.Counter.asFeeCounter(): FeeCounter =
  FeeCounter(
    min = partnerCounterFragment.min,
    max = partnerCounterFragment.max
  )

/**
 * Fee amounts and cost amounts wrap the same amount fragment, so both map the same way, with min
 * and max passed through asAmountValue.
 */
fun PartnerFeeFragment.Amount.asFeeAmount(): FeeAmount =
  FeeAmount(
    fallbackText = partnerFeeAmountFragment.fallbackText,
    min = partnerFeeAmountFragment.min.asAmountValue(),
    max = partnerFeeAmountFragment.max.asAmountValue(),
  )

fun PartnerCostsFragment.Amount.asFeeAmount(): FeeAmount =
  FeeAmount(
    fallbackText = partnerFeeAmountFragment.fallbackText,
    min = partnerFeeAmountFragment.min.asAmountValue(),
    max = partnerFeeAmountFragment.max.asAmountValue(),
  )

/**
 * The display name becomes name; category, disclaimers and terms pass straight through.
 */
fun PartnerFeeFragment.asFee(): Fee =
  Fee(
    name = displayName,
    category = category,
    disclaimers = disclaimers,
    terms = terms,
    amount = amount.asFeeAmount(),
    counter = counter.asFeeCounter()
  )

/**
 * A cost keeps only a name and an amount, without the category, terms or counter that a fee has.
 */
fun PartnerCostsFragment.asCost(): Cost =
  Cost(
    name = displayName,
    amount = amount.asFeeAmount()
  )

/**
 * The required, optional and ungrouped groups are each mapped element by element in their order;
 * an empty group stays empty.
 */
fun PartnerFeesFragment.asFeesCategories(): ListingFeesCategories =
  ListingFeesCategories(
    name = displayName,
    requiredFees = requiredFees.map { it.partnerFeeFragment.asFee() },
    optionalFees = optionalFees.map { it.partnerFeeFragment.asFee() },
    ungroupedFees = ungroupedFees.map { it.partnerFeeFragment.asFee() }
  )

/**
 * Costs have only monthly and move-in groups, while fees add a when-used group.
 */
fun PartnerCostsCategoriesFragment.asCosts(): ListingCosts =
  ListingCosts(
    monthly = monthly.partnerCostsFragment.asCost(),
    moveIn = moveIn.partnerCostsFragment.asCost()
  )

fun PartnerFeesCategoriesFragment.asFees(): ListingFees =
  ListingFees(
    monthly = monthly.partnerFeesFragment.asFeesCategories(),
    moveIn = moveIn.partnerFeesFragment.asFeesCategories(),
    whenUsed = whenUsed.partnerFeesFragment.asFeesCategories()
  )

/**
 * Same as the overall mapping below, but also carries the unit id.
 */
fun PartnerProvidedCostsAndFeesByUnitFragment.asCostsAndFeesByUnit(): EstimatedCostsAndFees =
  EstimatedCostsAndFees(
    unitId = unitId,
    costs = costs.partnerCostsCategoriesFragment.asCosts(),
    fees = fees.partnerFeesCategoriesFragment.asFees()
  )

/**
 * No unitId is passed for the overall estimate.
 */
fun PartnerProvidedCostsAndFeesFragment.asCostsAndFees(): EstimatedCostsAndFees =
  EstimatedCostsAndFees(
    costs = costs.partnerCostsCategoriesFragment.asCosts(),
    fees = fees.partnerFeesCategoriesFragment.asFees()
  )

/**
 * One per-unit estimate is produced for each unit entry, in the order received.
 */
fun PartnerProvidedFeesResponseFragment.asListingCostsAndFees(): ListingCostsAndFees =
  ListingCostsAndFees(
    estimatedCostsAndFees = estimatedCostsAndFees.partnerProvidedCostsAndFeesFragment.asCostsAndFees(),
    estimatedCostsAndFeesByUnit = estimatedCostsAndFeesByUnit.map { it.partnerProvidedCostsAndFeesByUnitFragment.asCostsAndFeesByUnit() },
    disclaimer = disclaimer
  )

// Double.MIN_VALUE is mapped to zero
private fun Double?.asAmountValue(): Double? = this?.let { if (it == Double.MIN_VALUE) 0.0 else it }
