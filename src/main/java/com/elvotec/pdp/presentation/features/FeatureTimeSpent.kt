/*
 * Measures how long one page section stays both visible and expanded, and reports that time as a
 * section-view tracking event. Two state flows hold visibility and expansion. Coroutines launched
 * on the given scope at construction watch these flows: they call start when both are true and end
 * when either turns false. Elapsed time builds up in timeSpent across these windows, and track
 * sends the total and then resets it. Callers can use pause and unpause to hold timing without
 * changing either flag.
 */
package com.elvotec.pdp.presentation.features

import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class FeatureTimeSpent(
    private val scope: CoroutineScope,
    private val feature: PDPFeatureType,
    private val trackingUseCase: TrackingUseCase,
) {
    private var count: Int = 0
    /**
     * Milliseconds added up since the last track or clear; track only sends it when it is above
     * zero.
     */
    private var timeSpent: Long = 0
    internal var tracking: Boolean = false

    // We need to track both the visibility and the expansion state of the feature
    // Collect changes for visibility and expanded and update the tracking in each case
    internal val visible = MutableStateFlow(false)
    /**
     * Starts true, so the section counts as expanded until told otherwise, and visibility alone is
     * enough to start timing.
     */
    internal val expanded = MutableStateFlow(true)

    // TimeSource
    @OptIn(ExperimentalTime::class)
    private val timeSource = TimeSource.Monotonic

    // Timer values
    @OptIn(ExperimentalTime::class)
    private var startMark = timeSource.markNow()

    @OptIn(ExperimentalTime::class)
    private var endMark = timeSource.markNow()

    init {
        collectVisibilityChanges()
        collectExpansionChanges()
    }

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded.value = expanded
    }

    // Track time spent for the viewed section
    @OptIn(ExperimentalTime::class)
    fun pause() {
        if (tracking) checkTimeSpent()
    }

    // Restart the timer for the viewed section
    @OptIn(ExperimentalTime::class)
    fun unpause() {
        // Moving startMark to now drops the span between pause and unpause, so paused time is
        // never counted.
        if (tracking) startMark = timeSource.markNow()
    }

    @OptIn(ExperimentalTime::class)
    fun track() {
        // pause first folds the open interval into timeSpent, so a section that is still visible
        // reports its time up to this moment.
        pause()
        if (timeSpent > 0) {
            trackingUseCase.trackEvent(
                TrackingEvent.SECTION_VIEW,
                mapOf(
                    TrackingParameterName.PDP_SECTION_NAME to feature.sectionName(),
                    TrackingParameterName.VALUE to timeSpent,
                    TrackingParameterName.SCREEN to TrackingScreenName.PDP,
                ),
            )
        }
        // Reset the timer after tracking
        timeSpent = 0
    }

    @OptIn(ExperimentalTime::class)
    fun clear() {
        count = 0
        timeSpent = 0
        tracking = false
    }

    @OptIn(ExperimentalTime::class)
    fun start() {
        tracking = true
        // If the interval is less than 500 ms, we will skip tracking it
        startMark = timeSource.markNow() + 500.toDuration(DurationUnit.MILLISECONDS)
    }

    @OptIn(ExperimentalTime::class)
    fun end() {
        try {
            tracking = false
            checkTimeSpent()
        } catch (e: Exception) {
            // On failure both marks are reset to now, so the next window starts fresh and does not
            // inherit a broken interval.
            startMark = timeSource.markNow()
            endMark = timeSource.markNow()
            tracking = false

            trackingUseCase.trackException(e)
            Timber.e(e)
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun checkTimeSpent() {
        endMark = timeSource.markNow()
        val interval = (endMark - startMark).inWholeMilliseconds
        // start pushed startMark 500 ms ahead. A 300 ms window therefore gives -200 and adds
        // nothing, while an 800 ms window adds 300.
        if (interval > 0) {
            count++
            timeSpent += interval
            // Moving startMark up to endMark stops a later check from counting the same span
            // twice.
            startMark = endMark
        }
    }

    private fun collectVisibilityChanges() = scope.launch {
        visible.collect { vis ->
            if (vis) {
                if (expanded.value && !tracking) start()
            } else {
                if (tracking) end()
            }
        }
    }

    private fun collectExpansionChanges() = scope.launch {
        expanded.collect { exp ->
            if (exp) {
                if (visible.value && !tracking) start()
            } else {
                if (tracking) end()
            }
        }
    }
}
