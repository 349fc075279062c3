package com.elvotec.leads

import androidx.compose.ui.test.hasTestTag
import com.elvotec.launcher.StubGraphQL
import com.elvotec.leads.requesttourV2.ui.RequestTourV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The second tour request flow, which the property page opens when remote config asks for "v2". */
@RunWith(RobolectricTestRunner::class)
class RequestTourV2FlowTest : LeadsFlowTest() {
    /**
     * Starts the stub server with request_tour_version set to "v2", so the property page hands out
     * RequestTourV2Activity instead of another tour flow.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start("request_tour_version" to "v2")
    }

    /** A day, "any time" and contact details, then the questions step sends the lead with the tour's day and hour. */
    @Test
    fun aTourIsRequestedForADayAndTime() {
        val intent = host.fromPropertyPage(host.listing("100001"), "footer_tour_btn")
        // The intent's target is checked before it is opened, so the wrong flow fails here rather
        // than on a missing tag.
        assertEquals(RequestTourV2Activity::class.java.name, intent.component?.className)
        host.open<RequestTourV2Activity>(intent)
        host.tap(hasTestTag("request_tour_day_slot_btn"))
        host.tap(hasTestTag("request_tour_available_time_slot_btn"))
        host.contactDetails("lee@example.com")
        host.tap(hasTestTag("request_tour_button"))
        host.tap(hasTestTag("request_submit_button"))

        host.waitForTag("Send Tour Request")
        val lead = host.leadsOf("lee@example.com").single()
        assertEquals("100001", lead["listingId"])
        // "Any time" sends no hour, so the tour's time part is midnight, as in "…T00:00:00".
        assertTrue(lead.toString(), (lead["tourDateTime"] as String).endsWith("T00:00:00"))
    }
}
