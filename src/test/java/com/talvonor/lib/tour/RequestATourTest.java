/*
 * Walks the request-a-tour flow for a listing opened from its page. It picks the morning of the
 * first date, moves on to the form fragment, fills name and email, and sends. The lead is the last
 * message the test server recorded, and its body is matched against the sentence the flow writes.
 * The second test recreates the activity between picking the time and sending, to show that both
 * survive. form() finds the form's view again afterwards, because views from before the recreation
 * are gone.
 */
package com.talvonor.lib.tour;

import static com.talvonor.lib.OldScreens.building;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvonor.lib.OldScreens;
import com.talvonor.lib.tour.activity.RequestATourActivity;
import com.talvonor.lib.tour.activity.RequestTourSuccessActivity;
import com.talvonor.lib.tour.fragment.RequestTourFormFragment;
import com.talvonor.lib.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A tour is requested from a listing's request-a-tour intent: a time picked, the form sent as a tour lead. */
@RunWith(RobolectricTestRunner.class)
public class RequestATourTest extends OldScreens {
    @Test
    public void aTourIsRequestedForThePickedTime() throws Exception {
        logIn();
        RequestATourActivity activity = open(NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(
                context(), building("100001"), NavigationUtil.ORIGIN.FROM_PDP));
        RecyclerView dates = activity.findViewById(R.id.dates_recyclerview);
        waitUntil(() -> dates.getChildCount() > 0);

        // The first row is the first date offered. Clicking its morning control picks that time,
        // which the body later names.
        dates.getChildAt(0).findViewById(R.id.morning).performClick();
        activity.findViewById(R.id.next_btn).performClick();
        View[] form = new View[1];
        // The form fragment is added after the click, so the fragments are scanned on each poll;
        // the array carries the found view out of the lambda.
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof RequestTourFormFragment) form[0] = f.getView();
            }
            return form[0] != null;
        });
        ((EditText) form[0].findViewById(R.id.ed_name)).setText("Riley Parker");
        ((EditText) form[0].findViewById(R.id.ed_email)).setText("riley@example.com");
        form[0].findViewById(R.id.next_btn).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(RequestTourSuccessActivity.class.getName(), started(activity).getComponent().getClassName());
        // The newest recorded message is taken as the lead just sent.
        JsonObject lead = server.messages().get(server.messages().size() - 1);
        assertEquals("100001", lead.get("object_id").getAsString());
        assertTrue(lead.get("request_tour").getAsBoolean());
        assertTrue(lead.get("body").getAsString().contains("Morning"));
        // (?s) lets .* cross line breaks, so the body may span several lines. \S requires the date
        // to start right after "on ", and the listing's name must follow it.
        assertTrue(lead.get("body").getAsString().matches("(?s)Riley Parker wants a tour on \\S.* at Congress Lofts\\..*"
                + "Please contact Riley Parker to finalize a date\\..*"));
    }

    /** The picked time and the form outlive the screen being recreated (as on rotation). */
    @Test
    public void theFormKeepsThePickedTimeWhenTheScreenIsRecreated() throws Exception {
        logIn();
        // A controller is kept instead of open() so that the same activity can be recreated.
        // setup() takes it through create, start and resume until it is visible.
        ActivityController<RequestATourActivity> screen = Robolectric.buildActivity(RequestATourActivity.class,
                NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(context(), building("100001"),
                        NavigationUtil.ORIGIN.FROM_PDP)).setup();
        RecyclerView dates = screen.get().findViewById(R.id.dates_recyclerview);
        waitUntil(() -> dates.getChildCount() > 0);
        dates.getChildAt(0).findViewById(R.id.morning).performClick();
        screen.get().findViewById(R.id.next_btn).performClick();
        waitUntil(() -> form(screen.get()) != null);

        // recreate() builds a new activity instance, so both the activity and the form are fetched
        // again from the controller afterwards.
        screen.recreate();
        RequestATourActivity activity = screen.get();
        View form = form(activity);
        ((EditText) form.findViewById(R.id.ed_name)).setText("Riley Parker");
        ((EditText) form.findViewById(R.id.ed_email)).setText("riley@example.com");
        form.findViewById(R.id.next_btn).performClick();

        waitUntil(activity::isFinishing);
        JsonObject lead = server.messages().get(server.messages().size() - 1);
        assertTrue(lead.get("body").getAsString().contains("Morning"));
    }

    private static View form(RequestATourActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view counts, so the helper returns null until the form is
            // shown.
            if (f instanceof RequestTourFormFragment && f.getView() != null) return f.getView();
        }
        return null;
    }
}
