/*
 * Collects the SquareFeetRange min and max values in the inherited __fields map, each under its
 * property name, and build() wraps that map in a SquareFeetRangeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SquareFeetRangeBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SquareFeetRangeMap>(customScalarAdapters) {
  var min: Int? by __fields

  var max: Int? by __fields

  init {
    // Set in init, so the type name is already in place before any caller assigns fields.
    __typename = "SquareFeetRange"
  }

  override fun build(): SquareFeetRangeMap = SquareFeetRangeMap(__fields)
}
