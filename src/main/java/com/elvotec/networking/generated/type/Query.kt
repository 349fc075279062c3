/*
 * Describes the root Query object type and the argument definitions its fields take, and its
 * companion also serves as the factory for QueryBuilder.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Query {
  companion object : BuilderFactory<QueryBuilder> {
    /**
     * Each definition holds only an argument name, and the property name pairs a field with that
     * argument, so listing with argument id becomes __listing_id.
     */
    val __listing_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val __locationSearch_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __locationSearch_queryText: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("queryText").build()

    /**
     * Four fields share the argument name input, so only the field prefix in the property name
     * tells them apart.
     */
    val __location_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __propertySearch_propertyName: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("propertyName").build()

    val __propertySearch_resultsPerPage: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("resultsPerPage").build()

    val __recommendedListingsForUser_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __reviews_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __user_zutronId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("zutronId").build()

    val __viewedListingsInfo_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val type: ObjectType = ObjectType.Builder("Query").build()

    /**
     * Each new builder keeps the adapters passed in here, so custom scalars set through it use
     * those same adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = QueryBuilder(customScalarAdapters)
  }
}
