/*
 * Lists the kinds of saved-search failure. Each constant is a RentError, so callers can return one
 * wherever a RentError is expected to say which step failed.
 */
package com.elvotec.domain.model

enum class SavedSearchError : RentError {
    SAVED_SEARCH_OPT_IN_ERROR,
    SAVED_SEARCH_SAVE_ERROR,
    SAVE_SEARCH_EMPTY_USER,
    SAVE_SEARCH_EMPTY_STORED_LOCATION,
    SAVE_SEARCH_ERROR_SAVING_SEARCH,
    SAVE_SEARCH_NOT_SIGNED_IN,
    SAVE_SEARCH_HIGHER_THAN_100_MILES,
    SAVE_SEARCH_ERROR_UPDATING_SEARCH,
    SAVE_SEARCH_ERROR_UPDATING_SEARCH_PREFERENCES,
    SAVED_SEARCH_DELETE_ERROR,
    SAVED_SEARCH_DUPLICATED,
    IMPLICIT_SAVED_SEARCH_SAVE_ERROR,
}
