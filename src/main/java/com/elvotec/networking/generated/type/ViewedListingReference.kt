/*
 * Exposes the ViewedListingReference object type and a factory for its builder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ViewedListingReference {
  companion object : BuilderFactory<ViewedListingReferenceBuilder> {
    val type: ObjectType = ObjectType.Builder("ViewedListingReference").build()

    /**
     * Each call returns a new builder bound to the given scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ViewedListingReferenceBuilder =
        ViewedListingReferenceBuilder(customScalarAdapters)
  }
}
