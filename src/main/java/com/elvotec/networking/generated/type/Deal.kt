/*
 * Holds the schema object type Deal. Its companion gives data builders a DealBuilder carrying the
 * provided custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Deal {
  companion object : BuilderFactory<DealBuilder> {
    val type: ObjectType = ObjectType.Builder("Deal").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = DealBuilder(customScalarAdapters)
  }
}
