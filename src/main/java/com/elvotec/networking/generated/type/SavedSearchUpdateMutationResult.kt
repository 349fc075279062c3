/*
 * Gives the SavedSearchUpdateMutationResult object type a schema descriptor and a factory for its
 * data builders, both held on the companion object.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class SavedSearchUpdateMutationResult {
  companion object : BuilderFactory<SavedSearchUpdateMutationResultBuilder> {
    val type: ObjectType = ObjectType.Builder("SavedSearchUpdateMutationResult").build()

    /**
     * Each call returns a new builder that uses the caller's scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        SavedSearchUpdateMutationResultBuilder = SavedSearchUpdateMutationResultBuilder(customScalarAdapters)
  }
}
