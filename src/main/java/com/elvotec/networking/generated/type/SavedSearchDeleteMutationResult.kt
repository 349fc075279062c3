/*
 * Exposes the SavedSearchDeleteMutationResult object type and a factory whose newBuilder returns a
 * result builder bound to the given scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class SavedSearchDeleteMutationResult {
  companion object : BuilderFactory<SavedSearchDeleteMutationResultBuilder> {
    /**
     * Uses the same name that the builder writes into __typename.
     */
    val type: ObjectType = ObjectType.Builder("SavedSearchDeleteMutationResult").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        SavedSearchDeleteMutationResultBuilder(customScalarAdapters)
  }
}
