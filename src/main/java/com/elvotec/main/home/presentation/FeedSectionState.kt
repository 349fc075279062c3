package com.elvotec.main.home.presentation

/**
 * Load state of one home feed section: Empty when it failed or found no listings.
 */
sealed class FeedSectionState {
    /**
     * Data objects, so each state equals itself across emissions.
     */
    data object Idle : FeedSectionState()

    data object Loading : FeedSectionState()

    data object Loaded : FeedSectionState()

    data object Empty : FeedSectionState()
}
