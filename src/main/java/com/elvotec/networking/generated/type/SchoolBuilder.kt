/*
 * Builds School data as a map: each nullable property reads and writes its own key in __fields,
 * init sets the type name, and build wraps the fields in a SchoolMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SchoolBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<SchoolMap>(customScalarAdapters) {
  var districtName: String? by __fields

  var grade: String? by __fields

  var milesToGeoCode: String? by __fields

  var name: String? by __fields

  var overallRating: String? by __fields

  var type: String? by __fields

  init {
    __typename = "School"
  }

  override fun build(): SchoolMap = SchoolMap(__fields)
}
