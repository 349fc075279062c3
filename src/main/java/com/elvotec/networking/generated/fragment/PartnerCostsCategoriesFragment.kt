/*
 * Holds a fragment result with monthly and move-in cost groups, each wrapping its __typename and a
 * PartnerCostsFragment.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerCostsCategoriesFragment(
  val monthly: Monthly,
  val moveIn: MoveIn,
) : Fragment.Data {
  data class Monthly(
    val __typename: String,
    val partnerCostsFragment: PartnerCostsFragment,
  )

  data class MoveIn(
    val __typename: String,
    val partnerCostsFragment: PartnerCostsFragment,
  )
}
