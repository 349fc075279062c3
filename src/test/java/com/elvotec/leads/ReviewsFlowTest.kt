/*
 * Runs the reviews screens as the app opens them against the stub GraphQL server, through the
 * shared LeadsHost steps. Results are checked on the server side: serverReviews reloads a
 * listing's first page of reviews through ReviewsUseCase, and host.stored reads what the server
 * kept, such as abuse reports. host.listing is called first in each test so the guest user exists
 * before a screen opens.
 */
package com.elvotec.leads

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import com.elvotec.R
import com.elvotec.domain.model.Review
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.ReviewsUseCase
import com.elvotec.pdp.ui.features.reviews.ReviewsActivity
import com.elvotec.pdp.ui.features.reviews.writeareview.WriteAReviewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Reading a listing's reviews, marking one helpful, reporting one and writing one; then a load error. */
@RunWith(RobolectricTestRunner::class)
class ReviewsFlowTest : LeadsFlowTest() {

    /**
     * Loads page 1 for the listing; the cast to Success throws if the load fails, which fails the
     * test.
     */
    private fun serverReviews(listingId: String = "100001"): List<Review> =
        (runBlocking { GlobalContext.get().get<ReviewsUseCase>().reviews(listingId, 1) } as Success).value

    /** The newest review of the stub data, shown first. */
    private fun shown() = serverReviews().single { it.review == "Great location and a friendly staff." }

    @Test
    fun reviewsAreReadMarkedHelpfulAndReported() {
        host.listing("100001")
        host.open<ReviewsActivity>(ReviewsActivity.newIntent(host.context, "100001"))
        host.waitFor(hasText("Great location and a friendly staff."))

        host.tap(hasContentDescription(host.string(R.string.was_this_helpful)))
        // The server's helpful count for the shown review is polled until it reaches 4 after the
        // single tap.
        compose.waitUntil(20_000) { shown().helpfulCount == 4 }

        host.tap(hasContentDescription(host.string(R.string.report_abusive_review)))
        host.tap(host.string(R.string.report_review_reason_spam))
        host.tap(host.string(R.string.submit))
        host.waitFor(hasText(host.string(R.string.report_review_submitted)))
        // Exactly one abuse report must be stored; its review id and reasons must be those of the
        // shown review and the spam choice.
        val report = host.stored("abuseReport").single()
        assertEquals(shown().id, report["review_id"])
        assertEquals(listOf("SPAM"), report["reasons"])
    }

    /** Rates listing 200001 (not the one read above) 5 stars as a current resident with [details], up to the e-mail step. */
    private fun writeUpToEmail(details: String) {
        host.listing("200001")
        host.open<WriteAReviewActivity>(WriteAReviewActivity.newIntent(host.context, "200001"))
        // The star button's text takes the rating as an argument, here 5.
        host.tap(host.string(R.string.review_stars_button_text, "5"))
        host.tap(host.string(R.string.next))
        host.tap(host.string(R.string.reviews_residentstatus_current))
        host.tap(host.string(R.string.next))
        host.type(host.string(R.string.reviews_sharedetails_your_review_label), details)
        host.tap(host.string(R.string.next))
        // The e-mail step is recognised by a node that accepts text input; the tests then type
        // into the first such node.
        host.waitFor(hasSetTextAction())
    }

    @Test
    fun aReviewIsWritten() {
        writeUpToEmail("Quiet building with helpful staff.")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("pat@example.com")
        host.tap(host.string(R.string.reviews_submit))

        host.waitFor(hasText(host.string(R.string.reviews_youre_awesome)))
        // The written review is found among listing 200001's reviews by its text, and its rating
        // must be the 5 tapped.
        val written = serverReviews("200001").single { it.review == "Quiet building with helpful staff." }
        assertEquals(5, written.rating)
    }

    /** The review's own e-mail check: an address with no domain ending keeps Submit off. */
    @Test
    fun aMalformedEmailKeepsSubmitOff() {
        writeUpToEmail("Quiet building with helpful staff.")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("pat@example")

        compose.onNode(hasText(host.string(R.string.reviews_submit)) and hasClickAction()).assertIsNotEnabled()
    }

    @Test
    fun reviewsThatCannotBeLoadedShowTheError() {
        host.listing("100001")
        // The guest user comes from loading 100001, but the screen is opened for 999999, and the
        // load error text is expected.
        host.open<ReviewsActivity>(ReviewsActivity.newIntent(host.context, "999999"))

        host.waitFor(hasText(host.string(R.string.retrieve_reviews_error)))
    }
}
