@file:JvmName("ViewedListingReferenceKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

/**
 * build ViewedListingReferenceMap using a [ViewedListingReferenceBuilder]
 */
fun BuilderScope.buildViewedListingReference(block: ViewedListingReferenceBuilder.() -> Unit):
    ViewedListingReferenceMap = ViewedListingReferenceBuilder(customScalarAdapters).apply(block).build()
