/*
 * A DSL helper that makes a builder with the scope's adapters, applies the block, then builds the
 * map.
 */
@file:JvmName("TenantPaidUtilitiesInfoKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildTenantPaidUtilitiesInfo(block: TenantPaidUtilitiesInfoBuilder.() -> Unit):
    TenantPaidUtilitiesInfoMap = TenantPaidUtilitiesInfoBuilder(customScalarAdapters).apply(block).build()
