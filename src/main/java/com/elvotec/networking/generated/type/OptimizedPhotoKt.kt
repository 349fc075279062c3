/*
 * Runs the block on a fresh OptimizedPhotoBuilder that shares this scope's scalar adapters, then
 * returns the built map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildOptimizedPhoto(block: OptimizedPhotoBuilder.() -> Unit):
    OptimizedPhotoMap {
  val builder = com.elvotec.networking.generated.type.OptimizedPhotoBuilder(this.customScalarAdapters)
  block(builder)
  return builder.build()
}
