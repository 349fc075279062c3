/*
 * Holds the GraphQL object type descriptor named User, and its companion creates UserBuilder
 * instances bound to the supplied custom scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class User {
  companion object : BuilderFactory<UserBuilder> {
    val type: ObjectType = ObjectType.Builder("User").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = UserBuilder(customScalarAdapters)
  }
}
