/*
 * Pair of callbacks reporting on-screen items; both default to no-ops.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

data class ListingTrackingActions(
    val updateItemsOnScreen : (List<Any>) -> Unit = {},
    val updateSingleItemOnScreen: (Any) -> Unit = {}
)
