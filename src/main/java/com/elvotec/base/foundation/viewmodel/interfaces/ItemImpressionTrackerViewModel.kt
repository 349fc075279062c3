package com.elvotec.base.foundation.viewmodel.interfaces

/**
 * Mixin for view models whose lists report the items on screen, each tracked once as an impression
 * until the tracking is reset (for example by a new search).
 */
interface ItemImpressionTrackerViewModel {
    val itemImpressionTracker: ItemImpressionTracker

    /**
     * All three methods forward to itemImpressionTracker, which the implementing view model
     * supplies, so the tracking state lives there.
     */
    fun updateItemsOnScreen(items: List<Any>) {
        itemImpressionTracker.processOnScreenItems(items)
    }

    fun updateSingleItemOnScreen(item: Any) {
        itemImpressionTracker.processOnScreenSingleItem(item)
    }

    fun resetImpressionTracking() {
        itemImpressionTracker.reset()
    }
}
