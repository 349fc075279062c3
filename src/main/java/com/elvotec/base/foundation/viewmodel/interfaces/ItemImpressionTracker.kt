package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.usecase.TrackingUseCase

/**
 * Interface that handles the impression event tracking
 */
interface ItemImpressionTracker {
    val trackingUseCase: TrackingUseCase
    /**
     * Implementations decide which items produce impression events; reset clears whatever they
     * track.
     */
    fun processOnScreenItems(items: List<Any>)

    fun processOnScreenSingleItem(item: Any)

    fun reset()
}
