/*
 * Defines the GraphQL object type named SavedSearchSummary and, through the companion's
 * BuilderFactory, the entry point for creating its builders.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class SavedSearchSummary {
  public companion object : BuilderFactory<SavedSearchSummaryBuilder> {
    public val type: ObjectType = ObjectType.Builder("SavedSearchSummary").build()

    /**
     * Each call returns a new builder that uses the given custom scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SavedSearchSummaryBuilder
        = SavedSearchSummaryBuilder(customScalarAdapters)
  }
}
