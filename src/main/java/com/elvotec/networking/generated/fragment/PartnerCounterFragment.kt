/*
 * Holds a count range: a required minimum and an optional maximum.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class PartnerCounterFragment(
  val min: Int,
  val max: Int?
) : Fragment.Data
