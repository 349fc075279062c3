/*
 * Runs a four-page tour-booking flow in a pager that moves only through its bottom buttons and
 * failure handlers: pick a tour type, pick a date and time slot, fill in a contact form, and an
 * error page. The page fragments report choices and form text back through the
 * ScheduleTourDataCallback methods, which store them in fields and refresh the step header and the
 * Next button. On the form page, Next validates the fields and posts a schedule-tour request. Its
 * callback then posts a lead message, carrying tour details when the booking succeeded, and a
 * successful lead after a booked tour opens the confirmation screen. The property is read from the
 * launching intent in setupToolBar, which runs before the pager adapter hands it to the fragments.
 */
package com.talvonor.lib.tour.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.ErrorType;
import com.talvonor.lib.data.api.model.LeadErrorResponse;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.tour.R;
import com.talvonor.lib.tour.fragment.TourDateTimeFragment;
import com.talvonor.lib.tour.fragment.TourErrorFragment;
import com.talvonor.lib.tour.fragment.TourFormFragment;
import com.talvonor.lib.tour.fragment.TourTypeFragment;
import com.talvonor.lib.tour.util.DateUtil;
import com.talvonor.lib.tour.util.ScheduleTourDataCallback;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.view.FormTextInputEditText;
import com.talvonor.lib.view.NonSwipeableViewPager;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPMessage;
import com.talvonor.networking.model.RPTourTypes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that shows schedule tour details and navigation buttons at bottom
 * Initializes viewpager and property content in toolbar
 * Handles onClick of buttons i.e. Next, Previous, Cancel and set the viewPager
 * Uses inner classes ScheduleTourRequestCallback, LeadRequestCallback and ScheduleTourPagerAdapter
 */
public class ScheduleTourActivity extends BaseActivity implements ScheduleTourDataCallback {


    /**
     * Property being toured. It is read from the "inventory" intent extra in setupToolBar and
     * handed to every page fragment, to both request bodies and to the confirmation screen.
     */
    private RPInventory mInventory;
    /**
     * Swipe gestures are switched off in onCreate, so the page changes only through setCurrentItem
     * calls from the buttons and the failure handlers.
     */
    private NonSwipeableViewPager viewPager;


    private TextView mStepCountText, mStepDescText, mPropertyNameText;


    /**
     * Header texts, one per step. onPageSelected shows the one for the current page, and the
     * selection and form callbacks overwrite them as choices change.
     */
    private String mTourTypeDesc = "";
    private String mDateTimeDesc = "Select a date and time";
    private String mRequiredFieldsDesc = "Complete required fields";
    /**
     * Chosen slot as "yyyy-MM-dd'T'HH:mm:ss" without an offset, sent as tour_date_time in the
     * lead. mTimeSlot is the same text with the offset appended and goes to the schedule-tour
     * request and the confirmation screen.
     */
    private String mToutDateTime = "";
    private String mTimeSlot = "";
    /**
     * Move-in date kept in two formats: yyyy-MM-dd here for the schedule-tour request, and
     * MM/dd/yyyy in mLeadMoveDate for the lead body.
     */
    private String mMoveInDate = "";
    private String mEmail, mFirstName, mLastName, mPhone;
    /**
     * Per-page readiness flags. onPageSelected reads them to enable or disable Next when the user
     * returns to a page. mButtonEnabled holds the form's last reported validity.
     */
    private boolean mTourTypeSelected = false;
    private boolean mTimeSlotSelected = false;
    private boolean mButtonEnabled = false;
    /**
     * Tracking label mapped from the "origin" extra in onCreate. It is passed to purchase tracking
     * after a successful lead.
     */
    private String originatedFrom = "";
    private String mLeadMoveDate = "";
    /**
     * Holds the RetrofitException from the last failed schedule-tour call. It is cleared to null
     * just before each new request.
     */
    public static RetrofitException mException;

    /**
     * True while the next form submit should book a tour. It is set false when the booking request
     * is sent, so a later Next on the form page only resends the lead. A successful lead response
     * sets it back to true.
     */
    private boolean mScheduleTour = true;

    protected TourFormFragment tourFormFragment;

    private RelativeLayout mBottomButtonsLayout;

    private TextInputLayout mFirstNameContainer, mLastNameContainer, mEmailContainer, mPhoneContainer;

    private FormTextInputEditText mEmailInput, mPhoneInput, mLastNameInput, mFirstNameInput;

    private TextInputEditText mMoveInDateInput;

    private MaterialButton nextButton, previousButton;

    private View buttonsSpacer;

    private ProgressBar mProgressBar;

    /**
     * Whether the last schedule-tour request returned 200 or 201. A resent lead uses it to choose
     * its lead type and whether to add tour fields.
     */
    private boolean mTourStatus = false;

    /**
     * Tour type chosen on the first page. Its name is sent as "type" in the schedule-tour request.
     */
    public static RPTourTypes rpTourType;
    /**
     * Sent as the SMS opt-in in both request bodies and passed on to the confirmation screen.
     */
    public static Boolean mSmsOptIn = false;
    /**
     * Copied from the inventory's schedule-tour data in setupToolBar when present, and sent as
     * "disclaimer".
     */
    public static String mDisclaimer;
    /**
     * Reset to true on every Next click. They are set false when a lead request fails with a
     * validation error naming email or phone, so validateForm flags that field even when the local
     * checks pass.
     */
    private boolean validEmail = true;
    private boolean validPhone = true;

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached through appContainer instead of a plain setContentView call.
        appContainer.setContentView(this, RPApplication.get(this), R.layout.activity_schedule_tour);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // A missing "origin" extra counts as from_search_map, which maps to "Area Map". Unknown
        // values are kept as they are, so "from_pdp" becomes "PDP_Footer" while any other string
        // passes through unchanged.
        String from = "from_search_map";
        if (getIntent().hasExtra("origin")) {
            from = getIntent().getStringExtra("origin");
        }

        if ("from_floor_plan_activity".equals(from)) {
            originatedFrom = "Floor_Plan_Details";
        } else if ("from_pdp_similar_properties".equals(from)) {
            originatedFrom = "PDP_Similar_properties";
        } else if ("from_schedule_tour".equals(from)) {
            originatedFrom = "PDP_Schedule_Tour";
        } else if ("from_search_map".equals(from)) {
            originatedFrom = "Area Map";
        } else if ("from_favorites".equals(from)) {
            originatedFrom = "My Places";
        } else if ("from_post_lead_similar_properties".equals(from)) {
            originatedFrom = "Post_Lead_Similar_properties";
        } else if ("from_search_list".equals(from)) {
            originatedFrom = "SRL";
        } else if ("from_pdp".equals(from)) {
            originatedFrom = "PDP_Footer";
        } else {
            originatedFrom = from;
        }

        viewPager = findViewById(R.id.schedule_tour_pager);

        nextButton = findViewById(R.id.next_button);
        previousButton = findViewById(R.id.previous_button);
        buttonsSpacer = findViewById(R.id.buttons_spacer);

        mBottomButtonsLayout = findViewById(R.id.bottom_buttons_layout);
        mStepCountText = findViewById(R.id.step_count_text);
        mStepDescText = findViewById(R.id.step_desc_text);
        mPropertyNameText = findViewById(R.id.property_name);
        TextView cancel = findViewById(R.id.cancel);
        mProgressBar = findViewById(R.id.progress_bar);

        // Must run before the adapter is created below, because getItem passes mInventory to each
        // fragment.
        setupToolBar();

        tourFormFragment = TourFormFragment.newInstance();

        mTrackingUtil.trackScheduleTourEvents("schedule_tour_type_view");

        // Page 0's header is set here because the page listener is attached after the pager
        // already shows page 0. The step number is formatted as 1.
        new Handler().postDelayed(() -> {
            mStepCountText.setText(getResources().getString(R.string.step_count, 1));
            mStepDescText.setText(mTourTypeDesc);
        }, 500);


        ScheduleTourPagerAdapter scheduleTourPagerAdapter = new ScheduleTourPagerAdapter(this, this);

        viewPager.setHorizontalGestureEnabled(false);
        // With a limit of 3 and four pages, every page stays attached. Selections and typed form
        // text therefore survive moving back and forth.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(scheduleTourPagerAdapter);

        // Each page sets its tracking event, its step number (position + 1, so page 2 shows step
        // 3), its header and the Next label. It also enables Next from that page's stored
        // readiness flag. The error page hides the whole button bar.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mTrackingUtil.trackScheduleTourEvents("schedule_tour_type_view");
                    mBottomButtonsLayout.setVisibility(View.VISIBLE);
                    mStepCountText.setText(getResources().getString(R.string.step_count, position + 1));
                    mStepDescText.setText(mTourTypeDesc);
                    updateSubmitUI(mTourTypeSelected);
                    nextButton.setText(getResources().getString(R.string.next));
                    // Previous and its spacer are hidden on the first page, so there is no
                    // backward move from position 0.
                    previousButton.setVisibility(View.GONE);
                    buttonsSpacer.setVisibility(View.GONE);
                } else if (position == 1) {
                    mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_view");
                    mBottomButtonsLayout.setVisibility(View.VISIBLE);
                    mStepCountText.setText(getResources().getString(R.string.step_count, position + 1));
                    mStepDescText.setText(mDateTimeDesc);
                    updateSubmitUI(mTimeSlotSelected);
                    nextButton.setText(getResources().getString(R.string.next));
                    previousButton.setVisibility(View.VISIBLE);
                    buttonsSpacer.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_view");
                    mBottomButtonsLayout.setVisibility(View.VISIBLE);
                    mStepCountText.setText(getResources().getString(R.string.step_count, position + 1));
                    mStepDescText.setText(mRequiredFieldsDesc);
                    updateSubmitUI(mButtonEnabled);
                    // On the form page Next becomes the submit button.
                    nextButton.setText(getResources().getString(R.string.schedule_tour));
                    previousButton.setVisibility(View.VISIBLE);
                    buttonsSpacer.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    mBottomButtonsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The server-reported email and phone errors count only once: the flags are cleared here,
        // before validation runs again.
        nextButton.setOnClickListener(v -> {
            validEmail = true;
            validPhone = true;
            onNextButtonClicked();
        });

        previousButton.setOnClickListener(v -> onPreviousButtonClicked());

        cancel.setOnClickListener(v -> onCancelButtonClicked());

    }

    /**
     * Pages 0 and 1 just advance one page. On page 2 the form is validated first and then either
     * books the tour or, after an earlier attempt, resends only the lead.
     */
    private void onNextButtonClicked() {
        if (nextButton != null) {
            if (viewPager.getCurrentItem() == 0) {
                mTrackingUtil.trackScheduleTourEvents("schedule_tour_type_next");
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else if (viewPager.getCurrentItem() == 1) {
                mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_next");
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else if (viewPager.getCurrentItem() == 2) {
                if (validateForm()) {
                    if (mScheduleTour) {
                        mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_submit");
                        // Inputs, Next and Previous are disabled and the progress bar is shown
                        // while the booking is pending. ScheduleTourRequestCallback re-enables
                        // them, and LeadRequestCallback hides the progress bar.
                        mFirstNameInput.setEnabled(false);
                        mLastNameInput.setEnabled(false);
                        mMoveInDateInput.setEnabled(false);
                        mEmailInput.setEnabled(false);
                        mPhoneInput.setEnabled(false);
                        updateSubmitUI(false);
                        updateBackButton(false);
                        mProgressBar.setVisibility(View.VISIBLE);
                        // Cleared before the call so that a second submit goes to the sendLead
                        // branch instead of booking again.
                        mScheduleTour = false;
                        scheduleTour();
                    } else {
                        // Reached after an earlier booking attempt. mTourStatus decides whether
                        // the resent lead carries the tour fields.
                        sendLead(mTourStatus);
                    }
                }
            }
        }
    }

    /**
     * Builds the booking body from the inventory, the stored contact fields, the slot and the tour
     * type, then enqueues it. Nothing is sent when the service or the inventory is null.
     */
    private void scheduleTour() {
        if (mService != null && mInventory != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            if (mInventory.getScheduleTour() != null) {
                if (mInventory.getScheduleTour().getVendor() != null) {
                    hashMap.put("vendor", mInventory.getScheduleTour().getVendor());
                }
                if (mInventory.getScheduleTour().getPropertyId() != null) {
                    hashMap.put("propertyId", mInventory.getScheduleTour().getPropertyId());
                }
            }
            if (mInventory.getId() != null) {
                hashMap.put("listingId", mInventory.getId());
            }
            // Contact values come from onFormTextChanged. A field that was never reported is put
            // into the map as null.
            hashMap.put("email", mEmail);
            hashMap.put("firstName", mFirstName);
            hashMap.put("lastName", mLastName);
            hashMap.put("moveInDate", mMoveInDate);
            hashMap.put("phone", mPhone);
            hashMap.put("preferredMethod", "email");
            hashMap.put("disclaimer", mDisclaimer);

            if (mInventory.getAbsoluteUrl() != null) {
                // The referrer is built by FormatUtil from the listing's absolute URL and is added
                // only when that URL exists.
                hashMap.put("referrer", FormatUtil.generateListingUrl(mInventory.getAbsoluteUrl()));
            }

            hashMap.put("smsOptIn", mSmsOptIn);
            // The timeslot includes the timezone offset, in the form yyyy-MM-dd'T'HH:mm:ss
            // followed by the offset text exactly as the date page supplied it.
            hashMap.put("timeslot", mTimeSlot);
            hashMap.put("type", rpTourType.getName());
            // Cleared so that a failure left over from an earlier call is not mistaken for this
            // one.
            mException = null;
            mService.scheduleTour(hashMap).enqueue(new ScheduleTourRequestCallback());
        }
    }

    /**
     * Builds the lead body with snake_case keys and the MM/dd/yyyy move date, then enqueues it
     * with a callback that remembers tourStatus.
     */
    private void sendLead(boolean tourStatus) {
        HashMap<String, Object> navInventory = new HashMap<>();

        navInventory.put("object_id", mInventory.getId());
        navInventory.put("email", mEmail);
        navInventory.put("first_name", mFirstName);
        navInventory.put("last_name", mLastName);
        navInventory.put("move_date", mLeadMoveDate);
        navInventory.put("phone", mPhone);
        navInventory.put("sms_opt_in", mSmsOptIn);

        // A booked tour adds lead type 7, the slot time without its offset and the vendor, when
        // one exists. Otherwise the lead type is 1.
        if (tourStatus) {
            navInventory.put("lead_type_id", 7);
            navInventory.put("tour_date_time", mToutDateTime);

            if (mInventory.getScheduleTour() != null && mInventory.getScheduleTour().getVendor() != null) {
                navInventory.put("tour_provider", mInventory.getScheduleTour().getVendor());
            }
        } else {
            navInventory.put("lead_type_id", 1);
        }

        // The lead is tracked before the request is sent, whatever its outcome.
        mTrackingUtil.trackLead("email", mInventory.getId(), mInventory.getSource(),
                mInventory.getTitle(), mInventory.getRevenue(), null, "schedule_tour_flow",
                mGeneralPreferences.getmLeadOriginatedFrom(),
                mInventory.getDealCategory());
        // LeadRequestCallback uses tourStatus to choose between opening the confirmation screen
        // and showing a message.
        mService.createMessage(navInventory).enqueue(new LeadRequestCallback(tourStatus));
    }

    /**
     * Tracks only pages 1 and 2, then moves back one page. Previous is hidden on page 0, and the
     * whole bar is hidden on page 3.
     */
    private void onPreviousButtonClicked() {
        if (viewPager.getCurrentItem() == 1) {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_back");

        } else if (viewPager.getCurrentItem() == 2) {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_back");

        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    /**
     * Tracks a cancel event for pages 0 to 2, then leaves through the normal back handling.
     */
    private void onCancelButtonClicked() {
        if (viewPager.getCurrentItem() == 0) {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_type_cancel");

        } else if (viewPager.getCurrentItem() == 1) {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_slots_cancel");

        } else if (viewPager.getCurrentItem() == 2) {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_cancel");

        }
        onBackPressed();
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onItemClick(RPTourTypes rpTourTypes, boolean isOnSite) {
        mTourTypeDesc = rpTourTypes.getTitle() + " Selected";
        mStepDescText.setText(mTourTypeDesc);
        updateSubmitUI(true);
        rpTourType = rpTourTypes;
        mTourTypeSelected = true;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onItemClick(int position, String displayDate, String item, String timezoneOffset) {

        String mDisplayDatePattern = "yyyy-MM-dd";
        String mTimePattern = "HH:mm";

        try {
            String dateText = "";
            String dateWithSuffix;
            String timeText = "";
            Date date;
            Date timeDate;

            SimpleDateFormat sdf = new SimpleDateFormat(mDisplayDatePattern, Locale.getDefault());
            date = sdf.parse(displayDate);

            // If the date does not parse to a value, the calendar keeps the current time, so the
            // suffix is computed from today's day.
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                SimpleDateFormat format = new SimpleDateFormat("EEE, MMMM d", Locale.getDefault());
                dateText = format.format(date);
                cal.setTime(date);
            }
            SimpleDateFormat timeSdf = new SimpleDateFormat(mTimePattern, Locale.getDefault());
            timeDate = timeSdf.parse(item);

            if (timeDate != null) {
                SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
                timeText = format.format(timeDate);
            }
            dateWithSuffix = dateText + DateUtil.getDateSuffix(cal.get(Calendar.DAY_OF_MONTH)) + " "
                    + timeText;
            mDateTimeDesc = dateWithSuffix;

            // Time slot sent to the server: local date-time followed by the timezone offset
            Date mDateTimeSlot = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .parse(displayDate + " " + item);
            if (mDateTimeSlot != null) {
                // Locale.US keeps the digits in ASCII whatever the device locale. The offset
                // string is appended verbatim to form mTimeSlot.
                mToutDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                        Locale.US).format(mDateTimeSlot);
                mTimeSlot = mToutDateTime + timezoneOffset;
            }
        } catch (ParseException e) {
            // On a parse failure the header returns to the prompt while the slot fields keep their
            // earlier values. Next is still enabled below.
            mDateTimeDesc = "Select a date and time";
            e.printStackTrace();
        }
        mStepDescText.setText(mDateTimeDesc);

        updateSubmitUI(true);
        mTimeSlotSelected = true;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onFormTextChanged(TextInputLayout inputLayout, View view, String value) {
        if (view.getId() == R.id.ft_name) {
            mFirstNameContainer = inputLayout;
            mFirstNameInput = (FormTextInputEditText) view;
            mFirstName = value;
        } else if (view.getId() == R.id.lt_name) {
            mLastNameContainer = inputLayout;
            mLastNameInput = (FormTextInputEditText) view;
            mLastName = value;
        } else if (view.getId() == R.id.tour_move_date) {
            // The move-in date field has no stored container. Its "MMMM dd, yyyy" text is
            // converted into both outgoing formats.
            mMoveInDateInput = (TextInputEditText) view;

            SimpleDateFormat currentDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

            try {
                Date date = currentDateFormat.parse(value);

                if (date != null) {
                    mMoveInDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    mLeadMoveDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(date);
                }
            } catch (ParseException e) {
                // If the text does not parse, both formats fall back to today's date.
                mMoveInDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                mLeadMoveDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
                e.printStackTrace();
            }

        } else if (view.getId() == R.id.tour_email) {
            mEmailContainer = inputLayout;
            mEmailInput = (FormTextInputEditText) view;
            mEmail = value;
        } else if (view.getId() == R.id.tour_phone) {
            mPhoneContainer = inputLayout;
            mPhoneInput = (FormTextInputEditText) view;
            mPhone = value;
        }
    }

    @Override
    public void onUpdateSubmitUI(boolean validFormStatus) {
        if (validFormStatus) {
            mRequiredFieldsDesc = "All Fields Complete";
            updateSubmitUI(true);
        } else {
            mRequiredFieldsDesc = "Complete required fields";
            updateSubmitUI(false);
        }
        mStepDescText.setText(mRequiredFieldsDesc);
        mButtonEnabled = validFormStatus;
    }

    @Override
    public void onFooterVisibility(boolean visible) {

    }

    @Override
    public void onFailure(int statusCode, String errorString) {
        if (statusCode == 409) {
            mDateTimeDesc = getResources().getString(R.string.tour_choose_different_time);
            mTimeSlotSelected = false;
            viewPager.setCurrentItem(1);
        } else if (statusCode == 503) {
            if (errorString.equals("CONNECTION_REFUSED") || errorString.equals("CONNECTION_TIMEOUT") ||
                    errorString.equals("REQUEST_ERROR") || errorString.equals("HOST_NOT_FOUND")) {
                viewPager.setCurrentItem(2);
            }

        } else if (statusCode == 422) {
            if (errorString.equals("VALIDATION_ERROR")) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Validation of Form
     *
     * @return boolean
     */
    private boolean validateForm() {
        // Every check runs without stopping early, so all failing fields show their errors
        // together. Each check runs only when its view and container have been reported. The
        // result is false if any field failed.
        boolean valid = true;
        if (mFirstNameInput != null && mFirstNameInput.getText() != null && mFirstNameContainer != null) {
            if (!mFirstNameInput.validate()) {
                mFirstNameContainer.setError(getResources().getString(
                        com.talvonor.lib.R.string.lead_form_error_first_name));
                valid = false;
            } else if (!mFirstNameInput.getText().toString().matches("[0-9]+")) {
                mFirstNameContainer.setError("");
            } else {
                mFirstNameContainer.setError(getResources().getString(
                        com.talvonor.lib.R.string.lead_form_invalid_first_name));
                valid = false;
            }
        }

        if (mLastNameInput != null && mLastNameInput.getText() != null && mLastNameContainer != null) {
            if (!mLastNameInput.validate()) {
                mLastNameContainer.setError(getResources().getString(
                        com.talvonor.lib.R.string.lead_form_error_last_name));
                valid = false;
            } else if (!mLastNameInput.getText().toString().matches("[0-9]+")) {
                mLastNameContainer.setError("");
            } else {
                mLastNameContainer.setError(getResources().getString(
                        com.talvonor.lib.R.string.lead_form_invalid_last_name));
                valid = false;
            }

        }
        if (mEmailInput != null && mEmailInput.getText() != null && mEmailContainer != null) {
            // A non-empty email must pass the view's own validate() and must not have been
            // rejected by the server. An empty email gets the empty-email error.
            if (!TextUtils.isEmpty(mEmailInput.getText())) {
                if (mEmailInput.validate() && validEmail) {
                    mEmailContainer.setError("");
                } else {
                    mEmailContainer.setError(
                            getResources().getString(com.talvonor.lib.R.string.lead_form_error_invalid_email));
                    valid = false;
                }
            } else if (!TextUtils.isEmpty(mEmailInput.getText())) {
                mEmailContainer.setError("");
            } else {
                mEmailContainer
                        .setError(getResources().getString(com.talvonor.lib.R.string.lead_form_error_empty_email));
                valid = false;
            }

        }
        // Saves the last used contact after the checks, whatever their result. The last name comes
        // from the account manager, not from the form input.
        if (mFirstNameInput != null && mFirstNameInput.getText() != null && mEmailInput != null
                && mEmailInput.getText() != null) {

            mAccountManager.setLastUsedContactIfNeeded(mFirstNameInput.getText().toString().trim(),
                    mAccountManager.getUserLastName(),
                    mEmailInput.getText().toString().trim());
        }

        // When the inventory marks phone as required, an empty phone is an error. Otherwise an
        // empty phone is accepted. In both cases a non-empty phone must pass validate() and must
        // not have been rejected by the server.
        if (mInventory != null && mInventory.getLeadPhoneRequired() != null && mInventory.getLeadPhoneRequired()) {

            if (mPhoneInput != null && mPhoneContainer != null) {
                if (!TextUtils.isEmpty(mPhoneInput.getText())) {
                    if (mPhoneInput.validate() && validPhone) {
                        mPhoneContainer.setError("");
                    } else {
                        mPhoneContainer.setError(
                                getResources().getString(com.talvonor.lib.R.string.lead_form_error_phone_invalid));
                        valid = false;
                    }
                } else if (TextUtils.isEmpty(mPhoneInput.getText())) {
                    mPhoneContainer
                            .setError(getResources().getString(com.talvonor.lib.R.string.lead_form_error_empty_phone));
                    valid = false;

                } else {
                    mPhoneContainer.setError("");
                }
            }
        } else {
            if (mPhoneInput != null && mPhoneContainer != null) {
                if (!TextUtils.isEmpty(mPhoneInput.getText())) {
                    if (mPhoneInput.validate() && validPhone) {
                        mPhoneContainer.setError("");
                    } else {
                        mPhoneContainer.setError(
                                getResources().getString(com.talvonor.lib.R.string.lead_form_error_phone_invalid));
                        valid = false;
                    }
                } else {
                    mPhoneContainer.setError("");
                }
            }
        }
        return valid;
    }

    /**
     * This no-argument overload opens the confirmation screen with the inventory, slot, opt-in,
     * email and phone. It then finishes, so Back does not return to the flow.
     */
    private void startActivity() {
        Intent tourConfirmationIntent = new Intent(this, TourConfirmationActivity.class);
        tourConfirmationIntent.putExtra("inventory", mInventory);
        tourConfirmationIntent.putExtra("mTimeSlot", mTimeSlot);
        tourConfirmationIntent.putExtra("mSmsOptIn", mSmsOptIn);
        tourConfirmationIntent.putExtra("mEmail", mEmail);
        tourConfirmationIntent.putExtra("mPhone", mPhone);
        startActivity(tourConfirmationIntent);
        finish();
    }

    /**
     * Four fixed pages in order: type, slot, form and error. Each page fragment gets the activity
     * as its callback along with the inventory. An out-of-range position returns a type page.
     */
    private class ScheduleTourPagerAdapter extends FragmentStatePagerAdapter {
        ScheduleTourDataCallback mDataCallback;

        public ScheduleTourPagerAdapter(FragmentActivity fragmentActivity, ScheduleTourDataCallback scheduleTourDataCallback) {
            // Only the visible page fragment is resumed, while the offscreen limit keeps the
            // others attached.
            super(fragmentActivity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mDataCallback = scheduleTourDataCallback;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return TourTypeFragment.newInstance(mDataCallback, mInventory);

                case 1:
                    return TourDateTimeFragment.newInstance(mDataCallback, mInventory);

                case 2:
                    return TourFormFragment.newInstance(mDataCallback, mInventory);

                case 3:
                    return TourErrorFragment.newInstance(mDataCallback, mInventory);

                default:
                    return TourTypeFragment.newInstance(mDataCallback, mInventory);
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * On a 200 or 201 it asks for a rating, marks the tour as booked, disables Next and sends the
     * lead with the tour data. Any other response only re-enables the UI. mScheduleTour stays
     * false, so the next submit calls sendLead(false).
     */
    private class ScheduleTourRequestCallback implements Callback<ResponseBody> {

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Exceptions thrown while handling the response are caught and printed.
            try {
                updateTextInput(true);
                updateSubmitUI(true);
                updateBackButton(true);
                if (response.isSuccessful() && (response.code() == 200 || response.code() == 201)) {
                    scheduleTourRatingPrompt(ScheduleTourActivity.this);
                    mTrackingUtil.trackScheduleTourEvents("schedule_tour_submission_success");
                    mTourStatus = true;
                    // Next stays disabled until the lead response re-enables it.
                    updateSubmitUI(false);
                    sendLead(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * The lead is still sent without the tour fields, and the UI is re-enabled. A
         * RetrofitException is stored, its HTTP code is tracked when a response exists, and the
         * pager moves to the error page, which hides the buttons.
         */
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_submission_failure");
            mTourStatus = false;
            sendLead(false);
            updateTextInput(true);
            updateSubmitUI(true);
            updateBackButton(true);
            if (t instanceof RetrofitException) {
                RetrofitException error = (RetrofitException) t;
                mException = error;
                if (error.getResponse() != null) {
                    mTrackingUtil.trackTourApiErrorCode(error.getResponse().code() + "", "schedule_tour_submission_error_code");
                }
                viewPager.setCurrentItem(3);
            }
        }
    }


    /**
     * Sets the enabled and clickable states together for Next.
     */
    private void updateSubmitUI(Boolean enableValue) {
        nextButton.setEnabled(enableValue);
        nextButton.setClickable(enableValue);
    }

    /**
     * Dereferences all five inputs, so the form page must already have reported every one of them
     * through onFormTextChanged.
     */
    private void updateTextInput(Boolean enableValue) {
        mFirstNameInput.setEnabled(enableValue);
        mLastNameInput.setEnabled(enableValue);
        mMoveInDateInput.setEnabled(enableValue);
        mEmailInput.setEnabled(enableValue);
        mPhoneInput.setEnabled(enableValue);
    }

    private void updateBackButton(Boolean enableValue) {
        previousButton.setEnabled(enableValue);
        previousButton.setClickable(enableValue);
    }

    /**
     * Reads the inventory from the intent, copies its disclaimer, and shows the title for building
     * content or the location title for anything else.
     */
    private void setupToolBar() {
        mInventory = getIntent().getParcelableExtra("inventory");
        if (mInventory != null) {
            if (mInventory.getScheduleTour() != null && mInventory.getScheduleTour().getDisclaimer() != null) {
                mDisclaimer = mInventory.getScheduleTour().getDisclaimer();
            }
            mPropertyNameText.setText((mInventory.getContentType() == RPInventoryContentType.BUILDING) ? mInventory.getTitle() : mInventory.getLocationTitle());
        }
    }

    /**
     * Handles the lead response. On success it resets mScheduleTour so that a new submit books
     * again, tracks the email and the purchase, and then either opens the confirmation screen or
     * shows a message built from the response. On an unsuccessful response it tracks the failure
     * and shows an error message.
     */
    private class LeadRequestCallback implements retrofit2.Callback<RPMessage> {

        private final boolean tourStatus;

        public LeadRequestCallback(boolean tourStatus) {
            this.tourStatus = tourStatus;
        }

        @Override
        public void onResponse(Call<RPMessage> call, final Response<RPMessage> response) {
            mProgressBar.setVisibility(View.GONE);
            updateSubmitUI(true);
            if (response.isSuccessful()) {
                mScheduleTour = true;

                mTrackingUtil.trackEmailSuccess(mInventory.getId(), mInventory.getSource(), mInventory.getTitle(), mInventory.getRevenue());

                mTrackingUtil.trackECommercePurchase(mInventory, null, "schedule_tour_flow", originatedFrom);

                if (tourStatus) {
                    startActivity();
                } else {
                    GFMinimalNotification
                            .make(findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                    RPSubscriber.getErrorMessage(new RPErrorResponse(response), getResources()),
                                    0, 2)
                            .show();
                }

            } else {
                mTrackingUtil.trackEmailFailed();
                GFMinimalNotification
                        .make(findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                RPSubscriber.getErrorMessage(new RPErrorResponse(response), getResources()),
                                0, 2)
                        .show();
            }
        }

        /**
         * Hides the progress bar, enables Next and tracks the failure. For a 422 the error body is
         * parsed: VALIDATION_ERROR entries naming email or phone clear the matching flag and rerun
         * validateForm to show the field errors, while other codes or parse errors show a message.
         */
        @Override
        public void onFailure(Call<RPMessage> call, Throwable t) {
            mProgressBar.setVisibility(View.GONE);
            updateSubmitUI(true);
            mTrackingUtil.trackEmailFailed();
            if (t instanceof RetrofitException) {
                RetrofitException error = (RetrofitException) t;
                if (error.getResponse() != null && error.getResponse().code() == 422) {
                    if (error.getResponse().errorBody() != null) {
                        try {
                            // The body is read once with string() and converted through JSONObject
                            // before Gson maps it to LeadErrorResponse.
                            JSONObject jsonObject = new JSONObject(error.getResponse().errorBody().string());
                            LeadErrorResponse leadErrorResponse = new Gson().fromJson(jsonObject.toString(), LeadErrorResponse.class);
                            if (leadErrorResponse.getCode().equals("VALIDATION_ERROR")) {
                                for (ErrorType error1 : leadErrorResponse.getErrors()) {
                                    if (error1.getName() != null) {
                                        if (error1.getName().equals("email")) {
                                            validEmail = false;
                                        } else if (error1.getName().equals("phone")) {
                                            validPhone = false;
                                        }
                                    }
                                }
                                validateForm();
                            } else {
                                GFMinimalNotification
                                        .make(findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                                RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()),
                                                0, 2)
                                        .show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            GFMinimalNotification
                                    .make(findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                            RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()),
                                            0, 2)
                                    .show();
                        }
                    }

                } else {
                    GFMinimalNotification
                            .make(findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                    RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()),
                                    0, 2)
                            .show();
                }
            } else {
                GFMinimalNotification
                        .make(findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()),
                                0, 2)
                        .show();
            }
        }
    }
}
