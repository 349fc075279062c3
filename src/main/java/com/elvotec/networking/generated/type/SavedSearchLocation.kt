/*
 * Declares the SavedSearchLocation object type and a factory that makes SavedSearchLocationBuilder
 * instances from the supplied scalar adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class SavedSearchLocation {
  companion object : BuilderFactory<SavedSearchLocationBuilder> {
    /**
     * The name matches the __typename that the builder sets.
     */
    val type: ObjectType = ObjectType.Builder("SavedSearchLocation").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) =
        SavedSearchLocationBuilder(customScalarAdapters)
  }
}
