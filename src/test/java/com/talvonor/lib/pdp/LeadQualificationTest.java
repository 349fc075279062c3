/*
 * Drives LeadQualificationActivity, opened with a listing's inventoryId and content type, through
 * its steps by clicking the real views: move-in date, bedrooms, income, credit score and eviction.
 * answer clicks one ToggleButton choice and then the step's Next or Submit, idling the main looper
 * so the next page is in place. answerEveryQuestion chains those steps on a screen opened once.
 * Each test records server.messages().size() before acting and reads the message at that index
 * afterwards, so messages already on the server don't matter. The server's reply decides the
 * ending: an accepted message finishes the activity, and a refused one leaves it open with a
 * snackbar.
 */
package com.talvonor.lib.pdp;

import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.idle;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.server;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.talvonor.lib.OldScreens;
import com.talvonor.lib.R;
import com.talvonor.lib.pdp.activity.LeadQualificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The lead questions after a listing page's message are answered by touch, and the message goes out with the answers. */
@RunWith(RobolectricTestRunner.class)
public class LeadQualificationTest extends OldScreens {
    @Test
    public void theQuestionsAreAnsweredByTouchToTheEnd() throws Exception {
        // This intent also carries a name, email and body. The recreation test leaves those out
        // and still expects a message to be sent.
        Intent intent = new Intent(context(), LeadQualificationActivity.class)
                .putExtra("inventoryId", "100001").putExtra("contentType", "BUILDING").putExtra("isSimilarProperty", false)
                .putExtra("first_name", "Riley Parker").putExtra("email", "riley@example.com").putExtra("body", "Is it still free?");
        Activity activity = open(intent);
        int before = server.messages().size();

        answerEveryQuestion(activity);

        // Both conditions are required: a new message must be on the server, and the activity must
        // be finishing.
        waitUntil(() -> server.messages().size() > before && activity.isFinishing());
        JsonObject lead = server.messages().get(before);
        assertEquals("100001", lead.get("object_id").getAsString());
        assertEquals("building", lead.get("content_type").getAsString());
        // The move date is whatever the first step showed when Next was clicked, so only its
        // m/d/yyyy shape is checked, not its value.
        assertTrue(lead.get("move_date").getAsString().matches("\\d{1,2}/\\d{1,2}/\\d{4}"));
        // Each expected value is what a chosen button becomes in the message: two_bed gives 2,
        // income_between_50k_75K the dollar range, credit_score_700_740 gives 700-740, and
        // evicted_no gives false.
        assertEquals("2", lead.get("beds").getAsString());
        assertEquals("$50,000 - $74,999", lead.get("annual_income").getAsString());
        assertEquals("700-740", lead.get("credit_score").getAsString());
        assertEquals(false, lead.get("evicted_before").getAsBoolean());
    }

    /** Each step goes on after the screen is recreated on it (as on rotation), and Submit sends the message with every answer. */
    @Test
    public void theQuestionsGoOnWhenTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(context(), LeadQualificationActivity.class)
                .putExtra("inventoryId", "100001").putExtra("contentType", "BUILDING").putExtra("isSimilarProperty", false);
        // setup() takes the activity through create, start and resume to visible, and the
        // controller keeps the handle that recreate needs.
        ActivityController<LeadQualificationActivity> screen = Robolectric.buildActivity(LeadQualificationActivity.class, intent).setup();
        int before = server.messages().size();

        // Recreating before the first click covers the date step too. screen.get() has to be
        // called again after each recreate, because it then returns the new activity instance.
        screen.recreate();
        screen.get().findViewById(R.id.next_btn).performClick();
        idle();
        // Each pair holds a choice and the button that leaves its step. Only the last pair ends
        // with submit_btn.
        int[][] steps = {{R.id.two_bed, R.id.next_btn}, {R.id.income_between_50k_75K, R.id.next_btn},
                {R.id.credit_score_700_740, R.id.next_btn}, {R.id.evicted_no, R.id.submit_btn}};
        for (int[] step : steps) {
            screen.recreate();
            answer(screen.get(), step[0], step[1]);
        }

        waitUntil(() -> server.messages().size() > before && screen.get().isFinishing());
        JsonObject lead = server.messages().get(before);
        assertEquals("2", lead.get("beds").getAsString());
        assertEquals("$50,000 - $74,999", lead.get("annual_income").getAsString());
        assertEquals("700-740", lead.get("credit_score").getAsString());
        assertEquals(false, lead.get("evicted_before").getAsBoolean());
    }

    /** A message the server refuses (a listing it does not know) shows the error and keeps the screen, to send again. */
    @Test
    public void aRefusedMessageShowsTheErrorAndStays() throws Exception {
        // 999999 is the inventory id the server refuses; the test expects the text "Not found." in
        // the snackbar.
        Intent intent = new Intent(context(), LeadQualificationActivity.class)
                .putExtra("inventoryId", "999999").putExtra("contentType", "BUILDING").putExtra("isSimilarProperty", false);
        Activity activity = open(intent);
        int before = server.messages().size();

        answerEveryQuestion(activity);

        // The wait ends on either outcome, so finishing wrongly fails at the assertion below
        // rather than as a timeout.
        waitUntil(() -> activity.isFinishing() || activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertFalse(activity.isFinishing());
        assertEquals("Not found.", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // An unchanged count means the server recorded no message for the refused send.
        assertEquals(before, server.messages().size());
    }

    /** Takes the move-in date as it stands, then touches a choice on each later step, and Submit on the last. */
    private static void answerEveryQuestion(Activity activity) {
        // The date step needs no choice, so its Next is clicked with the date as shown.
        activity.findViewById(R.id.next_btn).performClick();
        idle();
        answer(activity, R.id.two_bed, R.id.next_btn);
        answer(activity, R.id.income_between_50k_75K, R.id.next_btn);
        answer(activity, R.id.credit_score_700_740, R.id.next_btn);
        answer(activity, R.id.evicted_no, R.id.submit_btn);
    }

    /** Touches a step's choice, which shows its word and stays chosen, then the step's Next or Submit. */
    private static void answer(Activity activity, int choice, int next) {
        ToggleButton button = activity.findViewById(choice);
        button.performClick();
        // isChecked proves the click turned the button on, and the text check proves its label was
        // set.
        assertTrue(button.isChecked() && button.getText().length() > 0);
        activity.findViewById(next).performClick();
        idle();
    }
}
