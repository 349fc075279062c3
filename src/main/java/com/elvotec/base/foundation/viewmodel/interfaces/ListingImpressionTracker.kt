/*
 * Records each listing identifier it sees and sends one LISTING_IMPRESSION event, carrying the
 * identifier as LISTING_ID, the first time it appears. Both processing methods share the seen
 * list, so an item tracked through one is skipped by the other until reset clears the list.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.usecase.TrackingUseCase

/**
 * Basic implementation of ItemImpressionTracker for tracking listing impressions.
 * Only attempts to track each listing once.
 */
class ListingImpressionTracker(
    override val trackingUseCase: TrackingUseCase
) : ItemImpressionTracker {

    private val seenItems = mutableListOf<Any>()

    override fun processOnScreenItems(items: List<Any>) {
        // newItems is checked only against items from earlier calls, so an item repeated inside
        // one batch is tracked once per occurrence.
        val newItems = items.filterNot { it in seenItems }
        if (newItems.isNotEmpty()) {
            seenItems.addAll(newItems)
            newItems.forEach { trackOnScreenItem(it) }
        }
    }

    override fun processOnScreenSingleItem(item: Any) {
        if (item !in seenItems) {
            seenItems.add(item)
            trackOnScreenItem(item)
        }
    }

    override fun reset() {
        seenItems.clear()
    }

    fun trackOnScreenItem(itemIdentifier: Any) {
        trackingUseCase.trackEvent(
            event = TrackingEvent.LISTING_IMPRESSION,
            parameters = mapOf(
                TrackingParameterName.LISTING_ID to itemIdentifier
            )
        )
    }
}
