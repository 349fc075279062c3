/*
 * Builds a PartnerCostsMap by applying the block to a new builder that uses the scope's adapters.
 */
@file:JvmName("PartnerCostsKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildPartnerCosts(block: PartnerCostsBuilder.() -> Unit): PartnerCostsMap = PartnerCostsBuilder(customScalarAdapters).apply(block).build()
