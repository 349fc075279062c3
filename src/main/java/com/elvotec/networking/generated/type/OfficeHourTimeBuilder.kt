/*
 * Collects OfficeHourTime fields, three optional strings, in the inherited field map keyed by
 * property name; build() wraps that map in an OfficeHourTimeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

// Code from the schema
// Never modify this file directly
@DataBuilderDsl
class OfficeHourTimeBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<OfficeHourTimeMap>(customScalarAdapters) {
  var open: String? by __fields

  var close: String? by __fields

  var comment: String? by __fields

  init {
    __typename = "OfficeHourTime"
  }

  /**
   * Its result is the element type of OfficeHourBuilder.times.
   */
  override fun build(): OfficeHourTimeMap = OfficeHourTimeMap(__fields)
}
