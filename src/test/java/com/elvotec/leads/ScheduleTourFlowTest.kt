package com.elvotec.leads

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import com.elvotec.R
import com.elvotec.domain.model.Listing
import com.elvotec.leads.scheduletour.ui.ScheduleTourActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Booking a tour from the flow's own entry: type, a time the server offers, contact details; a second booking. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTourFlowTest : LeadsFlowTest() {

    /** Goes through the flow for [listing] up to the booking: in person, the first time offered. */
    private fun bookTour(listing: Listing, email: String) {
        host.open<ScheduleTourActivity>(ScheduleTourActivity.newIntent(host.context, listing))
        host.tap(host.string(R.string.schedule_tour_in_person))
        host.tap(host.string(R.string.next))
        // Matches any offered time slot by its AM or PM label, because which hours exist comes
        // from the server.
        host.tap((hasText("AM", substring = true) or hasText("PM", substring = true)) and hasClickAction())
        host.tap(host.string(R.string.next))
        host.contactDetails(email)
        // This flow also requires a phone number before it books.
        host.type(host.string(R.string.phone_mandatory), "5125550100")
        host.tap(host.string(R.string.schedule_tour_text))
    }

    @Test
    fun aTourIsBookedInAnOfferedTime() {
        bookTour(host.listing("100001"), "robin@example.com")

        host.waitFor(hasText(host.string(R.string.schedule_tour_success)))
        val lead = host.leadsOf("robin@example.com").single()
        // The tour is linked to its lead by zutronId, not by e-mail.
        val tour = host.stored("tour").single { it["zutronId"] == lead["zutronId"] }
        assertEquals("100001", tour["listingId"])
        assertEquals("IN_PERSON", tour["type"])
    }

    /** The server's refusal of a second tour of the same property is told to the user. */
    @Test
    fun aSecondTourOfThePropertyIsRefused() {
        val listing = host.listing("100001")
        // Same listing and e-mail both times; the second booking is the one the server must
        // refuse.
        bookTour(listing, "jo@example.com")
        host.waitFor(hasText(host.string(R.string.schedule_tour_success)))

        bookTour(listing, "jo@example.com")
        host.waitFor(hasText(host.string(R.string.schedule_tour_preexisting_error)))
    }
}
