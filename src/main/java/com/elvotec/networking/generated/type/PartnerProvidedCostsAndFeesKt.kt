/*
 * Inside a builder scope, builds a PartnerProvidedCostsAndFees map by applying the block to a
 * fresh builder.
 */
@file:JvmName("PartnerProvidedCostsAndFeesKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPartnerProvidedCostsAndFees(block:
    PartnerProvidedCostsAndFeesBuilder.() -> Unit) =
    PartnerProvidedCostsAndFeesBuilder(customScalarAdapters).apply(block).build()
