/*
 * Holds the GraphQL BedData object type and acts as the factory that hands out a BedDataBuilder
 * bound to the given scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class BedData {
  companion object : BuilderFactory<BedDataBuilder> {
    val type: ObjectType = ObjectType.Builder("BedData").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): BedDataBuilder =
        BedDataBuilder(customScalarAdapters)
  }
}
