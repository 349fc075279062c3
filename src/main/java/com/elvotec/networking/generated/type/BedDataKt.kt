/*
 * DSL entry point that configures a fresh BedDataBuilder with the block and then builds it into a
 * BedDataMap.
 */
@file:JvmName("BedDataKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

@JvmName("buildBedData")
fun BuilderScope.buildBedData(block: BedDataBuilder.() -> Unit): BedDataMap =
    BedDataBuilder(customScalarAdapters).apply(block).build()
