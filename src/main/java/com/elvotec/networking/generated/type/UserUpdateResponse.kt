/*
 * Holds the GraphQL object type descriptor named UserUpdateResponse, and its companion acts as the
 * factory that creates UserUpdateResponseBuilder instances carrying the given custom scalar
 * adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class UserUpdateResponse {
  companion object : BuilderFactory<UserUpdateResponseBuilder> {
    val type: ObjectType = ObjectType.Builder("UserUpdateResponse").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = UserUpdateResponseBuilder(customScalarAdapters)
  }
}
