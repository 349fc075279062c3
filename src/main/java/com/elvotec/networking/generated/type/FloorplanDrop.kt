/*
 * Holds the schema object type FloorplanDrop. Its companion creates, for data builders, a
 * FloorplanDropBuilder holding the custom scalar adapters passed in.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class FloorplanDrop {
  companion object : BuilderFactory<FloorplanDropBuilder> {
    val type: ObjectType = ObjectType.Builder("FloorplanDrop").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = FloorplanDropBuilder(customScalarAdapters)
  }
}
