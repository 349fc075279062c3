/*
 * Names the TenantPaidUtilitiesInfo object type, and through its companion, which acts as a
 * BuilderFactory, creates TenantPaidUtilitiesInfoBuilder instances bound to the given scalar
 * adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class TenantPaidUtilitiesInfo {
  companion object : BuilderFactory<TenantPaidUtilitiesInfoBuilder> {
    val type: ObjectType = ObjectType.Builder(name = "TenantPaidUtilitiesInfo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TenantPaidUtilitiesInfoBuilder =
        TenantPaidUtilitiesInfoBuilder(customScalarAdapters)
  }
}
