/*
 * Holds the schema object type FloorPlanUnit. Through its companion, data builders get a
 * FloorPlanUnitBuilder that carries the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class FloorPlanUnit {
  companion object : BuilderFactory<FloorPlanUnitBuilder> {
    val type: ObjectType = ObjectType.Builder("FloorPlanUnit").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = FloorPlanUnitBuilder(customScalarAdapters)
  }
}
