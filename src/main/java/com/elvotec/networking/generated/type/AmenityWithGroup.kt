/*
 * Holds the schema object type AmenityWithGroup. Its companion gives data builders an
 * AmenityWithGroupBuilder that carries the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class AmenityWithGroup {
  companion object : BuilderFactory<AmenityWithGroupBuilder> {
    val type: ObjectType = ObjectType.Builder("AmenityWithGroup").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = AmenityWithGroupBuilder(customScalarAdapters)
  }
}
