package com.elvotec.main.saved.presentation

/**
 * State of the saved searches tab while one is deleted: Idle until a delete starts, Loading while
 * it runs, then its outcome.
 */
sealed class SearchesState {
    data object Idle : SearchesState()

    data object Loading : SearchesState()

    data object DeleteSuccess : SearchesState()

    /**
     * Carries no cause, so the tab only knows that the delete failed.
     */
    data object DeleteFailed : SearchesState()
}
