/*
 * Collects ListingTelephony fields into a map keyed by property name, and build then wraps that
 * map as a ListingTelephonyMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ListingTelephonyBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ListingTelephonyMap>(customScalarAdapters) {
  /**
   * Reading any of these properties before it is assigned throws, because the delegated map has no
   * entry for that key.
   */
  var originNumber: ListingPhoneNumberMap by __fields

  var marketingNumber: ListingPhoneNumberMap by __fields

  var isSwapPhoneEligible: Boolean by __fields

  var appNumber: ListingPhoneNumberMap by __fields

  init {
    __typename = "ListingTelephony"  }

  override fun build(): ListingTelephonyMap = ListingTelephonyMap(__fields = __fields)
}
