/*
 * Holds the schema object type FloorPlan. Its companion hands data builders a FloorPlanBuilder
 * built with the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class FloorPlan {
  companion object : BuilderFactory<FloorPlanBuilder> {
    val type: ObjectType = ObjectType.Builder("FloorPlan").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = FloorPlanBuilder(customScalarAdapters)
  }
}
