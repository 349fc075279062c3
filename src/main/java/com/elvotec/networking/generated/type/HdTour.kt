/*
 * Holds the schema object type HdTour. Its companion gives data builders an HdTourBuilder carrying
 * the given custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class HdTour {
  companion object : BuilderFactory<HdTourBuilder> {
    val type: ObjectType = ObjectType.Builder("HdTour").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = HdTourBuilder(customScalarAdapters)
  }
}
