/*
 * Opens ListingDetailsActivity for listing 100001 through NavigationUtil's listing-details intent,
 * after OldScreens' logIn. It waits for the title view to show the listing name fetched from the
 * server. The page holds two inline lead forms, found as fragments by their TAG constants. Both
 * forms are checked for labels and hints, and the top one is filled in and sent. The second test
 * replaces the session token with one the server rejects, and expects the page to log the user out
 * and start the login intent.
 */
package com.talvonor.lib.pdp;

import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.logIn;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.server;
import static com.talvonor.lib.OldScreens.started;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.pdp.activity.ListingDetailsActivity;
import com.talvonor.lib.pdp.fragment.BottomInlineLeadFormFragment;
import com.talvonor.lib.pdp.fragment.TopInlineLeadFormFragment;
import com.talvonor.lib.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A listing page opens from its listing-details intent, shows the listing and sends its lead form's message. */
@RunWith(RobolectricTestRunner.class)
public class ListingDetailsTest extends OldScreens {
    @Test
    public void theListingIsShownAndItsFormSendsAMessage() throws Exception {
        logIn();
        ListingDetailsActivity activity = open(NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(context(), "100001"));
        TextView title = activity.findViewById(R.id.location_title_textview);
        // contentEquals compares the CharSequence from getText directly, and the wait gives the
        // listing time to load.
        waitUntil(() -> "Congress Lofts".contentEquals(title.getText()));

        // requireView throws if the fragment has no view yet, so this also checks that the form
        // exists by the time the title shows.
        View form = activity.getSupportFragmentManager().findFragmentByTag(TopInlineLeadFormFragment.TAG).requireView();
        assertWordsAndHints(form, R.id.send_email_button, R.id.ed_name, R.id.ed_email, R.id.ed_phone, R.id.ed_move_date, R.id.ed_message);
        assertWordsAndHints(activity.getSupportFragmentManager().findFragmentByTag(BottomInlineLeadFormFragment.TAG).requireView(),
                R.id.bottom_send_email_button, R.id.bottom_ed_name, R.id.bottom_ed_email, R.id.bottom_ed_phone, R.id.bottom_ed_move_date, R.id.bottom_ed_message);
        // As a touch does, each field takes the focus before it is typed in.
        form.findViewById(R.id.ed_name).requestFocus();
        ((EditText) form.findViewById(R.id.ed_name)).setText("Riley Parker");
        form.findViewById(R.id.ed_email).requestFocus();
        ((EditText) form.findViewById(R.id.ed_email)).setText("riley@example.com");
        int before = server.messages().size();
        // Only name and email are filled in. The count taken just before lets the test read
        // exactly the message this click sends.
        form.findViewById(R.id.send_email_button).performClick();

        waitUntil(() -> server.messages().size() > before);
        JsonObject lead = server.messages().get(before);
        assertEquals("100001", lead.get("object_id").getAsString());
        assertEquals("riley@example.com", lead.get("email").getAsString());
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensTheLogIn() throws Exception {
        logIn();
        // The first page opens with the valid session, and its account manager then stores the
        // rejected token.
        ListingDetailsActivity first = open(NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(context(), "100001"));
        // still logged in, with a token the server no longer knows: the viewed listings answer 401
        first.getAccountManager().newSession("expired-token");
        // Only a page opened after the token changes makes its requests with that token, which is
        // why a second page is opened.
        ListingDetailsActivity activity = open(NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(context(), "100001"));

        waitUntil(() -> !activity.getAccountManager().isLoggedIn());
        // filterEquals compares action, data, type, component and categories but ignores extras,
        // so the started intent only has to match the login intent in those.
        assertTrue(started(activity).filterEquals(NavigationUtil.AUTHENTICATE.getLoginAuthenticateIntent(context())));
    }

    /** The form's send control shows a word; each field fills the form's width and shows a hint. */
    private static void assertWordsAndHints(View form, int send, int... fields) {
        assertEquals("Send", ((TextView) form.findViewById(send)).getText().toString());
        for (int id : fields) {
            EditText field = form.findViewById(id);
            // Width equality holds only after layout, so this check also requires the form to have
            // been measured and laid out.
            assertTrue(field.getHint().length() > 0 && field.getWidth() == form.getWidth());
        }
    }
}
