/*
 * Holds the parsed partner fees response: one overall costs-and-fees estimate, a list of per-unit
 * estimates and an optional disclaimer.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerProvidedFeesResponseFragment(
  val estimatedCostsAndFees: PartnerProvidedFeesResponseFragment.EstimatedCostsAndFees,
  val estimatedCostsAndFeesByUnit: kotlin.collections.List<PartnerProvidedFeesResponseFragment.EstimatedCostsAndFeesByUnit>,
  /**
   * Disclaimer associated with partner provided costs and fees
   */
  val disclaimer: kotlin.String?,
) : Fragment.Data {
  data class EstimatedCostsAndFees(
    val __typename: kotlin.String,
    val partnerProvidedCostsAndFeesFragment: PartnerProvidedCostsAndFeesFragment,
  )

  /**
   * Per-unit entries wrap PartnerProvidedCostsAndFeesByUnitFragment, a different fragment from the
   * one in the overall estimate.
   */
  data class EstimatedCostsAndFeesByUnit(
    val __typename: kotlin.String,
    val partnerProvidedCostsAndFeesByUnitFragment: PartnerProvidedCostsAndFeesByUnitFragment,
  )
}
