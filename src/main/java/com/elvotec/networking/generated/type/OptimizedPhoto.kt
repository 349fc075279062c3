/*
 * Exposes the OptimizedPhoto GraphQL object type, plus a companion factory that creates an
 * OptimizedPhotoBuilder bound to the scalar adapters the caller passes in.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class OptimizedPhoto {
  companion object : BuilderFactory<OptimizedPhotoBuilder> {
    val type: ObjectType = ObjectType.Builder("OptimizedPhoto").build()
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OptimizedPhotoBuilder =
        OptimizedPhotoBuilder(customScalarAdapters)
  }
}
