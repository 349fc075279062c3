/*
 * Shows tour time slots for one property and reports the chosen slot to the host's
 * ScheduleTourDataCallback. It shows either three consecutive days side by side or, for vendors
 * whose name contains "UDR", a single day. The first onResume builds the window from today, and
 * the arrow buttons shift it; each shift rebuilds the labels and dateList, then loadTimeSlots asks
 * mService for those dates. TimeSlotsRequestCallback either hands the body to setData, which fills
 * one RecyclerView per day from a merged, sorted list of times, or switches to an error panel. A
 * tapped slot goes through onItemClicked, which keeps at most one pick in mDateTimeMap and
 * mSelectedDateTime, while in three-day mode the touch and scroll listeners make the columns
 * scroll together.
 */
package com.talvonor.lib.tour.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.tour.R;
import com.talvonor.lib.tour.activity.ScheduleTourActivity;
import com.talvonor.lib.tour.adapter.TourTimeAdapter;
import com.talvonor.lib.tour.util.DateModel;
import com.talvonor.lib.tour.util.DateUtil;
import com.talvonor.lib.tour.util.ScheduleTourDataCallback;
import com.talvonor.lib.tour.util.TimeSlotErrorResponse;
import com.talvonor.lib.tour.util.TimeSlotsOkResponse;
import com.talvonor.networking.model.RPInventory;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TourDateTimeFragment extends BaseFragment
        implements TourTimeAdapter.OnTimeClickListener{

    /**
     * Receives footer visibility changes and the chosen slot; set by newInstance and replaced in
     * onAttach by the host activity.
     */
    private ScheduleTourDataCallback mDataCallBack;
    private AppCompatImageView mNextButton;
    private AppCompatImageView mPreviousButton;
    private ProgressBar mProgressBar;
    private RelativeLayout timesLayout;
    private TextView mTimeSlotsNotAvailable;
    private TextView subText;
    private View loadTimeSlots;
    private MaterialButton retry;

    // Day and date labels
    private TextView day1;
    private TextView day2;
    private TextView day3;
    private TextView date1;
    private TextView date2;
    private TextView date3;

    // RecyclerViews for each date
    private RecyclerView mRecyclerView01;
    private RecyclerView mRecyclerView02;
    private RecyclerView mRecyclerView03;

    // Adapters for each RecyclerView
    private TourTimeAdapter dateOneAdapter;
    private TourTimeAdapter dateTwoAdapter;
    private TourTimeAdapter dateThreeAdapter;

    // Lists for dates
    private final List<String> dateList = new ArrayList<>();
    /**
     * modelList holds the label pair (weekday or "Today", day of month) for each shown day, and
     * dateList holds the same days as yyyy-MM-dd strings in the same order; both are rebuilt
     * together by setOneDate or setThreeDates and read by index 0 to 2 elsewhere, so their size
     * has to match the mode.
     */
    private final List<DateModel> modelList = new ArrayList<>();

    // Date formatters
    private final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Parses slot timestamps after their trailing six-character offset has been cut off; setData
     * then reformats the parsed value as HH:mm.
     */
    private final SimpleDateFormat hoursFormat = new SimpleDateFormat("yyyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * Gives the short weekday label used for every shown day other than today.
     */
    private final SimpleDateFormat dayformat = new SimpleDateFormat("EEE", Locale.getDefault());

    // Other member variables
    private int draggingView = -1;
    /**
     * Tag (0, 1 or 2) of the column where the latest touch gesture started; the scroll listener
     * only forwards scrolls coming from that column.
     */
    private int mTouchedRvTag = 0;
    /**
     * First and last shown day as yyyy-MM-dd; the arrows step from these and compare them with
     * today.
     */
    private String mFirstDate;
    private String mLastDate;
    /**
     * Keyed by the day-of-month number of each shown day, valued with the selected row position or
     * -1 for none; the same map object goes to every adapter, so a change is seen by all columns
     * after notifyDataSetChanged.
     */
    private HashMap<Integer, Integer> mDateTimeMap;
    /**
     * Keeps the last pick across window changes: the day-of-month number mapped to a one-entry map
     * of row position to time text; setData uses it to rebuild mDateTimeMap for whichever shown
     * day carries that number.
     */
    private HashMap<Integer, HashMap<Integer, String>> mSelectedDateTime = new HashMap<>();
    private RPInventory mInventory;
    /**
     * Offset of the first slot value removeLastChars ever handled; getSlotTimeZone falls back to
     * it when a day has no offset of its own.
     */
    private String mTimeZone;
    /**
     * Response date key mapped to the offset of that day's last slot value, since each value
     * overwrites the one before.
     */
    private final HashMap<String, String> mDateTimeZones = new HashMap<>();
    private String type;
    private Date udrDate;
    /**
     * Lets onResume build the window only on the first resume of this instance, so coming back to
     * the screen keeps the current window and pick.
     */
    private int count = 0;

    /**
     * Stores the inventory in the arguments; the host activity must implement
     * ScheduleTourDataCallback, because onAttach casts it and replaces the callback set here.
     */
    public static TourDateTimeFragment newInstance(ScheduleTourDataCallback callback,
                                                   RPInventory inventory) {
        TourDateTimeFragment fragment = new TourDateTimeFragment();
        fragment.mDataCallBack = callback;
        Bundle args = new Bundle();
        args.putParcelable("inventory", inventory);
        fragment.setArguments(args);
        return fragment;
    }

    /** The host activity is the callback, so a fragment the system recreates gets it too. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mDataCallBack = (ScheduleTourDataCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so a fragment the system restores keeps its inventory.
        mInventory = getArguments() == null ? null : getArguments().getParcelable("inventory");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_date_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize UI components
        initializeViews(view);

        // Set layout managers for RecyclerViews
        mRecyclerView01.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView02.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView03.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set click listeners
        mNextButton.setOnClickListener(view1 -> {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_right_arrow");
            // The arrow stays disabled until enableArrowsAndRetry runs after the reply, so
            // repeated taps cannot start overlapping loads.
            mNextButton.setClickable(false);
            mNextButton.setEnabled(false);

            // Single-day mode steps one day past mLastDate while it is at most 27 whole days
            // ahead; three-day mode starts the next window the day after mLastDate while it is at
            // most 25 days ahead. With the clock at 10:00 and mLastDate 26 calendar days away, the
            // gap is 25 days 14 hours, truncated to 25, so a three-day window still moves.
            if (mInventory != null && mInventory.getScheduleTour() != null
                    && mInventory.getScheduleTour().getVendor().contains("UDR")) {
                if (getDifference(new Date(),stringToDate(mLastDate)) <= 27) {
                    setOneDate(DateUtil.addDays(stringToDate(mLastDate), 1),1);
                }
            } else {
                if (getDifference(new Date(),stringToDate(mLastDate)) <= 25) {
                    setThreeDates(DateUtil.addDays(stringToDate(mLastDate), 1),+1);
                }
            }
        });

        mPreviousButton.setOnClickListener(view12 -> {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_left_arrow");
            mPreviousButton.setClickable(false);
            mPreviousButton.setEnabled(false);
            if (mInventory != null && mInventory.getScheduleTour() != null
                    && mInventory.getScheduleTour().getVendor().contains("UDR")) {
                // Nothing happens once the window starts today, so the window never reaches before
                // today. In three-day mode, passing -1 makes setThreeDates walk backward from the
                // date DateUtil.minusDays returns, so that date becomes the last day shown.
                if (!mFirstDate.equals(dateformat.format(new Date()))) {
                    setOneDate(DateUtil.minusDays(stringToDate(mFirstDate), -1),-1);
                }
            } else {
                if (!mFirstDate.equals(dateformat.format(new Date()))) {
                    setThreeDates(DateUtil.minusDays(stringToDate(mFirstDate), -1),-1);
                }
            }
        });

        retry.setOnClickListener(view13 -> {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_retry");
            // Retry reloads the current dateList; the button stays disabled until a reply
            // re-enables it.
            retry.setClickable(false);
            retry.setEnabled(false);
            loadTimeSlots();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip this block, so the listeners below are added once per instance and
        // not stacked.
        if(count == 0){
            count++;
            if (mInventory != null && mInventory.getScheduleTour() != null
                    && mInventory.getScheduleTour().getVendor().contains("UDR")) {
                // Single-day mode only uses the first column; the other two are hidden and get no
                // tags or scroll sync.
                setOneDate(new Date(),1);
                mRecyclerView02.setVisibility(View.GONE);
                mRecyclerView03.setVisibility(View.GONE);
            } else {
                setThreeDates(new Date(),1);
                // Set tags for RecyclerViews
                mRecyclerView01.setTag(0);
                mRecyclerView02.setTag(1);
                mRecyclerView03.setTag(2);

                // Add OnScrollListener
                mRecyclerView01.addOnScrollListener(scrollListener);
                mRecyclerView02.addOnScrollListener(scrollListener);
                mRecyclerView03.addOnScrollListener(scrollListener);

                // Add OnItemTouchListener
                mRecyclerView01.addOnItemTouchListener(touchListener);
                mRecyclerView02.addOnItemTouchListener(touchListener);
                mRecyclerView03.addOnItemTouchListener(touchListener);
            }
        }
    }

    /**
     * Returns whole days from date to lastDate by integer division, which truncates toward zero: a
     * gap of 2 days 23 hours gives 2, and a lastDate less than a day before date gives 0.
     */
    private long getDifference(Date date, Date lastDate) {
        long diff = lastDate.getTime() - date.getTime();
        long daysDiff = diff / (1000 * 60 * 60 * 24);
        return daysDiff;
    }
    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onSessionCreated(String sessionId, Bundle authParameters) {
    }

    /**
     * Parses a yyyy-MM-dd string to midnight of that day in the default zone; on a parse failure
     * the trace is printed and the current time is returned.
     */
    private Date stringToDate(String aDate) {
        Date mDate = new Date();
        try {
            mDate = dateformat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    /**
     * Parses with hoursFormat instead; on a parse failure it also returns the current time.
     */
    private Date stringToHours(String aDate) {
        Date mDate = new Date();
        try {
            mDate = hoursFormat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    /**
     * Shows the label pair in the middle slot, with "Today" or the short weekday over the day of
     * month, and makes that one day both mFirstDate and mLastDate. The back arrow is hidden when
     * that day is today and the next arrow when it is more than 27 days ahead, then slots are
     * requested.
     */
    private void setOneDate(Date input, int type) {
        modelList.clear();
        dateList.clear();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(input);

        if(dateformat.format(calendar.getTime()).equals(dateformat.format(new Date()))){
            modelList.add(new DateModel("Today", "" + calendar.get(Calendar.DAY_OF_MONTH)));
        }else{
            modelList.add(new DateModel(dayformat.format(calendar.getTime()), "" + calendar.get(Calendar.DAY_OF_MONTH)));
        }
        dateList.add(dateformat.format(calendar.getTime()));
        day2.setText(modelList.get(0).getDay());
        date2.setText(modelList.get(0).getDate());
        mFirstDate = dateList.get(0);
        mLastDate = dateList.get(0);

        if(dateList.contains(dateformat.format(new Date()))){
            mPreviousButton.setVisibility(View.INVISIBLE);
        }else{
            mPreviousButton.setVisibility(View.VISIBLE);
        }
        if(getDifference(new Date(),stringToDate(mLastDate)) <= 27){
            mNextButton.setVisibility(View.VISIBLE);
        }else{
            mNextButton.setVisibility(View.INVISIBLE);
        }

        loadTimeSlots();
    }
    /**
     * Collects three days from input, stepping by type. With type 1 from day X the window is X,
     * X+1, X+2; with -1 it collects X, X-1, X-2, and the reversal turns that into X-2, X-1, X, so
     * both lists always run forward in time. Labels, mFirstDate and mLastDate follow, the next
     * arrow hides once mLastDate is more than 25 days ahead, and slots are requested.
     */
    private void setThreeDates(Date input, int type) {
        modelList.clear();
        dateList.clear();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(input);

        for (int i = 0; i < 3; i++) {
            if(dateformat.format(calendar.getTime()).equals(dateformat.format(new Date()))){
                modelList.add(new DateModel("Today", "" + calendar.get(Calendar.DAY_OF_MONTH)));
            }else{
                modelList.add(new DateModel(dayformat.format(calendar.getTime()), "" + calendar.get(Calendar.DAY_OF_MONTH)));
            }
            dateList.add(dateformat.format(calendar.getTime()));

            // Calendar.add rolls the month and year over, so a window can span a month end.
            calendar.add(Calendar.DATE, type);// number of days to add
        }
        if(type == -1){
            Collections.reverse(dateList);
            Collections.reverse(modelList);
        }
        day1.setText(modelList.get(0).getDay());
        day2.setText(modelList.get(1).getDay());
        day3.setText(modelList.get(2).getDay());
        date1.setText(modelList.get(0).getDate());
        date2.setText(modelList.get(1).getDate());
        date3.setText(modelList.get(2).getDate());
        mFirstDate = dateList.get(0);
        mLastDate = dateList.get(2);

        // The back arrow hides whenever today is one of the shown days.
        if(dateList.contains(dateformat.format(new Date()))){
            mPreviousButton.setVisibility(View.INVISIBLE);
        }else{
            mPreviousButton.setVisibility(View.VISIBLE);
        }
        if(getDifference(new Date(),stringToDate(mLastDate)) <= 25){
            mNextButton.setVisibility(View.VISIBLE);
        }else{
            mNextButton.setVisibility(View.INVISIBLE);
        }



        loadTimeSlots();
    }

    /**
     * Shows the spinner and hides every column and message until the reply arrives. The request
     * carries the vendor, the property id, the activity's current tour type name and the shown
     * days joined by commas, so three days are sent as "d1,d2,d3". Without mService or a schedule
     * tour, no request is sent.
     */
    private void loadTimeSlots() {
        mProgressBar.setVisibility(View.VISIBLE);
        timesLayout.setVisibility(View.VISIBLE);
        loadTimeSlots.setVisibility(View.GONE);
        mTimeSlotsNotAvailable.setVisibility(View.GONE);
        if (mInventory != null && mInventory.getScheduleTour() != null
                && mInventory.getScheduleTour().getVendor().contains("UDR")) {
            mRecyclerView01.setVisibility(View.GONE);
        } else {
            mRecyclerView01.setVisibility(View.GONE);
            mRecyclerView02.setVisibility(View.GONE);
            mRecyclerView03.setVisibility(View.GONE);
        }

        if (mService != null && mInventory != null && mInventory.getScheduleTour() != null) {
            mService.getTourTimeSlots(mInventory.getScheduleTour().getVendor(), mInventory.getScheduleTour().getPropertyId(),
                    ScheduleTourActivity.rpTourType.getName(),
                    TextUtils.join(",", dateList)).enqueue(new TimeSlotsRequestCallback());
        }
    }

    /**
     * Routes the reply: a 200 turns the footer on and passes the body text to setData, and any
     * other code, 2xx or not, goes to onError.
     */
    private class TimeSlotsRequestCallback implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            mProgressBar.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                if (response.code() == 200) {

                    mDataCallBack.onFooterVisibility(true);

                    try {
                        // The whole body is read into one string; an IOException here is only
                        // printed.
                        setData(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    onError(new RPErrorResponse(response));
                }
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            mProgressBar.setVisibility(View.GONE);
            // An RPErrorResponse throwable first goes through onError and then still runs the
            // checks below.
            if (t instanceof RPErrorResponse) {
                onError(new RPErrorResponse(t));
            }
            // A network failure is a RetrofitException without a response; it takes the
            // network-error branch below.
            if (t instanceof RetrofitException && ((RetrofitException) t).getResponse() != null) {
                enableControlsAfterError();
                RetrofitException ex = (RetrofitException) t;
                // The status code is tracked before branching, so every failure that carries a
                // response is recorded.
                int API_CODE = ex.getResponse().code();
                mTrackingUtil.trackTourApiErrorCode("" + API_CODE, "schedule_tour_time_slots_error_code");
                // A 503 body is read as TimeSlotErrorResponse: the four connection-type messages
                // get the network text with a retry button, while any other message, an unreadable
                // body or a non-503 code gets the notified text without retry.
                if (API_CODE == 503) {
                    try {
                        JSONObject tSlotsErrorResult = new JSONObject(ex.getResponse().errorBody().string());
                        TimeSlotErrorResponse timeSlotErrorResponse = new Gson().fromJson(tSlotsErrorResult.toString(), TimeSlotErrorResponse.class);
                        if (timeSlotErrorResponse.getMessage().equals("CONNECTION_REFUSED") || timeSlotErrorResponse.getMessage().equals("CONNECTION_TIMEOUT") || timeSlotErrorResponse.getMessage().equals("REQUEST_ERROR") || timeSlotErrorResponse.getMessage().equals("HOST_NOT_FOUND")) {
                            showLoadError("(Network Or Server Error)", true);
                        } else {
                            showLoadError("(Our Engineers Have Been Notified)", false);
                        }
                    } catch (Exception e) {
                        showLoadError("(Our Engineers Have Been Notified)", false);
                        e.printStackTrace();
                    }
                } else {
                    showLoadError("(Our Engineers Have Been Notified)", false);
                }
            } else {
                enableControlsAfterError();
                showLoadError("(Network Or Server Error)", true);
            }
        }

        /**
         * Turns the footer off, re-enables the controls and shows the load panel with the notified
         * text and no retry button, hiding the spinner and every column.
         */
        private void onError(RPErrorResponse error) {
            enableControlsAfterError();
            mProgressBar.setVisibility(View.GONE);
            timesLayout.setVisibility(View.GONE);
            loadTimeSlots.setVisibility(View.VISIBLE);
            mTimeSlotsNotAvailable.setVisibility(View.GONE);
            if (mInventory.getScheduleTour().getVendor().contains("UDR")) {
                mRecyclerView01.setVisibility(View.GONE);
            } else {
                mRecyclerView01.setVisibility(View.GONE);
                mRecyclerView02.setVisibility(View.GONE);
                mRecyclerView03.setVisibility(View.GONE);
            }

            subText.setText("(Our Engineers Have Been Notified)");

            retry.setVisibility(View.GONE);
        }
    }

    /** After a failed load: hides the footer and turns the arrows and retry back on. */
    private void enableControlsAfterError() {
        mDataCallBack.onFooterVisibility(false);
        enableArrowsAndRetry();
    }

    /**
     * Undoes the disabling done by the arrow and retry click handlers; it runs after a parsed
     * reply as well as after errors.
     */
    private void enableArrowsAndRetry() {
        mNextButton.setClickable(true);
        mNextButton.setEnabled(true);
        mPreviousButton.setClickable(true);
        mPreviousButton.setEnabled(true);
        retry.setClickable(true);
        retry.setEnabled(true);
    }

    /** Shows message in place of the time columns, with the retry button only when showRetry. */
    private void showLoadError(String message, boolean showRetry) {
        timesLayout.setVisibility(View.GONE);
        loadTimeSlots.setVisibility(View.VISIBLE);
        mTimeSlotsNotAvailable.setVisibility(View.GONE);
        subText.setText(message);
        retry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }

    /**
     * The reply's result field is itself a JSON text whose keys are matched against the yyyy-MM-dd
     * strings in dateList, each holding timestamps with a trailing offset. Each timestamp becomes
     * HH:mm, the lists for the shown days are taken, and their union is de-duplicated and sorted.
     * Any exception drops to the error panel without retry.
     */
    private void setData(String responseBody) {
        try {
            timesLayout.setVisibility(View.VISIBLE);
            loadTimeSlots.setVisibility(View.GONE);
            mTimeSlotsNotAvailable.setVisibility(View.GONE);
            // The columns are made visible before parsing; the empty-list and catch branches hide
            // them again.
            if (mInventory.getScheduleTour().getVendor().contains("UDR")) {
                mRecyclerView01.setVisibility(View.VISIBLE);
            }else {
                mRecyclerView01.setVisibility(View.VISIBLE);
                mRecyclerView02.setVisibility(View.VISIBLE);
                mRecyclerView03.setVisibility(View.VISIBLE);
            }
            JSONObject jsonObject = new JSONObject(responseBody);

            final TimeSlotsOkResponse data = new Gson().fromJson(jsonObject.toString(), TimeSlotsOkResponse.class);
            // Copies the reply's SMS opt-in flag into the static field on ScheduleTourActivity.
            ScheduleTourActivity.mSmsOptIn = data.getSmsOptIn();
            JSONObject object = new JSONObject(data.getResult());
            Iterator<String> keys = object.keys();

            HashMap<String, ArrayList<String>> listdata = new HashMap<>();

            List<String> dateTimeSlots = new ArrayList<>();
            List<String> dateTimeSlots2 = new ArrayList<>();
            List<String> dateTimeSlots3 = new ArrayList<>();
            List<String> dateTimeSlots4 = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray jsonArray = object.getJSONArray(key);
                ArrayList<String> valuesList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A value ending "T09:30:00-05:00" loses "-05:00", parses, and is stored as
                    // "09:30", while the six cut characters go into mDateTimeZones for this day. A
                    // value shorter than six characters makes substring throw, which the outer
                    // catch handles.
                    String timeZoneRemoved = (removeLastChars(jsonArray.getString(i), 6));
                    Date date = hoursFormat.parse(timeZoneRemoved);
                    mDateTimeZones.put(key, jsonArray.getString(i).substring(jsonArray.getString(i).length() - 6));
                    DateFormat dateFormat1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    String time1st = dateFormat1.format(date);
                    valuesList.add(time1st);
                }

                listdata.put(key, valuesList);
            }
            // This uses contains, like the other vendor checks, so only the single shown date is
            // read when the display is set up for a single column.
            if (mInventory.getScheduleTour().getVendor().contains("UDR")) {

                // A shown day missing from the reply keeps its empty list, so its column has no
                // slots of its own.
                if (listdata.containsKey(dateList.get(0)))
                    dateTimeSlots = listdata.get(dateList.get(0));

            } else {
                if (listdata.containsKey(dateList.get(0)))
                    dateTimeSlots = listdata.get(dateList.get(0));

                if (listdata.containsKey(dateList.get(1)))
                    dateTimeSlots2 = listdata.get(dateList.get(1));

                if (listdata.containsKey(dateList.get(2)))
                    dateTimeSlots3 = listdata.get(dateList.get(2));
            }
            if (dateTimeSlots != null) {
                dateTimeSlots4.addAll(dateTimeSlots);
            }

            if (dateTimeSlots2 != null) {
                dateTimeSlots4.addAll(dateTimeSlots2);
            }

            if (dateTimeSlots3 != null) {
                dateTimeSlots4.addAll(dateTimeSlots3);
            }

            // Passing through a HashSet drops duplicates, and sorting zero-padded HH:mm text is
            // chronological: day one with 09:00 and 10:00 plus day two with 10:00 and 11:30 gives
            // 09:00, 10:00, 11:30.
            Set<String> hs = new HashSet<>();
            hs.addAll(dateTimeSlots4);

            List<String> mMasterList = new ArrayList<>(hs);
            Collections.sort(mMasterList);

            // Controls come back before the columns are built, so the arrows work even when no day
            // has slots.
            enableArrowsAndRetry();

            // An empty master list means no shown day has a slot, so the columns are hidden and
            // the not-available text is shown instead.
            if (mMasterList.size() > 0) {
                if (mInventory.getScheduleTour().getVendor().contains("UDR")) {
                    mDateTimeMap = new HashMap<>(1);
                    // Restores an earlier pick: a shown day whose day-of-month number is a key in
                    // mSelectedDateTime gets that row position and every other shown day gets -1;
                    // with no earlier pick each shown day starts at -1.
                    if (null != mSelectedDateTime && mSelectedDateTime.size() > 0) {
                        for (DateModel model : modelList) {
                            if (mSelectedDateTime.containsKey(Integer.valueOf(model.getDate()))) {
                                Iterator it = mSelectedDateTime.get(Integer.valueOf(model.getDate())).entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    int pos = (int) pair.getKey();
                                    String time = (String) pair.getValue();
                                    mDateTimeMap.put(Integer.valueOf(model.getDate()), pos);
                                }
                            } else {
                                mDateTimeMap.put(Integer.valueOf(model.getDate()), -1);
                            }
                        }
                    } else {
                        mDateTimeMap.put(Integer.valueOf(modelList.get(0).getDate()), -1);
                    }
                    // Each adapter receives the shared master list, its own day's slots, this
                    // fragment as click listener, the shared selection map, and its day-of-month
                    // text, which onItemClicked matches against item.
                    dateOneAdapter = new TourTimeAdapter(getContext(), mMasterList, dateTimeSlots, this, mDateTimeMap, modelList.get(0).getDate());
                    mRecyclerView01.setAdapter(dateOneAdapter);
                    dateOneAdapter.notifyDataSetChanged();
                } else {
                    // Same restore as the single-day branch, but over all three shown days and
                    // with three adapters.
                    mDateTimeMap = new HashMap<>(3);

                    if (null != mSelectedDateTime && mSelectedDateTime.size() > 0) {
                        for (DateModel model : modelList) {
                            if (mSelectedDateTime.containsKey(Integer.valueOf(model.getDate()))) {
                                Iterator it = mSelectedDateTime.get(Integer.valueOf(model.getDate())).entrySet().iterator();
                                while (it.hasNext()) {
                                    Map.Entry pair = (Map.Entry) it.next();
                                    int pos = (int) pair.getKey();
                                    String time = (String) pair.getValue();
                                    mDateTimeMap.put(Integer.valueOf(model.getDate()), pos);
                                }
                            } else {
                                mDateTimeMap.put(Integer.valueOf(model.getDate()), -1);
                            }
                        }
                    } else {
                        mDateTimeMap.put(Integer.valueOf(modelList.get(0).getDate()), -1);
                        mDateTimeMap.put(Integer.valueOf(modelList.get(1).getDate()), -1);
                        mDateTimeMap.put(Integer.valueOf(modelList.get(2).getDate()), -1);
                    }
                    dateOneAdapter = new TourTimeAdapter(getContext(), mMasterList, dateTimeSlots, this, mDateTimeMap, modelList.get(0).getDate());
                    dateTwoAdapter = new TourTimeAdapter(getContext(), mMasterList, dateTimeSlots2, this, mDateTimeMap, modelList.get(1).getDate());
                    dateThreeAdapter = new TourTimeAdapter(getContext(), mMasterList, dateTimeSlots3, this, mDateTimeMap, modelList.get(2).getDate());
                    mRecyclerView01.setAdapter(dateOneAdapter);
                    mRecyclerView02.setAdapter(dateTwoAdapter);
                    mRecyclerView03.setAdapter(dateThreeAdapter);
                    dateOneAdapter.notifyDataSetChanged();
                    dateTwoAdapter.notifyDataSetChanged();
                    dateThreeAdapter.notifyDataSetChanged();

                }
            } else {
                if (mInventory.getScheduleTour().getVendor().contains("UDR")) {
                    mRecyclerView01.setVisibility(View.GONE);
                } else {
                    mRecyclerView01.setVisibility(View.GONE);
                    mRecyclerView02.setVisibility(View.GONE);
                    mRecyclerView03.setVisibility(View.GONE);
                }
                mTimeSlotsNotAvailable.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            enableControlsAfterError();
            showLoadError("(Our Engineers Have Been Notified)", false);
        }
    }


    /**
     * @param str          String value to be cleaned of extra characters
     * @param charsToCrop  amount of last characters
     * @return String value with characters removed
     */
    public String removeLastChars(String str, int charsToCrop) {

        // Null or empty input comes back unchanged. The first non-empty call also stores the last
        // six characters in mTimeZone, and later calls never change it; a string shorter than
        // charsToCrop makes substring throw StringIndexOutOfBoundsException.
        if (str != null && !str.isEmpty()) {
            String xString = str.substring(0, str.length() - charsToCrop);
            if (mTimeZone == null) {

                // Remember the trailing zone offset of the first value
                String xString_1 = str.substring(str.length() - 6);
                mTimeZone = (xString_1);
            }

            return xString;
        }
        return str;
    }

    /**
     * Returns the offset setData recorded for this yyyy-MM-dd day, otherwise the first offset ever
     * seen, and null if neither exists.
     */
    private String getSlotTimeZone(String day) {
        String zone = mDateTimeZones.get(day);
        return zone != null ? zone : mTimeZone;
    }

    //recycler view touch listener used for syncing their scroll actions
    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Records the column where the gesture starts; returning false leaves the touch to the
            // RecyclerView itself.
            mTouchedRvTag = (int) rv.getTag();
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }
    };

    //used for syncing their scroll actions
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the touched column forwards its dx and dy to the other two, found by tag. Their
            // own onScrolled calls then see a tag other than mTouchedRvTag and stop, so the scroll
            // does not echo back.
            if ((int) recyclerView.getTag() == mTouchedRvTag) {
                for (int i = 0; i < 3; i++) {
                    if (i != (int) recyclerView.getTag()) {
                        RecyclerView otherColumn = getView().findViewWithTag(i);
                        otherColumn.scrollBy(dx, dy);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * item is matched against the day-of-month of each shown column; that column's entry gets pos,
     * the others get -1, and mSelectedDateTime is replaced so only this pick remains. The callback
     * receives item, the full yyyy-MM-dd day, the time text and its offset from getSlotTimeZone.
     * Before any slots are loaded, while mDateTimeMap is null or empty, a tap is only tracked.
     */
    @Override
    public void onItemClicked(int item, int pos, String date) {
        mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_time");
        if (null != mDateTimeMap && mDateTimeMap.size() > 0) {
            if (mInventory.getScheduleTour() != null && mInventory.getScheduleTour().getVendor().contains("UDR")) {
                if (item == Integer.parseInt(modelList.get(0).getDate())) {
                    mDateTimeMap.put(Integer.valueOf(modelList.get(0).getDate()), pos);
                    dateOneAdapter.notifyDataSetChanged();
                    mSelectedDateTime = new HashMap<>(1);
                    HashMap<Integer, String> mTimeMap = new HashMap<>(1);
                    mTimeMap.put(pos, date);
                    mSelectedDateTime.put(Integer.valueOf(modelList.get(0).getDate()), mTimeMap);
                    mDataCallBack.onItemClick(item, dateList.get(0), date, getSlotTimeZone(dateList.get(0)));
                }
            } else {
                if (item == Integer.parseInt(modelList.get(0).getDate())) {
                    // All three adapters are notified because they share mDateTimeMap and any of
                    // them could be showing the previous pick.
                    mDateTimeMap.put(Integer.valueOf(modelList.get(0).getDate()), pos);
                    mDateTimeMap.put(Integer.valueOf(modelList.get(1).getDate()), -1);
                    mDateTimeMap.put(Integer.valueOf(modelList.get(2).getDate()), -1);
                    dateOneAdapter.notifyDataSetChanged();
                    dateTwoAdapter.notifyDataSetChanged();
                    dateThreeAdapter.notifyDataSetChanged();
                    mSelectedDateTime = new HashMap<>();
                    HashMap<Integer, String> mTimeMap = new HashMap<>(1);
                    mTimeMap.put(pos, date);
                    mSelectedDateTime.put(Integer.valueOf(modelList.get(0).getDate()), mTimeMap);
                    mDataCallBack.onItemClick(item, dateList.get(0), date, getSlotTimeZone(dateList.get(0)));
                } else if (item == Integer.parseInt(modelList.get(1).getDate())) {
                    mDateTimeMap.put(Integer.valueOf(modelList.get(0).getDate()), -1);
                    mDateTimeMap.put(Integer.valueOf(modelList.get(1).getDate()), pos);
                    mDateTimeMap.put(Integer.valueOf(modelList.get(2).getDate()), -1);
                    dateOneAdapter.notifyDataSetChanged();
                    dateTwoAdapter.notifyDataSetChanged();
                    dateThreeAdapter.notifyDataSetChanged();
                    mSelectedDateTime = new HashMap<>();
                    HashMap<Integer, String> mTimeMap = new HashMap<>(1);
                    mTimeMap.put(pos, date);
                    mSelectedDateTime.put(Integer.valueOf(modelList.get(1).getDate()), mTimeMap);
                    mDataCallBack.onItemClick(item, dateList.get(1), date, getSlotTimeZone(dateList.get(1)));
                } else if (item == Integer.parseInt(modelList.get(2).getDate())) {
                    mDateTimeMap.put(Integer.valueOf(modelList.get(0).getDate()), -1);
                    mDateTimeMap.put(Integer.valueOf(modelList.get(1).getDate()), -1);
                    mDateTimeMap.put(Integer.valueOf(modelList.get(2).getDate()), pos);
                    dateOneAdapter.notifyDataSetChanged();
                    dateTwoAdapter.notifyDataSetChanged();
                    dateThreeAdapter.notifyDataSetChanged();
                    mSelectedDateTime = new HashMap<>();
                    HashMap<Integer, String> mTimeMap = new HashMap<>(1);
                    mTimeMap.put(pos, date);
                    mSelectedDateTime.put(Integer.valueOf(modelList.get(2).getDate()), mTimeMap);
                    mDataCallBack.onItemClick(item, dateList.get(2), date, getSlotTimeZone(dateList.get(2)));
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the selection map that the adapters share.
        if (null != mDateTimeMap && mDateTimeMap.size() > 0) {
            mDateTimeMap.clear();
        }
    }

    /**
     * subText and retry are looked up inside the loadTimeSlots panel, so the layout has to nest
     * them there.
     */
    private void initializeViews(View view) {
        // Initialize UI components
        day1 = view.findViewById(R.id.day_of_month_text_view_01);
        day2 = view.findViewById(R.id.day_of_month_text_view_02);
        day3 = view.findViewById(R.id.day_of_month_text_view_03);
        date1 = view.findViewById(R.id.date_of_month_text_view_01);
        date2 = view.findViewById(R.id.date_of_month_text_view_02);
        date3 = view.findViewById(R.id.date_of_month_text_view_03);
        mRecyclerView01 = view.findViewById(R.id.time_slots_recycler_view_01);
        mRecyclerView02 = view.findViewById(R.id.time_slots_recycler_view_02);
        mRecyclerView03 = view.findViewById(R.id.time_slots_recycler_view_03);
        mPreviousButton = view.findViewById(R.id.previous_dates_btn);
        mNextButton = view.findViewById(R.id.next_dates_btn);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mTimeSlotsNotAvailable = view.findViewById(R.id.time_slots_not_available_text);
        timesLayout = view.findViewById(R.id.times_layout);
        loadTimeSlots = view.findViewById(R.id.load_time_slots);
        subText = loadTimeSlots.findViewById(R.id.subtext);
        retry = loadTimeSlots.findViewById(R.id.tour_unable_to_time_slot_btn);
    }
}
