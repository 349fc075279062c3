/*
 * Holds the schema object type Photo. Its companion gives data builders a PhotoBuilder carrying
 * the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Photo {
  companion object : BuilderFactory<PhotoBuilder> {
    val type: ObjectType = ObjectType.Builder("Photo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = PhotoBuilder(customScalarAdapters)
  }
}
