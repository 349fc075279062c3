package com.elvotec.main.presentation

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks Play for a review flow and suspends until it answers: the ReviewInfo, or null with the
 * error. It does not throw.
 */
suspend fun ReviewManager.requestReviewFlowAsync(): Pair<ReviewInfo?, Exception?> =
    requestReviewFlow().awaitResult()

/**
 * Shows the review flow and suspends until Play is done with it; a failure is returned, not thrown.
 */
suspend fun ReviewManager.launchReviewFlowAsync(activity: Activity, reviewInfo: ReviewInfo): Exception? =
    launchReviewFlow(activity, reviewInfo).awaitResult().second

private suspend fun <T> Task<T>.awaitResult(): Pair<T?, Exception?> =
    suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result to null else null to task.exception)
        }
    }
