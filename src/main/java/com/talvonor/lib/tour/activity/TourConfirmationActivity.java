/*
 * Fills the booking confirmation screen from the starting intent's extras. The parcelled inventory
 * names the property, displayTime reformats the time slot string, and the email goes into the
 * sent-to line. The done button only finishes the activity.
 */
package com.talvonor.lib.tour.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.tour.R;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shown once a tour is booked: the property, the tour's time and where the confirmation goes.
 */
public class TourConfirmationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_confirmation);
        // With no inventory extra, the property view keeps whatever text its layout gives it.
        RPInventory inventory = getIntent().getParcelableExtra("inventory");
        ((TextView) findViewById(R.id.tour_confirmation_title)).setText(R.string.tour_scheduled_title);
        if (inventory != null) {
            ((TextView) findViewById(R.id.tour_confirmation_property)).setText(
                    inventory.getContentType() == RPInventoryContentType.BUILDING ? inventory.getTitle() : inventory.getLocationTitle());
        }
        ((TextView) findViewById(R.id.tour_confirmation_time)).setText(displayTime(getIntent().getStringExtra("mTimeSlot")));
        ((TextView) findViewById(R.id.tour_confirmation_contact)).setText(
                getString(R.string.tour_confirmation_sent_to, getIntent().getStringExtra("mEmail")));
        findViewById(R.id.tour_confirmation_done).setOnClickListener(v -> finish());
    }

    /** "2025-06-07T14:00:00-05:00" as "Sat, June 7 at 2:00 PM"; anything else as given. */
    static String displayTime(String timeSlot) {
        // Fewer than 19 characters cannot hold the date-and-time part, so null and short strings
        // come back unchanged.
        if (timeSlot == null || timeSlot.length() < 19) {
            return timeSlot;
        }
        try {
            // Only the first 19 characters are parsed, so the offset is dropped. Parsing and
            // formatting both use the device's default zone, so the wall time shown is the one
            // written: 14:00 stays 2:00 PM in any zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(timeSlot.substring(0, 19));
            return new SimpleDateFormat("EEE, MMMM d 'at' h:mm a", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            // A string that does not match the pattern is shown as it arrived.
            return timeSlot;
        }
    }
}
