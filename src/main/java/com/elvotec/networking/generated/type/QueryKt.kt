/*
 * Builds a Query-shaped value inside a builder scope, reusing the scope's adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildQuery(block: QueryBuilder.() -> Unit) = QueryBuilder(customScalarAdapters).apply(block).build()
