/*
 * Exposes the UtilitiesFeeInfo object type and its builder factory; buildUtilitiesFeeInfo makes a
 * builder from the scope's adapters, runs the block on it, then builds the map.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.BuilderScope
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class UtilitiesFeeInfo {
  companion object : BuilderFactory<UtilitiesFeeInfoBuilder> {
    /**
     * Object type descriptor that carries only the schema type name, with no further
     * configuration.
     */
    val type: ObjectType = ObjectType.Builder("UtilitiesFeeInfo").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        UtilitiesFeeInfoBuilder(customScalarAdapters)
  }
}

inline fun BuilderScope.buildUtilitiesFeeInfo(block: UtilitiesFeeInfoBuilder.() -> Unit):
    UtilitiesFeeInfoMap = UtilitiesFeeInfoBuilder(this.customScalarAdapters).apply(block).build()
