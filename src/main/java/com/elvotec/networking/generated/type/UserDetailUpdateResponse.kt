/*
 * Holds the GraphQL object type descriptor named UserDetailUpdateResponse, and its companion acts
 * as the factory that creates UserDetailUpdateResponseBuilder instances carrying the given custom
 * scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class UserDetailUpdateResponse {
  companion object : BuilderFactory<UserDetailUpdateResponseBuilder> {
    val type: ObjectType = ObjectType.Builder("UserDetailUpdateResponse").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = UserDetailUpdateResponseBuilder(customScalarAdapters)
  }
}
