package com.elvotec.domain.model

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The pattern a saved date is shown in, e.g. "Mar 4, 2025". */
internal val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")

/**
 * A listing the user saved as a favorite, and when.
 */
data class SavedListing(val savedAt: LocalDateTime, val listing: Listing){
    fun getSavedAtFormatted(): String{
        return savedAt.format(formatter)
    }
}
