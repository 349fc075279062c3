/*
 * Collects TenantPaidUtilitiesInfo values in the inherited __fields map, each property stored
 * under its own name, and build() passes that map to a new TenantPaidUtilitiesInfoMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class TenantPaidUtilitiesInfoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TenantPaidUtilitiesInfoMap>(customScalarAdapters) {
  var bedCount: Int? by __fields

  var utilities: List<String>? by __fields

  var monthlyTotal: String? by __fields

  var isEstimate: Boolean? by __fields

  var notes: String? by __fields

  init {
    // Set in init, so the type name is in place before any configuring block runs.
    __typename = "TenantPaidUtilitiesInfo"
  }

  override fun build(): TenantPaidUtilitiesInfoMap = TenantPaidUtilitiesInfoMap(__fields)
}
