/*
 * Each property reads and writes its own key in the inherited field map, and build wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ViewedListingsResponseBuilder internal constructor(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ViewedListingsResponseMap>(customScalarAdapters) {
  init {
    __typename = "ViewedListingsResponse"
  }

  /**
   * Nullable, but reading a key never assigned still throws.
   */
  var viewedListings: List<ViewedListingReferenceMap>? by __fields

  var total: Int? by __fields

  public override fun build(): ViewedListingsResponseMap = ViewedListingsResponseMap(__fields)
}
