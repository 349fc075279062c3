/*
 * Drives ScheduleTourActivity, opened for building 100001 through NavigationUtil's schedule-tour
 * intent. Its pager moves from tour type to time slot to contact details, with one next_button
 * moving between pages and finally sending the booking. fillIn does everything on one screen and
 * returns that button without the final press, so each test chooses when to send. Each test counts
 * the server's tours before sending and reads the new entry at that index. A booked tour opens
 * TourConfirmationActivity and also sends a lead message; a slot that another booking has taken
 * moves the pager to page 3.
 */
package com.talvonor.lib.tour;

import static com.talvonor.lib.OldScreens.building;
import static com.talvonor.lib.OldScreens.context;
import static com.talvonor.lib.OldScreens.idle;
import static com.talvonor.lib.OldScreens.open;
import static com.talvonor.lib.OldScreens.server;
import static com.talvonor.lib.OldScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talvonor.lib.OldScreens;
import com.talvonor.lib.tour.activity.ScheduleTourActivity;
import com.talvonor.lib.tour.activity.TourConfirmationActivity;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.networking.model.RPInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A tour is scheduled from the listing's schedule-tour intent through its three pages. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTourTest extends OldScreens {
    @Test
    public void tourIsScheduledAndConfirmed() throws Exception {
        RPInventory inventory = building("100001");
        ScheduleTourActivity activity = open(NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(
                context(), inventory, NavigationUtil.ORIGIN.FROM_PDP));
        int booked = server.tours().size();
        fillIn(activity).performClick();

        Intent[] confirmation = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is called inside the wait
        // and kept in the array. An array element is used because the lambda cannot assign a local
        // variable.
        waitUntil(() -> (confirmation[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(TourConfirmationActivity.class.getName(), confirmation[0].getComponent().getClassName());
        assertEquals(booked + 1, server.tours().size());
        JsonObject tour = server.tours().get(booked);
        assertEquals("100001", tour.get("propertyId").getAsString());
        assertEquals("dana@example.com", tour.get("email").getAsString());
        // The lead is taken as the last message the server received, which was sent along with the
        // booking.
        JsonObject lead = server.messages().get(server.messages().size() - 1);
        assertEquals(7, lead.get("lead_type_id").getAsInt());
        // The lead's tour time must equal the booked timeslot string cut to its first 19
        // characters.
        assertEquals(tour.get("timeslot").getAsString().substring(0, 19), lead.get("tour_date_time").getAsString());
    }

    /** A slot taken meanwhile shows the error page; after the screen is recreated (as on rotation) the tour types are still listed and its button leads back to the times, which load again. */
    @Test
    public void aTakenTimeLeadsBackToTheTimesAfterTheScreenIsRecreated() throws Exception {
        Intent intent = NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(context(), building("100001"), NavigationUtil.ORIGIN.FROM_PDP);
        // A controller keeps this screen so that it can be recreated later.
        ActivityController<ScheduleTourActivity> screen = Robolectric.buildActivity(ScheduleTourActivity.class, intent).setup();
        int booked = server.tours().size();
        // This screen is filled in but not sent, so it holds the slot it picked.
        View late = fillIn(screen.get());
        // fillIn always picks the first enabled slot, so a second screen opened on the same intent
        // picks the same time and books it first.
        fillIn(open(intent)).performClick();
        waitUntil(() -> server.tours().size() > booked);
        // Sending the earlier form now asks for the time just taken. The pager reaching page 3
        // shows the refusal.
        late.performClick();
        waitUntil(() -> ((ViewPager) screen.get().findViewById(R.id.schedule_tour_pager)).getCurrentItem() == 3);

        screen.recreate();
        // Two children in the group after recreation show that the loaded tour types survived.
        assertEquals(2, ((RadioGroup) screen.get().findViewById(R.id.tour_type_group)).getChildCount());
        screen.get().findViewById(R.id.tour_unable_to_schedule_btn).performClick();
        RecyclerView day = screen.get().findViewById(R.id.time_slots_recycler_view_01);
        // Back on page 1 the times load again. A child view in the first list shows that they
        // arrived.
        waitUntil(() -> ((ViewPager) screen.get().findViewById(R.id.schedule_tour_pager)).getCurrentItem() == 1 && day.getChildCount() > 0);
    }

    /** Picks the first tour type and the first free time, fills in the form and gives its Schedule Tour button. */
    private static View fillIn(ScheduleTourActivity activity) throws Exception {
        View next = activity.findViewById(R.id.next_button);

        ((RadioGroup) activity.findViewById(R.id.tour_type_group)).getChildAt(0).performClick();
        next.performClick();

        // Free times are spread over three RecyclerViews, searched in this order.
        RecyclerView[] days = {activity.findViewById(R.id.time_slots_recycler_view_01),
                activity.findViewById(R.id.time_slots_recycler_view_02), activity.findViewById(R.id.time_slots_recycler_view_03)};
        View[] slot = new View[1];
        waitUntil(() -> {
            for (RecyclerView day : days) {
                // The slot[0] == null test stops the search at the first enabled time. After that,
                // later lists add nothing.
                for (int i = 0; i < day.getChildCount() && slot[0] == null; i++) {
                    View time = day.getChildAt(i).findViewById(R.id.tour_time_text);
                    // Only an enabled time text qualifies. The whole row is kept, since the row is
                    // what gets clicked.
                    if (time.isEnabled()) slot[0] = day.getChildAt(i);
                }
            }
            return slot[0] != null;
        });
        slot[0].performClick();
        next.performClick();

        type(activity, R.id.ft_name, "Dana");
        type(activity, R.id.lt_name, "Reyes");
        type(activity, R.id.tour_email, "dana@example.com");
        type(activity, R.id.tour_phone, "5125550199");
        activity.findViewById(R.id.tour_move_date).performClick();
        // Clicking the move date shows a DatePickerDialog, which is fetched as the latest dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 stands for June.
        picker.updateDate(2030, 5, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's result reach the form before the button's state is read.
        idle();
        // An enabled button shows that the form accepted every field filled in above.
        assertTrue(next.isEnabled());
        return next;
    }

    private static void type(ScheduleTourActivity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // Appending one character at a time, instead of calling setText, delivers each character
        // as a separate edit, as typing does.
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }
}
