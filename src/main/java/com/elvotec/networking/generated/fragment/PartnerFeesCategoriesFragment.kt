/*
 * Holds the parsed fee fragment as three required groups, monthly, moveIn and whenUsed, each
 * carrying its GraphQL __typename and a PartnerFeesFragment of the same shape.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerFeesCategoriesFragment(
  val monthly: Monthly,
  val moveIn: MoveIn,
  val whenUsed: WhenUsed,
) : Fragment.Data {
  data class Monthly(
    val __typename: String,
    val partnerFeesFragment: PartnerFeesFragment,
  )

  data class MoveIn(
    val __typename: String,
    val partnerFeesFragment: PartnerFeesFragment,
  )

  data class WhenUsed(
    val __typename: String,
    val partnerFeesFragment: PartnerFeesFragment,
  )
}
