/*
 * Holds a fee amount's optional fallback text, minimum and maximum.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerFeeAmountFragment(
  val fallbackText: String?,
  val min: Double?,
  val max: Double?,
) : Fragment.Data
