/*
 * The total and listings properties read and write the inherited __fields map, and build wraps
 * that same map in a RecommendedListingsForUserResultMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class RecommendedListingsForUserResultBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<RecommendedListingsForUserResultMap>(customScalarAdapters) {
  var total: Int by __fields

  var listings: List<ListingMap> by __fields

  init {
    // Set at construction, so the built map carries the typename unless a caller overwrites it.
    __typename = "RecommendedListingsForUserResult"
  }

  override fun build(): RecommendedListingsForUserResultMap = RecommendedListingsForUserResultMap(__fields)
}
