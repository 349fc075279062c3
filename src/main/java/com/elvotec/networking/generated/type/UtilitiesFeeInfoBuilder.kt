/*
 * Builds a UtilitiesFeeInfo map: each property assignment writes an entry into the inherited field
 * map, and build then wraps that map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class UtilitiesFeeInfoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<UtilitiesFeeInfoMap>(customScalarAdapters) {
  init {
    __typename = "UtilitiesFeeInfo"
  }

  var included: IncludedUtilitiesInfoMap? by __fields

  /**
   * Reading this before assigning it throws, because the delegated map has no tenantPaid entry.
   */
  var tenantPaid: List<TenantPaidUtilitiesInfoMap> by __fields

  override fun build(): UtilitiesFeeInfoMap = UtilitiesFeeInfoMap(__fields = __fields
      )
}
