/*
 * Inside a builder scope, creates the per-unit builder with the scope's adapters, runs the block,
 * and returns the built map.
 */
@file:JvmName("PartnerProvidedCostsAndFeesByUnitKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPartnerProvidedCostsAndFeesByUnit(block:
    PartnerProvidedCostsAndFeesByUnitBuilder.() -> Unit) =
    PartnerProvidedCostsAndFeesByUnitBuilder(customScalarAdapters).apply(block).build()
