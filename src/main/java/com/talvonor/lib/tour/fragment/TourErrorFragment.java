/*
 * Shows the failure screen of the tour-scheduling flow. On each resume it reads the exception
 * stored in ScheduleTourActivity.mException and picks an icon, message, subtext and optional
 * button from the HTTP status; for 503 and 422 it also parses the error body. A click on the
 * button logs a tracking event for that status, then passes the status and parsed error text to
 * the ScheduleTourDataCallback host through onFailure. The view fields are bound in onViewCreated,
 * so showError depends on that having run before onResume. The error body text is cached in static
 * fields so later resumes can parse it again.
 */
package com.talvonor.lib.tour.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.ErrorType;
import com.talvonor.lib.data.api.model.LeadErrorResponse;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.tour.R;
import com.talvonor.lib.tour.activity.ScheduleTourActivity;
import com.talvonor.lib.tour.util.ScheduleTourDataCallback;
import com.talvonor.lib.tour.util.TimeSlotErrorResponse;
import com.talvonor.networking.model.RPInventory;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONObject;

public class TourErrorFragment extends BaseFragment {
    private ImageView mErrorShowIcon;
    private TextView mUnableToScheduleMessage, mUnableToScheduleSubText;
    private MaterialButton mUnableToScheduleButton;
    /**
     * HTTP status of the error on screen, passed to the host on click; it stays 0 when there is no
     * exception or no response.
     */
    private int mErrorCode;
    /**
     * Holds the parsed "message" for a 503 or "code" for a 422; the other branches of showError do
     * not assign it.
     */
    private String mErrorDesc;
    private ScheduleTourDataCallback mListener;
    private RPInventory mInventory;
    /**
     * Cache used by readErrorBody, shared by every instance: the exception whose body was read
     * last, and that body's text.
     */
    private static RetrofitException sBodyException;
    private static String sErrorBody;

    /**
     * The inventory lives only in a field and is not put into arguments, so a fragment recreated by
     * the system has it null; the listener is taken from the host again in onAttach.
     */
    public static TourErrorFragment newInstance(ScheduleTourDataCallback listener, RPInventory inventory) {
        final TourErrorFragment tourErrorFragment = new TourErrorFragment();
        tourErrorFragment.mListener = listener;
        tourErrorFragment.mInventory = inventory;
        return tourErrorFragment;
    }

    /** The host activity is the callback, so a fragment the system recreates gets it too. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity that does not implement ScheduleTourDataCallback makes this cast throw
        // ClassCastException.
        mListener = (ScheduleTourDataCallback) context;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_tour_error, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View errorLayout = view.findViewById(R.id.layout_unable_to_schedule);
        mErrorShowIcon = errorLayout.findViewById(R.id.error_show_icon);
        mUnableToScheduleMessage = errorLayout.findViewById(R.id.message_text);
        mUnableToScheduleSubText = errorLayout.findViewById(R.id.subtext_text);
        mUnableToScheduleButton = errorLayout.findViewById(R.id.tour_unable_to_schedule_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen rebuilds the views from whatever
        // ScheduleTourActivity.mException holds at that moment.
        showError();
    }

    private void showError() {
        // With no exception, or one without an HTTP response (a network failure), the generic
        // "engineers notified" state is shown with no button, and mErrorCode stays 0.
        final RetrofitException error = ScheduleTourActivity.mException;
        if (error != null && error.getResponse() != null) {
            mErrorCode = error.getResponse().code();
            // A 409 needs no body: a fixed message, no subtext, and a button offering another
            // time.
            if (mErrorCode == 409) { //TimeSlot already taken
                mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unable_to_time_slot));
                mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_time_slot_already_taken));
                mUnableToScheduleSubText.setVisibility(View.GONE);
                mUnableToScheduleButton.setVisibility(View.VISIBLE);
                mUnableToScheduleButton.setText(getResources().getString(R.string.tour_choose_different_time));
            } else if (mErrorCode == 503) { //Unable To Schedule
                try {
                    // The body is parsed into a JSONObject first, so a body that is not a JSON
                    // object throws here and falls into the catch below.
                    JSONObject jsonObject = new JSONObject(readErrorBody(error));
                    Gson gson = new Gson();
                    TimeSlotErrorResponse timeSlotErrorResponse = gson.fromJson(jsonObject.toString(), TimeSlotErrorResponse.class);
                    mErrorDesc = timeSlotErrorResponse.getMessage();

                    // Only these four message values get the network subtext and the retry button;
                    // any other value gets the notified state with no button. A missing message
                    // makes equals throw, which also lands in the catch.
                    if (mErrorDesc.equals("CONNECTION_REFUSED") ||
                            mErrorDesc.equals("CONNECTION_TIMEOUT") ||
                            mErrorDesc.equals("REQUEST_ERROR") ||
                            mErrorDesc.equals("HOST_NOT_FOUND")) {
                        //Network or Server error
                        mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                        mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
                        mUnableToScheduleSubText.setVisibility(View.VISIBLE);
                        mUnableToScheduleSubText.setText("(Network Or Server Error)");
                        mUnableToScheduleButton.setVisibility(View.VISIBLE);
                        mUnableToScheduleButton.setText(getResources().getString(R.string.tour_unable_to_schedule_btn_txt));
                    } else {
                        mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                        mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
                        mUnableToScheduleSubText.setVisibility(View.VISIBLE);
                        mUnableToScheduleSubText.setText("(Our Engineers Have Been Notified)");
                        mUnableToScheduleButton.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                    mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
                    mUnableToScheduleSubText.setVisibility(View.VISIBLE);
                    mUnableToScheduleSubText.setText("(Our Engineers Have Been Notified)");
                    mUnableToScheduleButton.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else if (mErrorCode == 422) { //Validation error
                try {
                    JSONObject jsonObject = new JSONObject(readErrorBody(error));
                    Gson gson = new Gson();
                    LeadErrorResponse errorResponse = gson.fromJson(jsonObject.toString(), LeadErrorResponse.class);
                    // For 422 the description holds the response's code, not its message.
                    mErrorDesc = errorResponse.getCode();

                    if (mErrorDesc.equals("VALIDATION_ERROR")) {
                        // Uses the first error entry named "type": it switches to the tour-type
                        // message and choose-different-type button, and break ends the scan. If no
                        // entry matches, this branch changes no view. A null errors list throws
                        // and is caught below.
                        for (ErrorType errorType : errorResponse.getErrors()) {
                            if (!TextUtils.isEmpty(errorType.getName()) && errorType.getName().equals("type")) {
                                mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                                mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_type_not_available));
                                mUnableToScheduleSubText.setVisibility(View.GONE);
                                mUnableToScheduleButton.setVisibility(View.VISIBLE);
                                mUnableToScheduleButton.setText(getResources().getString(R.string.tour_choose_different_type));
                                break;
                            }
                        }
                    } else  {
                        mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                        mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
                        mUnableToScheduleSubText.setVisibility(View.VISIBLE);
                        mUnableToScheduleSubText.setText("(Our Engineers Have Been Notified)");
                        mUnableToScheduleButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                    mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
                    mUnableToScheduleSubText.setVisibility(View.VISIBLE);
                    mUnableToScheduleSubText.setText("(Our Engineers Have Been Notified)");
                    mUnableToScheduleButton.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else { //All other errors
                mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
                mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
                mUnableToScheduleSubText.setVisibility(View.VISIBLE);
                mUnableToScheduleSubText.setText("(Our Engineers Have Been Notified)");
                mUnableToScheduleButton.setVisibility(View.GONE);
            }
        } else {
            mErrorShowIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tour_unabled_schedule_icon));
            mUnableToScheduleMessage.setText(getResources().getString(R.string.tour_unable_to_schedule_txt));
            mUnableToScheduleSubText.setVisibility(View.VISIBLE);
            mUnableToScheduleSubText.setText("(Our Engineers Have Been Notified)");
            mUnableToScheduleButton.setVisibility(View.GONE);
        }
        // Set on every path, even when the button is hidden. Only 409, 503 and 422 are tracked.
        // For example, a 503 with message REQUEST_ERROR logs schedule_tour_submission_retry and
        // then calls onFailure(503, "REQUEST_ERROR").
        mUnableToScheduleButton.setOnClickListener(view -> {
            if (mErrorCode == 409) {
                mTrackingUtil.trackScheduleTourEvents("schedule_different_time_slot");
            } else if (mErrorCode == 503) {
                mTrackingUtil.trackScheduleTourEvents("schedule_tour_submission_retry");
            } else if (mErrorCode == 422) {
                mTrackingUtil.trackScheduleTourEvents("schedule_different_type");
            }
            onUnableToSchedule();
        });
    }

    /**
     * Returns the error body text. It reads the response only when error is a different object
     * (compared by reference) from the one cached last time. The body's string() consumes its
     * stream, so the cache lets a later showError for the same exception, such as after another
     * resume, parse the same text again.
     */
    private static String readErrorBody(RetrofitException error) throws IOException {
        if (error != sBodyException) {
            sErrorBody = error.getResponse().errorBody().string();
            sBodyException = error;
        }
        return sErrorBody;
    }

    /**
     * Needs mListener, which onAttach sets, so it should only run while the fragment is attached.
     */
    private void onUnableToSchedule() {
        mListener.onFailure(mErrorCode, mErrorDesc);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onSessionCreated(String sessionId, Bundle bundle) {
    }
}
