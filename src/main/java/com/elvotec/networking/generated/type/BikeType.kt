/*
 * Holds the schema object type BikeType. Through its companion, data builders get a
 * BikeTypeBuilder that keeps the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class BikeType {
  companion object : BuilderFactory<BikeTypeBuilder> {
    val type: ObjectType = ObjectType.Builder("BikeType").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = BikeTypeBuilder(customScalarAdapters)
  }
}
