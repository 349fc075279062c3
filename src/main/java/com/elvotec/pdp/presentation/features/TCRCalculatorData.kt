/*
 * Builds calculator state from estimated costs and fees: each fee group becomes a card of mapped
 * fees, and the matching lists of an optional second calculator are merged in to add fees missing
 * locally.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.model.Cost
import com.elvotec.domain.model.EstimatedCostsAndFees
import com.elvotec.domain.model.Fee
import com.elvotec.domain.model.ListingFeesCategories

/**
 * A missing fee group becomes TCRCalculatorCard.empty, and the when-used card never carries a
 * cost.
 */
internal fun EstimatedCostsAndFees.toTCRCalculator(
  disclaimer: String?,
  allFeesTCRCalculator: TCRCalculator? = null
): TCRCalculator = TCRCalculator(
  monthly = fees?.monthly?.toTCRCalculatorCard(
    cost = costs?.monthly,
    all = allFeesTCRCalculator?.monthly
  ) ?: TCRCalculatorCard.empty,
  moveIn = fees?.moveIn?.toTCRCalculatorCard(
    cost = costs?.moveIn,
    all = allFeesTCRCalculator?.moveIn
  ) ?: TCRCalculatorCard.empty,
  whenUsed = fees?.whenUsed?.toTCRCalculatorCard(
    cost = null,
    all = allFeesTCRCalculator?.whenUsed
  ) ?: TCRCalculatorCard.empty,
  disclaimer = disclaimer
)

private fun ListingFeesCategories?.toTCRCalculatorCard(
  cost: Cost?,
  all: TCRCalculatorCard?
): TCRCalculatorCard = TCRCalculatorCard(
  name = this?.name,
  requiredFees = this?.requiredFees
    ?.map(Fee::toTCRCalculatorFee)
    .orEmpty()
    .overrideFees(all?.requiredFees),
  optionalFees = this?.optionalFees
    ?.map(Fee::toTCRCalculatorFee)
    .orEmpty()
    .overrideFees(all?.optionalFees),
  ungroupedFees = this?.ungroupedFees
    ?.map(Fee::toTCRCalculatorFee)
    .orEmpty()
    .overrideFees(all?.ungroupedFees),
  cost = cost
)

private fun Fee.toTCRCalculatorFee(): TCRCalculatorFee {
  // Only spaces are replaced, so category PARKING with name Garage Spot gives PARKING_garage_spot,
  // and a null name gives PARKING_.
  val id = (name ?: "").replace(" ", "_").lowercase()
  val stableId = "$category" + "_" + id

  return TCRCalculatorFee(
    id = stableId,
    category = category,
    name = name.orEmpty(),
    disclaimer = disclaimers,
    terms = terms,
    amount = amount,
    counter = counter
  )
}

// Appends fees from allFees that are missing locally: custom fees are matched by id, the rest by category.
internal fun List<TCRCalculatorFee>.overrideFees(
  allFees: List<TCRCalculatorFee>? = null
): List<TCRCalculatorFee> {
  // With no second list there is nothing to merge, so the local list is returned as is.
  if (allFees == null) return this

  val updatedFees = this.toMutableList()
  allFees.forEach {
    // The checks run against the original list, not updatedFees, so every incoming fee of a
    // category missing locally is added, duplicates in allFees included.
    if (it.isCustom && !any { localFee -> localFee.id == it.id }) {
      updatedFees.add(it)
    } else if (!any { localFee -> localFee.category == it.category }) {
      updatedFees.add(it)
    }
  }

  return updatedFees
}
