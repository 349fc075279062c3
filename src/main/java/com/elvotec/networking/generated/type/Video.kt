/*
 * Holds the GraphQL object type descriptor named Video, and its companion creates VideoBuilder
 * instances bound to the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Video {
  companion object : BuilderFactory<VideoBuilder> {
    val type: ObjectType = ObjectType.Builder("Video").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = VideoBuilder(customScalarAdapters)
  }
}
