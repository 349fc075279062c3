/*
 * Pairs the monthly and one-time cost cards of a total rent summary.
 */
package com.elvotec.pdp.presentation.features

data class TotalCostRent(
  val monthly: TotalCostRentMonthlyCard,
  val oneTime: TotalCostRentOneTimeCard
)
