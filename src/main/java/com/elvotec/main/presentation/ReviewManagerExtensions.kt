package com.elvotec.main.presentation

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

/**
 * Asks Play for a review flow; a failure comes back as a null review info with its error.
 */
suspend fun ReviewManager.requestReviewFlowAsync(): Pair<ReviewInfo?, Exception?> = try {
    // CancellationException is an Exception, so a cancelled wait also comes back as the error
    // instead of being rethrown.
    requestReviewFlow().await() to null
} catch (e: Exception) {
    null to e
}

/** Shows the review flow and waits until Play is done with it. */
suspend fun ReviewManager.launchReviewFlowAsync(activity: Activity, reviewInfo: ReviewInfo) {
    // Unlike the request, a failure here is thrown to the caller.
    launchReviewFlow(activity, reviewInfo).await()
}
