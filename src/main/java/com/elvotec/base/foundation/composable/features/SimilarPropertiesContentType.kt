/*
 * Maps a listing index to a content type, returning null for every index within the list.
 */
package com.elvotec.base.foundation.composable.features

import com.elvotec.domain.model.Listing

internal class SimilarPropertiesContentType(private val items: List<Listing>) :
    (Int) -> Any? {

    // Items carry no content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
