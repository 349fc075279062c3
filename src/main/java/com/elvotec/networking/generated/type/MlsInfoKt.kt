/*
 * DSL helper that creates an MlsInfoBuilder, applies the block and returns its built map.
 */
@file:JvmName("MlsInfoKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildMlsInfo(block: MlsInfoBuilder.() -> Unit): MlsInfoMap {
  val builder = MlsInfoBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
