/*
 * Holds a partner fee's required category, name, disclaimers, amount and counter plus optional
 * terms. Amount and Counter pair a nested object's __typename with its fragment.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerFeeFragment(
  val category: String,
  val displayName: String,
  val disclaimers: List<String>,
  val terms: String?,
  val amount: Amount,
  val counter: Counter,
) : Fragment.Data {
  data class Amount(
    val __typename: String,
    val partnerFeeAmountFragment: PartnerFeeAmountFragment,
  )

  data class Counter(
    val __typename: String,
    val partnerCounterFragment: PartnerCounterFragment,
  )
}
