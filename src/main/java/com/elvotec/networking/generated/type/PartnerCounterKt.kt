/*
 * Returns a PartnerCounterMap after the caller's block has filled a new builder made with the
 * scope's adapters.
 */
@file:JvmName("PartnerCounterKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildPartnerCounter(block: PartnerCounterBuilder.() -> Unit): PartnerCounterMap = PartnerCounterBuilder(customScalarAdapters).apply(block).build()
