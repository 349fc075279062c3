@file:JvmName("ViewedListingsResponseKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * build ViewedListingsResponseMap using a [ViewedListingsResponseBuilder]
 */
fun BuilderScope.buildViewedListingsResponse(block: ViewedListingsResponseBuilder.() -> Unit):
    ViewedListingsResponseMap = ViewedListingsResponseBuilder(customScalarAdapters).apply(block)
    .build()
