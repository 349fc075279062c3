package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class IncludedUtilitiesInfo(
) {
  companion object : BuilderFactory<IncludedUtilitiesInfoBuilder> {
    /**
     * Object type with only a name and no interfaces or keys declared.
     */
    val type: ObjectType = ObjectType.Builder("IncludedUtilitiesInfo").build()

    /**
     * Each call returns a fresh builder bound to the given scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        IncludedUtilitiesInfoBuilder = IncludedUtilitiesInfoBuilder(customScalarAdapters)
  }
}
