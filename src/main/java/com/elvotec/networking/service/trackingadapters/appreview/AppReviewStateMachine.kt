/*
 * Decides when to ask the user for a review by moving through four states on engagement events.
 * initialize runs first and, if a prompt was already shown for the running major version, parks
 * the machine in REVIEW_PROMPTED. Later events go through tryEvent, which takes the transition
 * from nextStateForEvent and marks the review as needed in storage on entering REVIEW_NEEDED.
 */
package com.elvotec.networking.service.trackingadapters.appreview

import com.elvotec.domain.stores.AppReviewStorage
import kotlinx.coroutines.flow.first

/**
 * This state machine tracks user engagement events and the current app version in order to determine when we should
 * prompt the user to leave a review.
 */
internal class AppReviewStateMachine(
    private val appReviewStore: AppReviewStorage,
    private val appVersion: String
) {
    enum class State {
        INITIALIZING,
        WAITING,
        REVIEW_NEEDED,
        REVIEW_PROMPTED
    }

    enum class Event {
        SRP_VIEWED,
        APP_OPENED,
        FAVORITE,
        LEAD,
    }

    var state: State = State.INITIALIZING

    suspend fun initialize() {
        val lastPromptVersion = appReviewStore.promptedVersion.first()
        val lastPromptVersionMajor = lastPromptVersion.split(".").firstOrNull()
        val currentVersionMajor = appVersion.split(".").firstOrNull()
        // Only the text before the first dot is compared, so a prompt at 5.2.1 also blocks 5.3.0,
        // while 6.0.0 leaves the state at INITIALIZING.
        if (lastPromptVersionMajor != null && currentVersionMajor != null && lastPromptVersionMajor == currentVersionMajor) {
            state = State.REVIEW_PROMPTED
            return
        }
    }

    suspend fun tryEvent(event: Event) {
        // A null transition leaves the state unchanged.
        val nextState = nextStateForEvent(event) ?: return
        state = nextState

        if (nextState == State.REVIEW_NEEDED) {
            onEnterReviewNeeded()
        }

    }

    private fun onEnterReviewNeeded() {
        appReviewStore.setReviewNeeded()
    }

    private suspend fun nextStateForEvent(event: Event): State? {
        return when (state) {
            State.INITIALIZING -> when (event) {
                Event.SRP_VIEWED -> {
                    val openCount = appReviewStore.openCount.first()
                    // Four or more stored opens skip WAITING: a count of 3 gives WAITING, 4 gives
                    // REVIEW_NEEDED.
                    if (openCount >= 4) State.REVIEW_NEEDED else State.WAITING
                }

                else -> null
            }

            State.WAITING -> when (event) {
                Event.FAVORITE, Event.LEAD -> State.REVIEW_NEEDED
                Event.APP_OPENED -> {
                    val openCount = appReviewStore.openCount.first()
                    if (openCount >= 4) State.REVIEW_NEEDED else null
                }

                Event.SRP_VIEWED -> null
            }

            // Any event after the review flag is set counts as the prompt having been shown, and
            // REVIEW_PROMPTED then ignores everything.
            State.REVIEW_NEEDED -> State.REVIEW_PROMPTED
            State.REVIEW_PROMPTED -> null
        }
    }
}
