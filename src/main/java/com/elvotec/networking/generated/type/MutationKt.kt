/*
 * Lets a data-builder scope build Mutation data using the scope's adapters.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildMutation(block: MutationBuilder.() -> Unit) = MutationBuilder(customScalarAdapters).apply(block).build()
