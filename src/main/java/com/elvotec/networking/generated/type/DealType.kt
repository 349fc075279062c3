/*
 * Describes the DealType object type by name, and its companion acts as the factory that hands out
 * DealTypeBuilder instances bound to the given scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class DealType {
  companion object : BuilderFactory<DealTypeBuilder> {
    val type: ObjectType = ObjectType.Builder("DealType").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = DealTypeBuilder(customScalarAdapters)
  }
}
