/*
 * Maps each home feed section to the click type, screen name and breadcrumb used when its events
 * are tracked. Each when lists every identifier with no else branch, so a new HomeFeedIdentifier
 * will not compile until all three functions have a branch for it.
 */
package com.elvotec.main.home.ui

import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.home.presentation.HomeFeedIdentifier

/**
 * The home feed screen tags favorite, share and CTA actions on a section's cards with this value.
 */
fun HomeFeedIdentifier.getTrackingClickType(): TrackingClickType = when (this) {
    HomeFeedIdentifier.RECOMMENDED -> TrackingClickType.HOME_FEED_RECOMMENDED_PROPERTIES
    HomeFeedIdentifier.RECENTLY_UPDATED -> TrackingClickType.HOME_FEED_RECENTLY_UPDATED
    HomeFeedIdentifier.RECENTLY_VIEWED -> TrackingClickType.HOME_FEED_RECENTLY_VIEWED
    HomeFeedIdentifier.POPULAR_PROPERTIES -> TrackingClickType.HOME_FEED_POPULAR_PROPERTIES
    HomeFeedIdentifier.NEARBY_PROPERTIES -> TrackingClickType.HOME_FEED_NEARBY_PROPERTIES
}

/**
 * Gives one screen name per section; the branches follow the same order as the other two mappings.
 */
fun HomeFeedIdentifier.getTrackingScreenName(): TrackingScreenName = when (this) {
    HomeFeedIdentifier.RECOMMENDED -> TrackingScreenName.HOME_FEED_RECOMMENDED_PROPERTIES
    HomeFeedIdentifier.RECENTLY_UPDATED -> TrackingScreenName.HOME_FEED_RECENTLY_UPDATED
    HomeFeedIdentifier.RECENTLY_VIEWED -> TrackingScreenName.HOME_FEED_RECENTLY_VIEWED
    HomeFeedIdentifier.POPULAR_PROPERTIES -> TrackingScreenName.HOME_FEED_POPULAR_PROPERTIES
    HomeFeedIdentifier.NEARBY_PROPERTIES -> TrackingScreenName.HOME_FEED_NEARBY_PROPERTIES
}

/** The breadcrumb of a card in the feed's row of this section. */
fun HomeFeedIdentifier.getTrackingBreadcrumb(): TrackingBreadcrumb = when (this) {
    HomeFeedIdentifier.RECOMMENDED -> TrackingBreadcrumb.HOME_FEED_RECOMMENDED_PROPERTIES
    HomeFeedIdentifier.RECENTLY_UPDATED -> TrackingBreadcrumb.HOME_FEED_RECENTLY_UPDATED
    HomeFeedIdentifier.RECENTLY_VIEWED -> TrackingBreadcrumb.HOME_FEED_RECENTLY_VIEWED
    HomeFeedIdentifier.POPULAR_PROPERTIES -> TrackingBreadcrumb.HOME_FEED_POPULAR_PROPERTIES
    HomeFeedIdentifier.NEARBY_PROPERTIES -> TrackingBreadcrumb.HOME_FEED_NEARBY_PROPERTIES
}
