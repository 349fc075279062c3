/*
 * Collects BedData fields into a map through delegated properties, and build wraps that map in a
 * BedDataMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class BedDataBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<BedDataMap>(customScalarAdapters) {
  var beds: Int? by __fields

  var prices: AggregatesLowHighMap? by __fields

  init {
    // Set in init so each built map carries its type name.
    __typename = "BedData"
  }

  override fun build(): BedDataMap = BedDataMap(
      __fields = __fields
  )
}
