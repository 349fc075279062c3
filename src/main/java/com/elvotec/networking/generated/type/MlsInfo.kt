/*
 * Entry point for the MlsInfo schema type, exposing its ObjectType and acting as the factory for
 * MlsInfoBuilder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class MlsInfo {
  companion object : BuilderFactory<MlsInfoBuilder> {
    /**
     * Built with only the type name.
     */
    val type: ObjectType = ObjectType.Builder("MlsInfo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): MlsInfoBuilder =
        MlsInfoBuilder(customScalarAdapters)
  }
}
