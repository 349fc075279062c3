/*
 * Holds one partner cost: an optional display name and a required amount with its typename.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerCostsFragment(
  val displayName: String?,
  val amount: Amount
) : Fragment.Data {
  data class Amount(
    val __typename: String,
    val partnerFeeAmountFragment: PartnerFeeAmountFragment
  )
}
