/*
 * Collects InsuranceFeeInfo test data as map entries keyed by property name, with the typename set
 * at construction; build passes the collected fields to InsuranceFeeInfoMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class InsuranceFeeInfoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InsuranceFeeInfoMap>(customScalarAdapters) {
  init {
    __typename = "InsuranceFeeInfo"
  }

  var offeredByProperty: String? by __fields

  var requirementInfo: String? by __fields

  /**
   * Reading a field that was never assigned throws, because its key is absent from the map.
   */
  var minLiability: Int? by __fields

  var minProperty: Int? by __fields

  var notes: String? by __fields

  override fun build(): InsuranceFeeInfoMap = InsuranceFeeInfoMap(__fields = __fields)
}
