/*
 * Fills a PriceDrops field map for Apollo data builders. __typename is set at creation, properties
 * store into __fields, and build wraps them in PriceDropsMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PriceDropsBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PriceDropsMap>(customScalarAdapters) {
    init {
        __typename = "PriceDrops"
    }

    var overall: Int? by __fields

    /**
     * Unlike overall, this is non-null, so reading it unset throws NoSuchElementException.
     */
    var byFloorplanId: List<FloorplanDropMap> by __fields

    override fun build(): PriceDropsMap = PriceDropsMap(__fields)
}
