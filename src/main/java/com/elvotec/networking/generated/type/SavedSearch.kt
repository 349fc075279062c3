/*
 * Exposes the SavedSearch object type, and its companion, as a BuilderFactory, creates
 * SavedSearchBuilder instances.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class SavedSearch {
  companion object : BuilderFactory<SavedSearchBuilder> {
    val type: ObjectType = ObjectType.Builder("SavedSearch").build()

    /**
     * Hands the given adapters straight to the new builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SavedSearchBuilder =
        SavedSearchBuilder(customScalarAdapters)
  }
}
