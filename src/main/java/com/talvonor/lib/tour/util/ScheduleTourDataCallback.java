package com.talvonor.lib.tour.util;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.talvonor.networking.model.RPTourTypes;

/**
 * Implemented by the schedule-tour screen; its pages report each step to it.
 */
public interface ScheduleTourDataCallback {

    /** A tour type was picked on the first page; isOnSite is false for a tour by video call. */
    void onItemClick(RPTourTypes rpTourTypes, boolean isOnSite);

    /** A time was picked: day of month, date (yyyy-MM-dd), time (HH:mm) and the zone offset. */
    void onItemClick(int position, String displayDate, String item, String timezoneOffset);

    /** A form field changed: its container, its view and its text. */
    void onFormTextChanged(TextInputLayout inputLayout, View view, String value);

    /** The form became valid or invalid. */
    void onUpdateSubmitUI(boolean validFormStatus);

    /** Time slots loaded (true) or failed (false). */
    void onFooterVisibility(boolean visible);

    /** The error page's button: the error's status code and its description. */
    void onFailure(int statusCode, String errorString);
}
