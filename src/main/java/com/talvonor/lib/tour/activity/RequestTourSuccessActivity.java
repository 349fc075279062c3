/*
 * Fills a confirmation layout from the intent. It sets the title text, shows the "first_name"
 * extra as the property line and the "tour_date_time" extra formatted by
 * TourConfirmationActivity.displayTime, and builds a contact line around the "email" extra. Done
 * closes the screen.
 */
package com.talvonor.lib.tour.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.tour.R;

/**
 * Shown once a tour request is sent: the asked tour time and where the property will answer.
 */
public class RequestTourSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_confirmation);
        ((TextView) findViewById(R.id.tour_confirmation_title)).setText(R.string.tour_requested_title);
        ((TextView) findViewById(R.id.tour_confirmation_property)).setText(getIntent().getStringExtra("first_name"));
        ((TextView) findViewById(R.id.tour_confirmation_time)).setText(
                TourConfirmationActivity.displayTime(getIntent().getStringExtra("tour_date_time")));
        ((TextView) findViewById(R.id.tour_confirmation_contact)).setText(
                getString(R.string.tour_confirmation_sent_to, getIntent().getStringExtra("email")));
        // The button only finishes; nothing is sent or saved here.
        findViewById(R.id.tour_confirmation_done).setOnClickListener(v -> finish());
    }
}
