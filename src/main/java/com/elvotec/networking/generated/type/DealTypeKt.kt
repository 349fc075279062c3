/*
 * Shortcut that creates a DealTypeBuilder with the scope's adapters, applies block, and returns
 * the DealTypeMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildDealType(block: DealTypeBuilder.() -> Unit) = DealTypeBuilder(customScalarAdapters).apply(block).build()
