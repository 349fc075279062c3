/*
 * The companion object names the SavedSearchCreateMutationResult object type and, as its builder
 * factory, returns a new builder tied to the supplied custom scalar adapters on each call.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class SavedSearchCreateMutationResult {
  public companion object : BuilderFactory<SavedSearchCreateMutationResultBuilder> {
    public val type: ObjectType = ObjectType.Builder("SavedSearchCreateMutationResult")
        .build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SavedSearchCreateMutationResultBuilder =
        SavedSearchCreateMutationResultBuilder(customScalarAdapters)
  }
}
