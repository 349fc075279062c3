package com.elvotec.main.home.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The sections of the home feed; remote config home_feed_order lists them by these names.
 */
@Parcelize
enum class HomeFeedIdentifier : Parcelable {
    /**
     * Remote config matches these names exactly, so renaming an entry drops that section from a
     * configured order.
     */
    RECOMMENDED,
    RECENTLY_VIEWED,
    NEARBY_PROPERTIES,
    POPULAR_PROPERTIES,
    RECENTLY_UPDATED;

    companion object {
        /** Null for a name that is no section. */
        fun safeValueOf(name: String): HomeFeedIdentifier? = entries.find { it.name == name }
    }
}

/** The feed order used when remote config gives none. */
internal val DEFAULT_FEED_SECTION_ORDER = ArrayList(HomeFeedIdentifier.entries.map { it.name })
