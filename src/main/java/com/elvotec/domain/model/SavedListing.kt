package com.elvotec.domain.model

import java.time.LocalDateTime

/**
 * `formatter` is not declared in this class, so the pattern used for display comes from the
 * enclosing package.
 */
data class SavedListing(val savedAt: LocalDateTime, val listing: Listing){
    fun getSavedAtFormatted(): String{
        return savedAt.format(formatter)
    }
}
