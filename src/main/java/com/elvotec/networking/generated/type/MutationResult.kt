/*
 * Holds the schema object type MutationResult, which the mutation selections use as their root
 * field type. Its companion gives data builders a MutationResultBuilder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class MutationResult {
  companion object : BuilderFactory<MutationResultBuilder> {
    val type: ObjectType = ObjectType.Builder("MutationResult").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = MutationResultBuilder(customScalarAdapters)
  }
}
