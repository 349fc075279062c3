/*
 * Carries a favorite toggle's outcome: error visibility and the listing's favorite flag.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

data class FavoritesError(
    val showError: Boolean = false,
    val isFavorite: Boolean = false
)
