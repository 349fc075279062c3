/*
 * Builds and submits an inline contact form for one listing on a detail screen. onViewCreated
 * binds the views, validators and listeners, and updateWithInventory then fills the title, listing
 * phone, option checkboxes, default message and consent links from the RPInventory. The send
 * button or the keyboard Done key runs validateForm, then either opens LeadQualificationActivity
 * with the message bundle or calls onSendClicked. onSendClicked sends right away, or first
 * authenticates through mLoginLauncher and sends when that returns. sendMessage turns the bundle
 * into request options, and the two Retrofit callbacks update the form, the local favorites table
 * and the host, which must implement OnFavoriteSuccessListener.
 */
package com.talvonor.lib.pdp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.instantapps.InstantApps;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.activity.WebViewActivity;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.ErrorType;
import com.talvonor.lib.data.api.model.LeadErrorResponse;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.pdp.activity.LeadQualificationActivity;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.view.FormTextInputEditText;
import com.talvonor.networking.db.InventoryDb;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomInlineLeadFormFragment extends BasePdpFragment {

    public static final String TAG = "pdp_lead_form_bottom";
    /**
     * Pattern of the move_date value put in the request bundle; the date picker also parses its
     * picked text with it before reformatting for display.
     */
    public static SimpleDateFormat MOVE_IN_DATE_OUTPUT_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    /**
     * Display pattern shown in the move-in field; createMessageBundle parses the field text with
     * it and converts it back to MOVE_IN_DATE_OUTPUT_FORMAT.
     */
    public static SimpleDateFormat MOVE_IN_DATE_FORMAT = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    /**
     * Never changes from false; forwarded as the has_first_name and has_last_name extras when the
     * qualification screen is opened.
     */
    private final boolean mUserHasNoFirstName = false;
    private final boolean mUserHasNoLastName = false;
    private Typeface mediumtypeface;
    private Typeface regulartypeface;
    private OnFavoriteSuccessListener mOnFavoriteSuccessListener;
    private RPInventory mInventory;
    private TextView mTermsAndPrivacyText;
    private TextView mOptionsText;
    private TextView mListingPhone;
    private TextView mSectionTitle;
    private FormTextInputEditText mName;
    private FormTextInputEditText mEmail;
    private TextInputEditText mMessage;
    private FormTextInputEditText mPhone;
    private TextInputEditText mMoveInDate;
    private TextInputLayout mNameContainer;
    private TextInputLayout mEmailContainer;
    private TextInputLayout mPhoneContainer;
    private TextInputLayout mMessageContainer;
    private TextInputLayout mMoveInDateContainer;
    private Button mSendButton;
    private InventoryDb mInventoryDb;
    private MaterialCheckBox mLiveVideoTour;
    private MaterialCheckBox mOnlineApplication;
    private MaterialCheckBox mSelfGuidedTour;
    private LinearLayout mLiveVideoTourLayout;

    /**
     * isEdited turns true once the message text changes after the first change. The first change
     * is the programmatic pre-fill, tracked by isMessagePretext, which starts true and is cleared
     * by that first change.
     */
    private Boolean isEdited = false;
    private Boolean isMessagePretext = true;

    /**
     * Tri-state option flags: null means the box was never toggled, and then a null string is sent
     * for the option; after any toggle the last checked state is sent as a boolean.
     */
    private Boolean isLiveVideoTour = null;
    private Boolean isSelfGuidedTour = null;
    private Boolean isOnlineApplication = null;
    /**
     * Cleared only by a 422 VALIDATION_ERROR response naming email or phone, so validateForm then
     * marks that field as invalid; every send attempt resets both to true first.
     */
    private boolean validEmail = true;
    private boolean validPhone = true;

    /**
     * Runs when authentication returns. Only an OK result carrying data sends the message. The
     * favorite flag is the opposite of the stored saved state, so an already saved listing is sent
     * with false and is not saved again.
     */
    private final ActivityResultLauncher<Intent> mLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if ((result.getResultCode() == Activity.RESULT_OK) && (result.getData() != null)) {
                    Bundle bundle = createMessageBundle();
                    if (isFavorited()) {
                        sendMessage(bundle, !isFavorited());
                    } else {
                        sendMessage(bundle, true);
                    }
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; all view lookups happen in onViewCreated, which runs after
        // this returns.
        return inflater.inflate(com.talvonor.lib.pdp.R.layout.section_bottom_lead_form, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFavoriteSuccessListener; any other host fails here at
        // attach time rather than later, when a field gains focus or a favorite succeeds.
        try {
            mOnFavoriteSuccessListener = (OnFavoriteSuccessListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFavoriteSuccessListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSectionTitle = view.findViewById(R.id.bottom_inline_lead_form_section_title);
        mName = view.findViewById(R.id.bottom_ed_name);
        mEmail = view.findViewById(R.id.bottom_ed_email);
        mPhone = view.findViewById(R.id.bottom_ed_phone);
        mMoveInDate = view.findViewById(R.id.bottom_ed_move_date);
        mMessage = view.findViewById(R.id.bottom_ed_message);
        mMessageContainer = view.findViewById(R.id.bottom_message_container);
        mNameContainer = view.findViewById(R.id.bottom_name_container);
        mEmailContainer = view.findViewById(R.id.bottom_email_container);
        mPhoneContainer = view.findViewById(R.id.bottom_phone_container);
        mMoveInDateContainer = view.findViewById(R.id.bottom_move_date_container);
        mSendButton = view.findViewById(R.id.bottom_send_email_button);
        mTermsAndPrivacyText = view.findViewById(R.id.bottom_terms_and_privacy_text);
        mListingPhone = view.findViewById(R.id.bottom_inline_lead_form_phone);
        mOptionsText = view.findViewById(R.id.options_text);
        mLiveVideoTour = view.findViewById(R.id.live_video_tour);
        mOnlineApplication = view.findViewById(R.id.online_application);
        mSelfGuidedTour = view.findViewById(R.id.self_guided_tour);
        mLiveVideoTourLayout = view.findViewById(R.id.live_video_tour_layout);
        mediumtypeface = ResourcesCompat.getFont(requireActivity(), com.talvonor.lib.pdp.R.font.roboto_medium);
        regulartypeface = ResourcesCompat.getFont(requireActivity(), com.talvonor.lib.pdp.R.font.roboto_regular);


        // The key must be present and true; a missing key or a false value keeps the section title
        // and the listing phone visible.
        if (getArguments() != null && getArguments().containsKey("bottom_inline_lead_header_hide") && getArguments().getBoolean("bottom_inline_lead_header_hide")) {
            mSectionTitle.setVisibility(View.GONE);
            mListingPhone.setVisibility(View.GONE);
        }
        setFormValidators();
        addListeners();

    }


    @Override
    public void updateWithInventory(RPInventory inventory) {
        // The trace spans the whole update, including the database lookup and the building of the
        // message and consent text.
        Trace myTrace = FirebasePerformance.startTrace("pdp_bottom_inline_lead_form_fragment_render_time");
        mInventory = inventory;
        // Caches the local database row for this listing; isFavorited re-reads it each time it is
        // called.
        mInventoryDb = mSearchManager.getInventoryDbHelper().select(mInventory);
        // A null required flag counts as not required. validateForm reads the same flag to decide
        // whether an empty phone is an error.
        if (mInventory != null && mInventory.getLeadPhoneRequired() != null && mInventory.getLeadPhoneRequired()) {
            mPhoneContainer.setHint(getResources().getString(R.string.lead_form_hint_phone));
        } else {
            mPhoneContainer.setHint(getResources().getString(R.string.lead_form_hint_phone_optional));
        }

        // A listing that is not expired gets the contact title, the move-in date field and
        // whichever extra options it offers. This branch only makes views visible and never hides
        // any of them again.
        if (mInventory != null && mInventory.getExpired() == false) {
            mSectionTitle.setText(getResources().getText(R.string.lead_form_title));
            mMoveInDateContainer.setVisibility(View.VISIBLE);

            // The number is formatted for the device's country before display, and tapping it
            // starts the call flow in onPhoneButtonClick.
            if (mInventory.getPhone() != null && mInventory.getPhone().length() > 0) {
                mListingPhone.setText(PhoneNumberUtils.formatNumber(mInventory.getPhone(), Locale.getDefault().getCountry()));
                mListingPhone.setOnClickListener(view -> onPhoneButtonClick());
            } else {
                mListingPhone.setVisibility(View.GONE);
            }

            // The options heading appears when at least one of the three options is offered:
            // self-guided tour, video call tour, or a non-empty application URL. Each matching
            // checkbox is then shown separately below.
            if (mInventory.getHasSelfGuidedTour() != null && mInventory.getHasSelfGuidedTour() ||
                    (mInventory.getHasVideoCallTour() != null && mInventory.getHasVideoCallTour()) ||
                    (mInventory.getApplicationUrl() != null && mInventory.getApplicationUrl().length() > 0)) {
                mOptionsText.setVisibility(View.VISIBLE);
            }

            if (mInventory.getHasVideoCallTour() != null && mInventory.getHasVideoCallTour()) {
                mLiveVideoTourLayout.setVisibility(View.VISIBLE);
            }

            if (mInventory.getHasSelfGuidedTour() != null && mInventory.getHasSelfGuidedTour()) {
                mSelfGuidedTour.setVisibility(View.VISIBLE);
            }

            if (mInventory.getApplicationUrl() != null && !mInventory.getApplicationUrl().isEmpty()) {
                mOnlineApplication.setVisibility(View.VISIBLE);
            }
        } else {
            // An expired listing gets its own title and drops the move-in date and the listing
            // phone; createMessageBundle also leaves out move_date for expired listings.
            mSectionTitle.setText(getResources().getText(R.string.property_expired_lead_form_title));
            mMoveInDateContainer.setVisibility(View.GONE);
            mListingPhone.setVisibility(View.GONE);
        }
        // Both helpers read mInventory, so they must run after it has been assigned above.
        updateMessageContent();
        updateTermsAndPrivacyText();
        myTrace.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNameAndEmailFromAccount();
    }

    private void updateTermsAndPrivacyText() {

      /*
      The consent text carries HTML links, so it is parsed with 'fromHtml'.
       The Terms of Service and Privacy Policy labels are made bold, and every link is rerouted to open in the in-app web view with the terms color.
       */
        if (mInventory != null && mInventory.getLeadDetails() != null && mInventory.getLeadDetails().getConsentText() != null) {
            String consentText = mInventory.getLeadDetails().getConsentText();
            // An empty consent string leaves the text view untouched.
            if (consentText != null && !TextUtils.isEmpty(consentText)) {
                // Plain-text labels are wrapped in bold tags before parsing, so Html.fromHtml
                // renders them bold alongside the link markup already in the text.
                if (consentText.contains("Terms of Service")) {
                    consentText = consentText.replace("Terms of Service", "<b>Terms of Service</b>");
                }
                if (consentText.contains("Privacy Policy")) {
                    consentText = consentText.replace("Privacy Policy", "<b>Privacy Policy</b>");
                }
                CharSequence sequence = Html.fromHtml(consentText);
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
                // Each URLSpan produced by the parse is swapped for a ClickableSpan, so no link
                // keeps its default handling.
                URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
                for (URLSpan span : urls) {
                    makeLinkClickable(strBuilder, span);
                }
                mTermsAndPrivacyText.setText(strBuilder);
                mTermsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Copies the link's range and flags onto a new ClickableSpan, then removes the URLSpan. That
     * leaves the in-app handler as the only link on the range. Clicks are routed by a substring
     * test on the URL.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The terms test runs first, so a URL containing both marker strings opens as
                // terms of service.
                if (span.getURL().contains(getResources().getString(R.string.terms_url_contains))) {
                    showTermsOfService(span.getURL());
                } else if (span.getURL().contains(getResources().getString(R.string.privacy_url_contains))) {
                    showPrivacyPolicy(span.getURL());
                } else {
                    showOtherLinks(span.getURL());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                updateTextColor(ds);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Applied on every draw of each rerouted link: it sets the terms color and removes the
     * underline.
     */
    private void updateTextColor(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(requireActivity(), R.color.terms_of_service));
        ds.setUnderlineText(false);
    }

    /**
     * Opens the URL in WebViewActivity with lists of HTML element ids and class names for that
     * screen to hide. The terms and other-link variants below build the same lists and differ only
     * in the tracking call, the tracking extra and the title.
     */
    private void showPrivacyPolicy(String url) {


        mTrackingUtil.trackLeadPrivacyPolicyTapped("pdp", "pdp_bottom_inline_lead_form");
        ArrayList<String> elementList = new ArrayList();
        elementList.add("smartbanner");
        elementList.add("masthead");
        elementList.add("page-toolbar");
        elementList.add("company-side-nav");
        ArrayList<String> classList = new ArrayList();
        classList.add("site-header");
        classList.add("toolbar");
        classList.add("company-side-nav");
        classList.add("site-footer");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tracking", "Privacy Policy");
        intent.putExtra("hide_html_elements", elementList);
        intent.putExtra("hide_html_classes", classList);
        intent.putExtra("screenTitle", R.string.privacy_policy);
        startActivity(intent);

    }

    private void showTermsOfService(String url) {

        mTrackingUtil.trackLeadTermsOfServiceTapped("pdp", "pdp_bottom_inline_lead_form");
        ArrayList<String> elementList = new ArrayList();
        elementList.add("smartbanner");
        elementList.add("masthead");
        elementList.add("page-toolbar");
        elementList.add("company-side-nav");
        ArrayList<String> classList = new ArrayList();
        classList.add("site-header");
        classList.add("toolbar");
        classList.add("company-side-nav");
        classList.add("site-footer");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tracking", "Terms of Use");
        intent.putExtra("hide_html_elements", elementList);
        intent.putExtra("hide_html_classes", classList);
        intent.putExtra("screenTitle", R.string.lead_terms_of_service);
        startActivity(intent);

    }

    /**
     * Used for any consent link whose URL matches neither marker. It sends no tracking call or
     * tracking extra and uses the app name as the title.
     */
    private void showOtherLinks(String url) {
        ArrayList<String> elementList = new ArrayList();
        elementList.add("smartbanner");
        elementList.add("masthead");
        elementList.add("page-toolbar");
        elementList.add("company-side-nav");
        ArrayList<String> classList = new ArrayList();
        classList.add("site-header");
        classList.add("toolbar");
        classList.add("company-side-nav");
        classList.add("site-footer");
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hide_html_elements", elementList);
        intent.putExtra("hide_html_classes", classList);
        intent.putExtra("screenTitle", R.string.talvonor);
        startActivity(intent);
    }

    /**
     * Instant apps get a call intent from NavigationUtil without a permission check. Installed
     * apps call right away only if CALL_PHONE is already granted; otherwise the permission
     * launcher places the call once permission is granted.
     */
    public void onPhoneButtonClick() {
        mTrackingUtil.trackLeadFormDialPhone("pdp", "pdp_bottom_inline_lead_form");
        if (InstantApps.isInstantApp(requireActivity())) {
            startActivity(NavigationUtil.INSTANT_APPS.getCallIntent(getActivity(), mInventory.getFormattedPhone()));
        } else {
            if (checkPhonePermission()) {
                callPhone();
            }
        }
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts the permission
     * request and returns false, and the launcher's result callback continues the flow.
     */
    public boolean checkPhonePermission() {

        if (requireActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {

            requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
            return false;
        }
        return true;
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. A denial shows a snackbar and does not call.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    callPhone();
                } else {
                    GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), "Call permission must be enabled", Snackbar.LENGTH_LONG).show();
                }
            });

    /**
     * The host's checkPhoneLead runs even without a listing; the tracking calls and the call
     * intent need mInventory and are skipped when it is null.
     */
    public void callPhone() {
        ((BaseActivity) requireActivity()).checkPhoneLead(getActivity());
        if (mInventory != null) {
            mTrackingUtil.trackLead("phone", mInventory.getId(), mInventory.getSource(), mInventory.getTitle(), mInventory.getRevenue(), "pdp_bottom_inline_lead_form",
                    "pdp", "PDP_bottom_inline_lead_form", mInventory.getDealCategory());
            mTrackingUtil.trackECommercePurchase(mInventory, "pdp_bottom_inline_lead_form", "pdp", null);
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mInventory.getFormattedPhone())));
        }
    }

    /**
     * These lambdas back the validate() calls made by validateForm: a name must hold at least one
     * non-blank character, an email must match Patterns.EMAIL_ADDRESS, and a phone is checked by
     * isValidPhone.
     */
    private void setFormValidators() {
        mName.setFormValidator(text -> !TextUtils.isEmpty(text) && TextUtils.getTrimmedLength(text) != 0);
        mEmail.setFormValidator(text -> Patterns.EMAIL_ADDRESS.matcher(text).matches());
        mPhone.setFormValidator(text -> isValidPhone(text));
    }

    /**
     * Valid means getPhoneAsLong did not throw, so an empty field counts as valid because it
     * yields null; validateForm checks emptiness on its own.
     */
    private boolean isValidPhone(Editable editable) {
        try {
            getPhoneAsLong(editable);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Separators are removed first. For example, "(555) 234-5678" becomes "5552345678": ten
     * digits, first digit neither 0 nor 1, so it parses. A leading 0 or 1, any length other than
     * ten, or a leftover non-digit such as '*' throws NumberFormatException.
     */
    private Long getPhoneAsLong(Editable editable) {
        if (TextUtils.isEmpty(editable)) return null;

        String rawPhoneString = PhoneNumberUtils.stripSeparators(editable.toString());
        if (rawPhoneString.startsWith("0") || rawPhoneString.startsWith("1")) {
            throw new NumberFormatException();
        }
        if (rawPhoneString.length() != 10) {
            throw new NumberFormatException();
        }
        return Long.valueOf(rawPhoneString);

    }

    private void addListeners() {
        mName.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mNameContainer));
        mEmail.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mEmailContainer));
        mPhone.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mPhoneContainer));
        mMessage.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mMessageContainer));

        mMoveInDate.setOnClickListener(view -> {
            mTrackingUtil.trackLeadFormInputMoveDate("pdp", "pdp_bottom_inline_lead_form");
            showDatePicker();
        });
        // The as-you-type formatter is attached only when the default locale is exactly en_US;
        // other locales accept free-form input, which getPhoneAsLong still strips and checks.
        if (Locale.US.equals(Locale.getDefault())) {
            UsPhoneNumberFormatter mgr = new UsPhoneNumberFormatter();
            mPhone.addTextChangedListener(mgr);
        }

        // The server-side flags are reset so a previous 422 result doesn't block a corrected
        // resubmission. The keyboard is closed and focus cleared before validating, so the focus
        // listener has recoloured the hints before any error is set.
        mSendButton.setOnClickListener(view -> {
            validEmail = true;
            validPhone = true;
            closeKeyboard();
            clearFocusFromField();
            if (validateForm()) {
                startLeadQualificationActivity();
            }
        });
        mPhone.setOnEditorActionListener(new EditTextEditorActionListener());
        mName.setOnEditorActionListener(new EditTextEditorActionListener());
        mEmail.setOnEditorActionListener(new EditTextEditorActionListener());

        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The first change is the pre-filled text set by updateMessageContent, so it does
                // not count as a user edit; every later change does.
                if (!isMessagePretext) {
                    isEdited = true;
                }

                isMessagePretext = false;


                // The hint keeps the focused color while the message has text or has focus, and
                // falls back to the default hint color only when it is empty and unfocused.
                if (mMessage.getText() != null && mMessage.getText().length() != 0) {
                    mMessageContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lead_form_text_input_layout_color)));
                } else if ((mMessage.getText().length() == 0) && mMessageContainer.hasFocus()) {
                    mMessageContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lead_form_text_input_layout_color)));
                } else {
                    mMessageContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lead_form_default_hint_color)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // checkBoxStatus runs before the flag is recorded; it reads the checkboxes directly, so
        // their new state is already visible to it. Tracking fires only on checking, never on
        // unchecking.
        mLiveVideoTour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxStatus();
                isLiveVideoTour = isChecked;

                if (isChecked) {
                    mLiveVideoTour.setTextColor(getResources().getColor(R.color.checkbox_checked_text_color));
                    mLiveVideoTour.setTypeface(mediumtypeface);
                    mTrackingUtil.trackLeadFormLiveVideoTour("pdp", "pdp_bottom_inline_lead_form");
                } else {
                    mLiveVideoTour.setTextColor(getResources().getColor(R.color.checkbox_unchecked_text_color));
                    mLiveVideoTour.setTypeface(regulartypeface);
                }
            }
        });

        mOnlineApplication.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBoxStatus();
            isOnlineApplication = isChecked;
            if (isChecked) {
                mOnlineApplication.setTextColor(getResources().getColor(R.color.checkbox_checked_text_color));
                mOnlineApplication.setTypeface(mediumtypeface);
                mTrackingUtil.trackLeadFormOnlineApplication("pdp", "pdp_bottom_inline_lead_form");
            } else {
                mOnlineApplication.setTextColor(getResources().getColor(R.color.checkbox_unchecked_text_color));
                mOnlineApplication.setTypeface(regulartypeface);
            }
        });

        mSelfGuidedTour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBoxStatus();
            isSelfGuidedTour = isChecked;
            if (isChecked) {
                mSelfGuidedTour.setTextColor(getResources().getColor(R.color.checkbox_checked_text_color));
                mSelfGuidedTour.setTypeface(mediumtypeface);
                mTrackingUtil.trackLeadFormSelfGuidedTour("pdp", "pdp_bottom_inline_lead_form");
            } else {
                mSelfGuidedTour.setTextColor(getResources().getColor(R.color.checkbox_unchecked_text_color));
                mSelfGuidedTour.setTypeface(regulartypeface);
            }
        });
    }

    /**
     * While the user has not edited the message, checking any option clears the default text,
     * because createMessageBundle then puts the option header and option list at the top of the
     * body. Unchecking all three restores the default text for the listing.
     */
    private void checkBoxStatus() {
        if (mLiveVideoTour.isChecked() || mSelfGuidedTour.isChecked() || mOnlineApplication.isChecked()) {
            if (!isEdited) {
                // setText fires the message TextWatcher, which marks the change as an edit;
                // resetting isEdited right after keeps this programmatic change from counting as a
                // user edit.
                mMessage.setText("");
                isEdited = false;
            }
        } else {
            if (!mLiveVideoTour.isChecked() && !mSelfGuidedTour.isChecked() && !mOnlineApplication.isChecked() && !isEdited) {
                if (mInventory != null) {
                    mMessage.setText(String.format(getText(R.string.lead_form_message).toString(), mInventory.getTitle()));
                    isEdited = false;
                }
            }
        }
    }

    /**
     * Only a focused text input is cleared; its focus listener then runs with hasFocus false and
     * recolours that field's hint.
     */
    private void clearFocusFromField() {
        View view = requireActivity().getCurrentFocus();
        if (view instanceof TextInputEditText) {
            view.clearFocus();
        }
    }

    /**
     * Inserts US formatting characters while the user types. Each setText call here fires
     * onTextChanged again, so one keystroke can trigger more than one insertion.
     */
    private class UsPhoneNumberFormatter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String txtPhone = "";
            int txtPhoneLength = 0;
            if (mPhone.getText() != null) {
                txtPhone = mPhone.getText().toString();
                txtPhoneLength = mPhone.getText().length();
            }
            // A raw leading 0 or 1 shows the invalid-phone error and gets no formatting. Once
            // formatting has started the text begins with "(", so this test no longer matches.
            if (txtPhone.startsWith("0") || txtPhone.startsWith("1")) {
                mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_phone_invalid));
            } else {
                mPhoneContainer.setError("");
                // Text ending in a formatting character is left alone, so deleting back through
                // "(555) " does not insert the characters again.
                if (txtPhone.endsWith("(") || txtPhone.endsWith(")") || txtPhone.endsWith(" ") || txtPhone.endsWith("-")) {
                    return;
                }

                // Trace: typing "5" gives length 1, which becomes "(5". Typing on to "(5552" gives
                // length 5, which becomes "(555)2". That setText re-enters at length 6 and gives
                // "(555) 2". Typing on to "(555) 2345" gives length 10, which becomes "(555)
                // 234-5".
                if (txtPhoneLength == 1) {
                    if (!txtPhone.contains("(")) {
                        mPhone.setText(new StringBuilder(txtPhone).insert(txtPhone.length() - 1, "(").toString());
                        mPhone.setSelection(mPhone.getText().length());
                    }
                } else if (txtPhoneLength == 5) {
                    if (!txtPhone.contains(")")) {
                        mPhone.setText(new StringBuilder(txtPhone).insert(txtPhone.length() - 1, ")").toString());
                        mPhone.setSelection(mPhone.getText().length());
                    }
                } else if (txtPhoneLength == 6) {
                    mPhone.setText(new StringBuilder(txtPhone).insert(txtPhone.length() - 1, " ").toString());
                    mPhone.setSelection(mPhone.getText().length());
                } else if (txtPhoneLength == 10) {
                    mPhone.setText(new StringBuilder(txtPhone).insert(txtPhone.length() - 1, "-").toString());
                    mPhone.setSelection(mPhone.getText().length());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Expired listings get the expired-listing template and a 3 to 5 line message box; others get
     * the standard template. Both are formatted with the listing title.
     */
    private void updateMessageContent() {
        if (mInventory != null) {
            if (mInventory.getExpired()) {
                mMessage.setText(String.format(getText(R.string.expired_property_lead_form_message).toString(), mInventory.getTitle()));
                mMessage.setMinLines(3);
                mMessage.setMaxLines(5);
            } else {
                mMessage.setText(String.format(getText(R.string.lead_form_message).toString(), mInventory.getTitle()));
            }
        }
    }

    /**
     * Runs on every resume, so the fields pick up account details after returning from sign-in. A
     * last name without a first name produces a leading space. The email is set even when the
     * account has none.
     */
    private void updateNameAndEmailFromAccount() {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(mAccountManager.getUserFirstName())) {
            name.append(mAccountManager.getUserFirstName());
        }

        if (!TextUtils.isEmpty(mAccountManager.getUserLastName())) {
            name.append(" ").append(mAccountManager.getUserLastName());
        }

        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
            // Calls the focus listener directly with hasFocus false so the hint color matches a
            // filled field; no real focus change happens here.
            mName.getOnFocusChangeListener().onFocusChange(mName, false);
        }

        mEmail.setText(mAccountManager.getEmail());
        mEmail.getOnFocusChangeListener().onFocusChange(mEmail, false);
    }

    /**
     * The picker opens on today, and its minimum date blocks past dates. The month is zero-based,
     * hence month + 1. The picked text is parsed with MOVE_IN_DATE_OUTPUT_FORMAT and shown in
     * MOVE_IN_DATE_FORMAT; if the date_format resource gives text that pattern cannot parse, the
     * raw picked string is shown instead.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            String pickedDate = String.format(getString(com.talvonor.lib.pdp.R.string.date_format), month + 1, day, year);
            String moveDate = null;
            try {
                Date date = MOVE_IN_DATE_OUTPUT_FORMAT.parse(pickedDate);
                moveDate = MOVE_IN_DATE_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            mMoveInDate.setText(moveDate != null ? moveDate : pickedDate);

            if (mMoveInDate.getText() != null && !mMoveInDate.getText().toString().isEmpty()) {
                // Both states get the same color, so once a date is set the hint keeps the focused
                // color whether or not the field has focus.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_focused}, // not focused
                        new int[]{android.R.attr.state_focused}  // focused
                };

                int color = ContextCompat.getColor(requireActivity(), com.talvonor.lib.pdp.R.color.lead_form_text_input_layout_color);

                int[] colors = new int[]{
                        color,
                        color
                };

                ColorStateList myList = new ColorStateList(states, colors);
                mMoveInDateContainer.setDefaultHintTextColor(myList);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)
        );
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * The message is sent right away when sign-up may be skipped or a real user is logged in. A
     * logged-in user with the id "-1" is logged out instead, and everyone else goes through
     * authentication. The button is re-enabled as soon as the request is queued, not when the
     * response arrives.
     */
    private void onSendClicked() {
        Bundle bundle = createMessageBundle();
        if (mGeneralPreferences.shouldSkipSignUp() || (mAccountManager.isLoggedIn() && !mAccountManager.getUserId().equals("-1"))) {
            if (isFavorited()) {
                sendMessage(bundle, !isFavorited());
            } else {
                sendMessage(bundle, true);
            }
        } else {
            if (mAccountManager.isLoggedIn() && mAccountManager.getUserId().equals("-1")) {
                logoutUser();
            } else {
                launchAuthenticateActivity(bundle);
            }
        }
        stopLoading();
    }

    /**
     * The message bundle travels with the sign-up intent, and the result comes back to
     * mLoginLauncher, which rebuilds the bundle from the form before sending.
     */
    private void launchAuthenticateActivity(Bundle bundle) {
        Intent intent = NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(getActivity(), bundle);
        intent.putExtra("from_send_email", true);
        intent.putExtra("section", "pdp_top_inline_lead_form");
        if (mInventory != null) {
            intent.putExtra("inventory", mInventory);
        }
        mLoginLauncher.launch(intent);

    }

    private void stopLoading() {
        mSendButton.setEnabled(true);
    }

    /**
     * Returns false when there is no listing or no local row. Each call re-reads the database and
     * replaces the cached mInventoryDb.
     */
    private boolean isFavorited() {
        boolean isFavorited = false;
        if (mInventory != null) {
            mInventoryDb = mSearchManager.getInventoryDbHelper().select(mInventory);
            if (mInventoryDb != null && mInventoryDb.isFavorited()) {
                isFavorited = true;
            }
        }
        return isFavorited;
    }

    /**
     * With no option checked, the body is the message text unchanged. With, say, the live video
     * tour and the online application checked, the body is the formatted options header, a
     * newline, then "\n - " followed by each option label, another newline, and the message text.
     */
    private Bundle createMessageBundle() {


       /*Selected tour and application options appended to the message*/
        String additionalMessages;
        if (mLiveVideoTour.isChecked()) {
            additionalMessages = "\n - " + getString(R.string.live_video_tour);
        } else {
            additionalMessages = "";
        }
        if (mSelfGuidedTour.isChecked()) {
            additionalMessages += "\n - " + getString(R.string.self_guided_tour);
        }
        if (mOnlineApplication.isChecked()) {
            additionalMessages += "\n - " + getString(R.string.online_application);
        }

        Bundle bundle = new Bundle();
        if (mName.getText() != null) {
            bundle.putString("first_name", mName.getText().toString());
        }
        if (mEmail.getText() != null) {
            bundle.putString("email", mEmail.getText().toString().trim());
        }
        if (mPhone.getText() != null && !TextUtils.isEmpty(mPhone.getText().toString())) {
            bundle.putString("phone", mPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(mPhone.getText().toString())) {
            bundle.putString("phone", mPhone.getText().toString());
        }
        // The display text is converted back to the request pattern. A parse failure still puts
        // the key, with a null value, so move_date is then sent as null.
        if (mInventory != null && !mInventory.getExpired() && mMoveInDate.getText() != null && !TextUtils.isEmpty(mMoveInDate.getText().toString())) {
            String moveDate = null;
            try {
                Date date = MOVE_IN_DATE_FORMAT.parse(mMoveInDate.getText().toString());
                moveDate = MOVE_IN_DATE_OUTPUT_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bundle.putString("move_date", moveDate);
        }
        // Null flags are stored as null strings and set flags as booleans; sendMessage reads the
        // same fields again to choose the matching getter.
        if (isLiveVideoTour == null) {
            bundle.putString("video_call_tour", null);
        } else {
            bundle.putBoolean("video_call_tour", isLiveVideoTour);
        }

        if (isSelfGuidedTour == null) {
            bundle.putString("self_guided_tour", null);
        } else {
            bundle.putBoolean("self_guided_tour", isSelfGuidedTour);
        }

        if (isOnlineApplication == null) {
            bundle.putString("application_opt_in", null);
        } else {
            bundle.putBoolean("application_opt_in", isOnlineApplication);
        }

        // Without a listing the bundle has no body or inventory keys, and sendMessage then sends a
        // null body and object id.
        if (mInventory != null) {
            String messageWithOptions;
            if (additionalMessages.equals("")) {
                messageWithOptions = mMessage.getText().toString();
            } else {
                messageWithOptions = String.format(getText(R.string.lead_form_message_with_options).toString(), mInventory.getTitle()) + "\n" + additionalMessages + "\n" + mMessage.getText().toString();
            }
            bundle.putString("body", messageWithOptions);
            bundle.putString("inventory_id", mInventory.getId());
            bundle.putString("inventory_type", mInventory.getContentType().strName());
            bundle.putString("inventory_source", mInventory.getSource());
            bundle.putFloat("inventory_revenue", (float) mInventory.getRevenue());
        }
        return bundle;
    }

    /**
     * Any failure is swallowed, for example when no view has focus and getCurrentFocus returns
     * null.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Every field is checked so all errors show at once, except that a phone error returns false
     * at once. A name passing its validator is still rejected when it is all digits. A non-empty
     * email must match the pattern and not have been rejected by the server.
     */
    private boolean validateForm() {

        boolean isAllRequired = true;

        if (mName != null && mName.getText() != null) {
            if (!mName.validate()) {
                mNameContainer.setError(getResources().getString(R.string.lead_form_error_name));
                isAllRequired = false;
            } else if (!mName.getText().toString().matches("[0-9]+")) {
                mNameContainer.setError("");
            } else {
                mNameContainer.setError(getResources().getString(R.string.lead_form_invalid_name));
                isAllRequired = false;
            }
        }

        if (mEmail != null && mEmail.getText() != null) {
            if (!TextUtils.isEmpty(mEmail.getText())) {
                if (mEmail.validate() && validEmail) {
                    mEmailContainer.setError("");
                } else {
                    mEmailContainer.setError(getResources().getString(R.string.lead_form_error_invalid_email));
                    isAllRequired = false;
                }
            } else {
                if (!TextUtils.isEmpty(mEmail.getText())) {
                    mEmailContainer.setError("");
                } else {
                    mEmailContainer.setError(getResources().getString(R.string.lead_form_error_empty_email));
                    isAllRequired = false;
                }
            }
        }

        // The typed name and email are stored as the last-used contact before the phone check, so
        // they are saved even when validation fails.
        if (mName != null && mName.getText() != null && mEmail != null && mEmail.getText() != null) {
            mAccountManager.setLastUsedContactIfNeeded(mName.getText().toString().trim(
            ), mAccountManager.getUserLastName(
            ), mEmail.getText().toString().trim());
        }

        // A required phone must be non-empty and valid. An optional phone may be empty, but if
        // filled it must pass the same checks.
        if (mInventory != null && mInventory.getLeadPhoneRequired() != null && mInventory.getLeadPhoneRequired()) {
            if (!TextUtils.isEmpty(mPhone.getText())) {
                if (mPhone.validate() && validPhone) {
                    mPhoneContainer.setError("");
                } else {
                    mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_phone_invalid));
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(mPhone.getText())) {
                    mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_empty_phone));
                    return false;
                } else {
                    mPhoneContainer.setError("");
                }
            }
        } else {
            if (!TextUtils.isEmpty(mPhone.getText())) {
                if (mPhone.validate() && validPhone) {
                    mPhoneContainer.setError("");
                } else {
                    mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_phone_invalid));
                    return false;
                }
            } else {
                mPhoneContainer.setError("");
            }
        }

        return isAllRequired;
    }

    private void startLoading() {
        mSendButton.setEnabled(false);
    }

    /**
     * The last-saved preference is always set, but a favorite is created only when the flag is
     * true and the listing has an id. A real user uses the user endpoint, a guest the anonymous
     * one, and a user id of "-1" logs out without a request. submitUserView runs in all three
     * cases.
     */
    private void onFavoriteStatusChanged(RPInventory inventory, boolean isFavorited) {
        mGeneralPreferences.setLastSavedOptionWasFavorites(true);
        if (isFavorited && inventory != null && inventory.getId() != null) {
            mGeneralPreferences.setHasFavoritedListing(true);
            HashMap<String, Object> options = new HashMap<>();
            options.put("object_id", inventory.getId());
            options.put("content_type", inventory.getContentType().strName());

            FavoriteRequestCallback favoriteRequestCallback = new FavoriteRequestCallback();

            if (mAccountManager.isLoggedIn() && !mAccountManager.getUserId().equals("-1")) {
                mService.createFavorite(mAccountManager.getUserId(), options).enqueue(favoriteRequestCallback);
            } else if (mAccountManager.isLoggedIn() && mAccountManager.getUserId().equals("-1")) {
                logoutUser();
            } else {
                mService.createFavorite(options).enqueue(favoriteRequestCallback);
            }
            submitUserView("favorited", inventory.getId());
        }
    }

    /**
     * Only logged-in users are reported; external_id is added only when an auth token exists.
     */
    private void submitUserView(String type, String listingId) {
        if (mAccountManager != null && mAccountManager.isLoggedIn()) {
            HashMap<String, Object> option = new HashMap();
            option.put("email", mAccountManager.getEmail());
            if (mAccountManager.getAuthToken() != null) {
                option.put("external_id", mAccountManager.getAuthToken());
            }

            option.put("first_name", mAccountManager.getUserFirstName());
            option.put("last_name", mAccountManager.getUserLastName());
            option.put("listing_id", listingId);
            option.put("realm", "ag");
            option.put("registered", mAccountManager.isLoggedIn());
            option.put("type", type);
            ((BaseActivity) requireActivity()).submitView(option);
        }
    }

    /**
     * Holds the listing that was current when the request was sent. Its mInventory field shadows
     * the fragment's field, so a success is reported against that listing.
     */
    class MessageRequestCallbackforFavorite implements Callback<RPMessage> {
        private final boolean mMarkAsFavoriteIfSuccess;
        private final String mSource;
        private final RPInventory mInventory;
        private final String mOriginatedFrom;

        MessageRequestCallbackforFavorite(boolean markAsFavoriteIfSuccess, RPInventory inventory, String source, String originatedFrom) {
            mMarkAsFavoriteIfSuccess = markAsFavoriteIfSuccess;
            mInventory = inventory;
            mSource = source;
            mOriginatedFrom = originatedFrom;
        }

        @Override
        public void onResponse(Call<RPMessage> call, Response<RPMessage> response) {
            // A successful response is ignored once the fragment is detached or has no activity.
            // Otherwise the favorite step runs first, then the success snackbar and tracking,
            // which need a listing id.
            if (response.isSuccessful()) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                onFavoriteStatusChanged(mInventory, mMarkAsFavoriteIfSuccess);
                if (mInventory != null && mInventory.getId() != null) {
                    onSendMessageSuccess(mMarkAsFavoriteIfSuccess, mInventory.getId(), mSource, mOriginatedFrom);
                }
            } else {
                onError(response);
            }
        }

        @Override
        public void onFailure(Call<RPMessage> call, Throwable t) {

            if (isDetached() || getActivity() == null) {
                return;
            }
            // A 422 whose body has the code VALIDATION_ERROR clears validEmail or validPhone for
            // each named field and reruns validateForm to show inline errors. Other codes, other
            // failures and parse errors show a snackbar instead.
            if (t instanceof RetrofitException) {
                RetrofitException ex = (RetrofitException) t;
                if (ex.getResponse() != null && ex.getResponse().code() == 422) {
                    if (ex.getResponse().errorBody() != null) {

                        try {
                            // errorBody().string() consumes the body, so it is read once here and
                            // reused through the JSON object.
                            JSONObject jObjError = new JSONObject(((RetrofitException) t).getResponse().errorBody().string());
                            LeadErrorResponse leadErrorResponse = new Gson().fromJson(jObjError.toString(), LeadErrorResponse.class);
                            if (leadErrorResponse.getCode().equals("VALIDATION_ERROR")) {
                                for (ErrorType errorType : leadErrorResponse.getErrors()) {
                                    if (errorType.getName() != null) {
                                        if (errorType.getName().equals("email")) {
                                            validEmail = false;
                                        } else if (errorType.getName().equals("phone")) {
                                            validPhone = false;
                                        }
                                    }
                                }
                                validateForm();
                            } else {
                                GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout), RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), Snackbar.LENGTH_LONG, 2).show();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout), RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), Snackbar.LENGTH_LONG, 2).show();
                        }
                    }
                } else {
                    GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout), RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), Snackbar.LENGTH_LONG, 2).show();
                }
            } else {
                GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout), RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), Snackbar.LENGTH_LONG, 2).show();
            }
        }

        private void onError(Response<RPMessage> response) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout), RPSubscriber.getErrorMessage(new RPErrorResponse(response), getResources()), Snackbar.LENGTH_LONG, 2).show();
        }
    }

    /**
     * Copies each known bundle key into the request only when the key is present, so absent
     * optional fields are left out rather than sent as null. evicted_before arrives as text and is
     * sent as a parsed boolean.
     */
    private void sendMessage(Bundle bundle, boolean markAsFavoriteIfSuccess) {
        Log.d("TalvoNor", "Sending message");
        HashMap<String, Object> options = new HashMap<>();

        if (bundle.containsKey("first_name")) {
            options.put("first_name", bundle.getString("first_name"));
        }
        if (bundle.containsKey("last_name")) {
            options.put("last_name", bundle.getString("last_name"));
        }
        if (bundle.containsKey("email")) {
            options.put("email", bundle.getString("email"));
        }
        if (bundle.containsKey("phone")) {
            options.put("phone", bundle.getString("phone"));
        }
        if (bundle.containsKey("move_date")) {
            options.put("move_date", bundle.getString("move_date"));
        }
        if (bundle.containsKey("beds")) {
            options.put("beds", bundle.getString("beds"));
        }
        if (bundle.containsKey("annual_income")) {
            options.put("annual_income", bundle.getString("annual_income"));
        }
        if (bundle.containsKey("credit_score")) {
            options.put("credit_score", bundle.getString("credit_score"));
        }
        if (bundle.containsKey("evicted_before")) {
            if (bundle.getString("evicted_before") != null) {
                options.put("evicted_before", Boolean.parseBoolean(bundle.getString("evicted_before")));
            }
        }

        // The matching field, not the type stored in the bundle, picks the getter, so the bundle
        // must have been built while the field held the same null-or-set state.
        if (bundle.containsKey("self_guided_tour")) {
            if (isSelfGuidedTour == null) {
                options.put("self_guided_tour", bundle.getString("self_guided_tour"));
            } else {
                options.put("self_guided_tour", bundle.getBoolean("self_guided_tour"));
            }
        }

        if (bundle.containsKey("video_call_tour")) {
            if (isLiveVideoTour == null) {
                options.put("video_call_tour", bundle.getString("video_call_tour"));
            } else {
                options.put("video_call_tour", bundle.getBoolean("video_call_tour"));
            }
        }

        if (bundle.containsKey("application_opt_in")) {
            if (isOnlineApplication == null) {
                options.put("application_opt_in", bundle.getString("application_opt_in"));
            } else {
                options.put("application_opt_in", bundle.getBoolean("application_opt_in"));
            }
        }

        // Keys that are missing default to false for booleans and null for strings, so
        // is_renter_card_attached and sms_opt_in are sent as false when the bundle lacks them.
        boolean renterCardAttached = bundle.getBoolean("is_renter_card_attached");
        String inventoryId = bundle.getString("inventory_id");
        options.put("body", bundle.getString("body"));
        options.put("is_renter_card_attached", renterCardAttached);
        options.put("sms_opt_in", bundle.getBoolean("sms_opt_in"));
        options.put("sms_consent_entities", bundle.getString("sms_consent_entities"));
        String inventoryType = bundle.getString("inventory_type");
        if (inventoryType != null) {
            options.put("content_type", inventoryType.toLowerCase());
        }
        options.put("object_id", inventoryId);

        String source;
        String inventoryName;
        float inventoryRevenue;
        String dealCategory;
        // Tracking values come from the current listing when there is one, and otherwise from the
        // bundle's inventory keys.
        if (mInventory != null) {
            source = mInventory.getSource();
            inventoryName = mInventory.getTitle();
            inventoryRevenue = (float) mInventory.getRevenue();
            dealCategory = mInventory.getDealCategory();
        } else {
            source = bundle.getString("inventory_source");
            inventoryName = bundle.getString("inventory_name");
            inventoryRevenue = bundle.getFloat("inventory_revenue");
            dealCategory = bundle.getString("deal_category");
        }

        String originatedFrom = bundle.getString("section", "pdp_bottom_inline_lead_form");

        mTrackingUtil.trackLead("email", inventoryId, source, inventoryName, inventoryRevenue, originatedFrom, "pdp", "PDP_bottom_inline_lead_form", dealCategory);

        // The callback gets null as originatedFrom, so the success path never sees the section
        // tracked above.
        mService.createMessage(options).enqueue(new MessageRequestCallbackforFavorite(markAsFavoriteIfSuccess, mInventory, source, null));
    }

    /**
     * The snackbar wording depends on whether a favorite was requested. The tracking calls read
     * the fragment's mInventory without a null check, so they need it to be set.
     */
    private void onSendMessageSuccess(boolean mFavorited, String id, String source, String originatedFrom) {
        GFMinimalNotification.make(requireActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout), mFavorited ? com.talvonor.lib.pdp.R.string.message_sent_and_listing_saved : com.talvonor.lib.pdp.R.string.message_sent, Snackbar.LENGTH_LONG).show();
        mTrackingUtil.trackEmailSuccess(id, source, mInventory.getTitle(), mInventory.getRevenue());
        mTrackingUtil.trackECommercePurchase(mInventory, "pdp_bottom_inline_lead_form", "pdp", null);

        ((BaseActivity) requireActivity()).checkEmailLead(getActivity());
    }

    /**
     * Does nothing without a listing. The qualification screen is shown at most once per
     * preference setting, because the preference is cleared before launch. It receives the full
     * message bundle as extras; otherwise the message goes straight to onSendClicked with the
     * button disabled.
     */
    private void startLeadQualificationActivity() {

        if (mInventory != null) {
            // getSimilarProperties must return a non-null list here, or this line throws.
            Boolean isSimilarProperty = !mInventory.getSimilarProperties().isEmpty();
            if (mRemoteConfigUtil.shouldShowLeadQualification() && mGeneralPreferences.shouldShowLeadQualification()) {
                mGeneralPreferences.setShouldShowLeadQualification(false);
                Intent intent = new Intent(getActivity(), LeadQualificationActivity.class);
                intent.putExtra("inventoryId", mInventory.getId());
                intent.putExtra("contentType", "BUILDING");
                intent.putExtra("city", mInventory.getCity());
                intent.putExtra("state", mInventory.getState());
                intent.putExtra("section", "pdp_top_inline_lead_form");
                intent.putExtra("isSimilarProperty", isSimilarProperty);
                intent.putExtra("has_first_name", mUserHasNoFirstName);
                intent.putExtra("has_last_name", mUserHasNoLastName);
                if (mName.getText() != null) {
                    intent.putExtra("first_name", mName.getText().toString());
                }
                intent.putExtra("fromPage", "pdp");
                intent.putExtra("fromSection", "pdp_bottom_inline_lead_form");
                intent.putExtras(createMessageBundle());
                startActivity(intent);
            } else {
                startLoading();
                onSendClicked();
            }
        }
    }

    /**
     * Implemented by the host activity: it is called after a favorite is stored locally, and again
     * whenever a form field gains focus, with that field's TextInputLayout.
     */
    public interface OnFavoriteSuccessListener {
        void onFavoriteSuccessFromBottomInlineLeadForm();

        void onFocusBottomInputEditText(View view);
    }

    /**
     * Shared by the name, email, phone and message fields. Each of those views must be a
     * TextInputEditText with a tag, since the view is cast and getTag().toString() is called on
     * every focus change.
     */
    class RPFormInputEditTextFocusChangeListener implements View.OnFocusChangeListener {
        Context context;
        TextInputLayout layout;
        int focusedColor;
        int defaultColor;


        RPFormInputEditTextFocusChangeListener(
                Context context,
                TextInputLayout layout
        ) {
            this.context = context;
            this.layout = layout;
            focusedColor = ContextCompat.getColor(context, R.color.lead_form_text_input_layout_color);
            defaultColor = ContextCompat.getColor(context, R.color.lead_form_default_hint_color);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            TextInputEditText textInputEditText = (TextInputEditText) view;
            // Gaining focus clears the field's error, sends the tracking event for its tag (an
            // unknown tag sends nothing) and tells the host which layout was focused.
            if (hasFocus) {
                layout.setError("");

                switch (textInputEditText.getTag().toString()) {
                    case "name":
                        mTrackingUtil.trackLeadFormInputName("pdp", "pdp_bottom_inline_lead_form");
                        break;
                    case "email":
                        mTrackingUtil.trackLeadFormInputEmail("pdp", "pdp_bottom_inline_lead_form");
                        break;
                    case "phone":
                        mTrackingUtil.trackLeadFormInputPhone("pdp", "pdp_bottom_inline_lead_form");
                        break;
                    case "message":
                        mTrackingUtil.trackLeadFormInputMessage("pdp", "pdp_bottom_inline_lead_form");
                        break;
                }
                mOnFavoriteSuccessListener.onFocusBottomInputEditText(layout);
            }

            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_focused}, // not focused
                    new int[]{android.R.attr.state_focused}  // focused
            };

            // An unfocused field with text keeps the focused color in both states. An empty
            // unfocused field and a focused field both use the default color when unfocused and
            // the focused color when focused.
            if (!hasFocus && textInputEditText.getText() != null && !textInputEditText.getText().toString().isEmpty()) {
                int[] colors = new int[]{
                        focusedColor,
                        focusedColor
                };

                ColorStateList myList = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(myList);
            } else if (!hasFocus && textInputEditText.getText() != null && textInputEditText.getText().toString().isEmpty()) {

                int[] colors = new int[]{
                        defaultColor,
                        focusedColor
                };

                ColorStateList myList = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(myList);
            } else if (hasFocus) {

                int[] colors = new int[]{
                        defaultColor,
                        focusedColor
                };

                ColorStateList myList = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(myList);
            }
        }
    }

    /**
     * A successful body with an inventory is stored in the local favorites table, so isFavorited
     * then returns true, and the host is notified. A body without one, or a transport failure,
     * shows a generic error snackbar.
     */
    class FavoriteRequestCallback implements Callback<RPFavorite> {
        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null && response.body().getInventory() != null) {
                    mSearchManager.getInventoryDbHelper().insert(getActivity(), response.body());
                    mOnFavoriteSuccessListener.onFavoriteSuccessFromBottomInlineLeadForm();
                } else {
                    GFMinimalNotification.make(getActivity().getWindow().getDecorView().getRootView(), getString(com.talvonor.lib.pdp.R.string.error_fragment_message), Snackbar.LENGTH_LONG, 2).show();
                }
            } else {
                // Non-success responses are handed to RPSubscriber.isResponseStatusCode with 401;
                // no snackbar is shown on this path.
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (getActivity() == null) {
                return;
            }
            GFMinimalNotification.make(getActivity().getWindow().getDecorView().getRootView(), getString(com.talvonor.lib.pdp.R.string.error_fragment_message), Snackbar.LENGTH_LONG, 2).show();
        }

        private void onError(RPErrorResponse errorResponse) {
            if (getActivity() == null) {
                return;
            }
            RPSubscriber.isResponseStatusCode(401, errorResponse);
        }
    }

    /**
     * Done behaves like the send button and returns true so the keyboard action is consumed. Next
     * is only tracked and returns false, leaving focus movement to the system.
     */
    class EditTextEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mTrackingUtil.trackLeadFormKeyboardDoneTapped("pdp", "pdp_bottom_inline_lead_form");
                validEmail = true;
                validPhone = true;
                closeKeyboard();
                clearFocusFromField();
                if (validateForm()) {
                    startLeadQualificationActivity();
                }
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mTrackingUtil.trackLeadFormKeyboardNextTapped("pdp", "pdp_bottom_inline_lead_form");
            }
            return false;
        }
    }

}
