/*
 * Collects OfficeHour fields in the inherited field map, keyed by property name; build() wraps
 * that map in an OfficeHourMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

// Code from the schema
// Never modify this file directly
@DataBuilderDsl
class OfficeHourBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<OfficeHourMap>(customScalarAdapters) {
  var day: String by __fields

  /**
   * Takes built maps, as returned by OfficeHourTimeBuilder.build(), not builders.
   */
  var times: List<OfficeHourTimeMap> by __fields

  init {
    __typename = "OfficeHour"
  }

  override fun build(): OfficeHourMap = OfficeHourMap(__fields)
}
