/*
 * Holds partner costs and fees without a unit id: Costs and Fees wrappers, each pairing a
 * __typename string with its category fragment object.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

@Suppress("NAME_SHADOWING", "UNUSED_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName")
data class PartnerProvidedCostsAndFeesFragment(
  val costs: Costs,
  val fees: Fees
) : Fragment.Data {
  data class Costs(
    val __typename: String,
    val partnerCostsCategoriesFragment: PartnerCostsCategoriesFragment
  )

  data class Fees(
    val __typename: String,
    val partnerFeesCategoriesFragment: PartnerFeesCategoriesFragment
  )
}
