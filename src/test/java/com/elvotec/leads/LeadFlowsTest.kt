package com.elvotec.leads

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import com.elvotec.R
import com.elvotec.leads.email.ui.ContactPropertyActivity
import com.elvotec.leads.requesttour.ui.RequestTourActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lead flows as the property page starts them, with the app's Application and Koin graph
 * against the stub GraphQL server: an e-mail lead, a one-click lead after it, and a tour request
 * of the first version (remote config asks for no other); then the form's checks and the contact
 * details it keeps.
 */
@RunWith(RobolectricTestRunner::class)
class LeadFlowsTest : LeadsFlowTest() {

    /** From the property page's e-mail button to the lead the server keeps, then similar listings. */
    private fun sendEmailLead(email: String) {
        // The tag of the property page's footer button picks the lead flow.
        val intent = host.fromPropertyPage(host.listing("100001"), "footer_send_email_btn")
        assertEquals(ContactPropertyActivity::class.java.name, intent.component?.className)
        host.open<ContactPropertyActivity>(intent)
        host.contactDetails(email)
        // The phone is required before the form can be sent.
        host.type(host.string(R.string.phone_mandatory), "5125550100")
        host.tap(host.string(R.string.send_button_text))
        // The send is over once the node with this tag appears.
        host.waitForTag("Send Contact Info")
    }

    @Test
    fun anEmailLeadIsSentFromThePropertyPage() {
        sendEmailLead("sam@example.com")

        // Exactly one lead was stored for this address.
        val lead = host.leadsOf("sam@example.com").single()
        assertEquals("100001", lead["listingId"])
        // The generated message carries "Congress Lofts".
        assertTrue((lead["message"] as String).contains("Congress Lofts"))
    }

    @Test
    fun aOneClickLeadGoesToTheSimilarListingShown() {
        sendEmailLead("kim@example.com")

        // The button sits at the screen's lower edge, so it is pressed through its click action.
        compose.onNode(hasText(host.string(R.string.one_click_leads_positive)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

        // The one-click lead is a second lead from the same address.
        compose.waitUntil(20_000) { host.leadsOf("kim@example.com").size == 2 }
        // The e-mail lead comes first, then the one for the similar listing.
        assertEquals(listOf("100001", "100002"), host.leadsOf("kim@example.com").map { it["listingId"] })
    }

    @Test
    fun aTourIsRequestedInTheFirstFlow() {
        val intent = host.fromPropertyPage(host.listing("100001"), "footer_tour_btn")
        assertEquals(RequestTourActivity::class.java.name, intent.component?.className)
        host.open<RequestTourActivity>(intent)
        // The morning slot chosen here has to appear in the lead's message.
        host.tap(host.string(R.string.morning))
        host.tap(host.string(R.string.next))
        host.contactDetails("alex@example.com")
        host.tap(hasTestTag("request_submit_button"))
        host.tap(hasTestTag("request_submit_button"))

        host.waitForTag("Send Tour Request")
        val lead = host.leadsOf("alex@example.com").single()
        // The message is also the assertion's text, so a failure shows it.
        assertTrue(lead["message"] as String, (lead["message"] as String).contains(host.string(R.string.morning)))
    }

    /** The form's own check refuses an address whose last part is one letter (the server would take it). */
    @Test
    fun aMalformedEmailIsRefusedByTheForm() {
        host.open<ContactPropertyActivity>(host.fromPropertyPage(host.listing("100001"), "footer_send_email_btn"))
        // The last part of the address is a single letter.
        host.contactDetails("sam@example.c")
        host.type(host.string(R.string.phone_mandatory), "5125550100")

        host.waitFor(hasText(host.string(R.string.invalid_email_address)))
        // The send button stays disabled while the address is refused.
        compose.onNode(hasText(host.string(R.string.send_button_text))).assertIsNotEnabled()
        // Nothing reaches the stub server.
        assertTrue(host.leadsOf("sam@example.c").isEmpty())
    }

    /** A sent lead's contact details are kept and fill the next lead form. */
    @Test
    fun theNextFormIsFilledFromTheLastLead() {
        sendEmailLead("ana@example.com")

        // Another listing's form, opened after the first lead was sent.
        host.open<ContactPropertyActivity>(host.fromPropertyPage(host.listing("100002"), "footer_send_email_btn"))
        // A substring match, since the field may show the address inside other text.
        host.waitFor(hasText("ana@example.com", substring = true))
    }
}
