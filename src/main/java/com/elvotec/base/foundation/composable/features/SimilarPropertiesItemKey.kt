/*
 * Adapts a key function taking an index and a listing into a lookup that needs only an index.
 */
package com.elvotec.base.foundation.composable.features

import com.elvotec.domain.model.Listing

internal class SimilarPropertiesItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Listing>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(index, items[index])
}
