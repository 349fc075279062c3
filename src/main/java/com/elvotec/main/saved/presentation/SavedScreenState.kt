/*
 * Names the two saved-content views: favorites and saved searches.
 */
package com.elvotec.main.saved.presentation

sealed class SavedScreenState {
    data object Favorites : SavedScreenState()

    data object Searches : SavedScreenState()
}
