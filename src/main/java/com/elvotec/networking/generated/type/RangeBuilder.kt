/*
 * Builds a Range map with nullable min and max bounds stored in the inherited __fields map, and
 * build wraps that map in a RangeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class RangeBuilder internal constructor(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<RangeMap>(customScalarAdapters) {
  init {
    this.__typename = "Range"
  }

  public var min: Double? by this.__fields

  public var max: Double? by this.__fields

  override fun build(): RangeMap {
    return RangeMap(this.__fields)
  }
}
