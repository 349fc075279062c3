/*
 * Fills a Photo field map through Apollo's data builder DSL. Each property reads and writes the
 * inherited __fields map, and build wraps that map in PhotoMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PhotoBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PhotoMap>(customScalarAdapters) {
    init {
        __typename = "Photo"
    }

    /**
     * Reading id before setting it throws, since the map has no such key.
     */
    var id: String by __fields

    var caption: String? by __fields

    var category: String? by __fields

    override fun build(): PhotoMap = PhotoMap(__fields)
}
