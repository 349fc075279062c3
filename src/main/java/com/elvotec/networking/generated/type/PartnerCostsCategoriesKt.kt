/*
 * Creates a PartnerCostsCategoriesBuilder from the scope's adapters, runs the caller's block on it
 * and returns the built map.
 */
@file:JvmName("PartnerCostsCategoriesKt")

package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildPartnerCostsCategories(block: PartnerCostsCategoriesBuilder.() -> Unit): PartnerCostsCategoriesMap = PartnerCostsCategoriesBuilder(customScalarAdapters).apply(block).build()
