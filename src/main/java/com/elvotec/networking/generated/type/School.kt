/*
 * Holds the GraphQL object type descriptor named School, and its companion creates SchoolBuilder
 * instances bound to the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class School {
  companion object : BuilderFactory<SchoolBuilder> {
    val type: ObjectType = ObjectType.Builder("School").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = SchoolBuilder(customScalarAdapters)
  }
}
