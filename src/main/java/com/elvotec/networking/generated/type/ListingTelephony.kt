/*
 * Holds the schema object type ListingTelephony. Its companion gives data builders a
 * ListingTelephonyBuilder carrying the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ListingTelephony {
  companion object : BuilderFactory<ListingTelephonyBuilder> {
    val type: ObjectType = ObjectType.Builder("ListingTelephony").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = ListingTelephonyBuilder(customScalarAdapters)
  }
}
