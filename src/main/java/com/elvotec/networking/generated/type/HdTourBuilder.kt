/*
 * Collects the optional name and url for an HdTour object, sets its typename, and wraps the fields
 * as an HdTourMap on build.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class HdTourBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<HdTourMap>(customScalarAdapters) {
  var name: String? by __fields

  var url: String? by __fields

  init {
    __typename = "HdTour"
  }

  override fun build(): HdTourMap = HdTourMap(__fields)
}
