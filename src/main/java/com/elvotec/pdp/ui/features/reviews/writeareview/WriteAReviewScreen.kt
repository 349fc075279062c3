/*
 * Defines the write-a-review steps, each object pairing a navigation route string with the
 * tracking screen name reported for that step.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import com.elvotec.domain.service.TrackingScreenName

sealed class WriteAReviewScreen(val route: String, val trackingScreenName: TrackingScreenName) {
    object RateYourExperience : WriteAReviewScreen("write_a_review_rate_your_experience", TrackingScreenName.REVIEW_SUBMISSION_STEP_1)
    object ResidentStatus : WriteAReviewScreen("write_a_review_resident_status", TrackingScreenName.REVIEW_SUBMISSION_STEP_2)
    object ShareDetails : WriteAReviewScreen("write_a_review_share_details", TrackingScreenName.REVIEW_SUBMISSION_STEP_3)
    object ContactInfo : WriteAReviewScreen("write_a_review_contact_info", TrackingScreenName.REVIEW_SUBMISSION_STEP_4)
    /**
     * The last step is tracked as REVIEW_SUBMISSION_FINISHED rather than a numbered step, unlike
     * the four before it.
     */
    object Finish : WriteAReviewScreen("write_a_review_finish", TrackingScreenName.REVIEW_SUBMISSION_FINISHED)
}
