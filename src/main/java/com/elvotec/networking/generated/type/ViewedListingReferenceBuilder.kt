/*
 * Collects the fields of a ViewedListingReference object in the inherited field map, fixes its
 * GraphQL type name in init, and build wraps the map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class ViewedListingReferenceBuilder internal constructor(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ViewedListingReferenceMap>(customScalarAdapters) {
  init {
    __typename = "ViewedListingReference"
  }

  var contactedAt: Any? by __fields

  var listing: ListingMap by __fields

  /**
   * Non-null type, so reading it before assignment throws instead of returning null.
   */
  var viewedAt: Any by __fields

  public override fun build(): ViewedListingReferenceMap = ViewedListingReferenceMap(__fields)
}
