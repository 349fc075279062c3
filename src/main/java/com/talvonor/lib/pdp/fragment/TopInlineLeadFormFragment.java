/*
 * Shows a contact form on a listing detail screen and sends the result as a lead message to the
 * server. The fields are name, email, phone, move-in date and message, plus opt-in checkboxes for
 * live video tour, self-guided tour and online application. updateWithInventory fills the form
 * from a listing, and onResume prefills name and email from the signed-in account. The send button
 * or the keyboard Done action validates every field. It then either opens
 * LeadQualificationActivity, at most once while a stored preference allows it, or builds a message
 * bundle and posts it through mService.createMessage. Before posting, it sends the user through
 * sign-up first when needed. A successful send can also save the listing as a favorite, and a 422
 * validation reply marks email or phone invalid and re-runs validation.
 */
package com.talvonor.lib.pdp.fragment;

import android.Manifest;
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
import android.text.Spanned;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.instantapps.InstantApps;
import com.google.android.material.checkbox.MaterialCheckBox;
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
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form fragment for the top of a listing page. It also acts as the touch listener of its own
 * container, so any touch inside the form is reported to the host activity.
 */
public class TopInlineLeadFormFragment extends BasePdpFragment implements View.OnTouchListener {
    public static final String TAG = "pdp_lead_form_top";

    /**
     * Final and false. startLeadQualificationActivity passes this value as the has_first_name
     * extra.
     */
    private final boolean mUserHasNoFirstName = false;
    /**
     * Final and false. startLeadQualificationActivity passes this value as the has_last_name
     * extra.
     */
    private final boolean mUserHasNoLastName = false;
    private TextView mSectionTitle;
    private TextView mOptionsText;
    private TextInputLayout mNameContainer;
    private FormTextInputEditText mName;
    private TextInputLayout mEmailContainer;
    private FormTextInputEditText mEmail;
    private FormTextInputEditText mPhone;
    private TextInputEditText mMoveInDate;
    private TextInputEditText mMessage;
    private Button mSendButton;
    private LinearLayout mSectionContainer;
    private TextInputLayout mPhoneContainer;
    private TextInputLayout mMoveInDateContainer;
    /**
     * Listing set by updateWithInventory. It stays null until then, which is why most methods
     * check it before use.
     */
    private RPInventory mInventory;
    private TextView mTermsAndPrivacyText;
    private TextView mListingPhone;
    private TextInputLayout mMessageContainer;
    /**
     * Local database record for the listing. isFavorited re-reads it each time it is called, so
     * this value is only a cache.
     */
    private InventoryDb mInventoryDb;
    private MaterialCheckBox mLiveVideoTour, mOnlineApplication, mSelfGuidedTour;
    private LinearLayout mLiveVideoTourLayout;
    /**
     * Fonts loaded in onViewCreated. A checkbox label switches to the medium font when checked and
     * back to the regular font when unchecked.
     */
    private Typeface mediumtypeface, regulartypeface;
    /**
     * Three-state flags: null until the user first toggles the matching checkbox, then true or
     * false. createMessageBundle and sendMessage send an explicit null for an untouched box, not
     * false.
     */
    private Boolean isLiveVideoTour, isOnlineApplication, isSelfGuidedTour;
    /**
     * Becomes true once the user changes the message text themselves. checkBoxStatus replaces the
     * message text only while this is still false.
     */
    private Boolean isEdited = false;
    /**
     * True only until the first text change in the message field. That first change comes from
     * updateMessageContent setting the default text, so it is not counted as a user edit.
     */
    private Boolean isMessagePretext = Boolean.TRUE;
    /**
     * Set to false when the server rejects the email in a 422 validation reply, so validateForm
     * shows an email error even though the local pattern check passed. The send button and the
     * Done action reset it to true before validating again.
     */
    private boolean validEmail = true;
    /**
     * Same role as validEmail, but for the phone field.
     */
    private boolean validPhone = true;

    /**
     * The host activity, assigned in onAttach. Every handler calls it without a null check, so the
     * fragment depends on being attached to an implementing activity.
     */
    private OnTopInlineLeadFormActionsListener mOnTopInlineLeadFormActionsListener;
    /**
     * Result of the sign-up screen opened by launchAuthenticateActivity. On RESULT_OK with data,
     * it rebuilds the bundle from the current field values and sends it; the bundle given to the
     * sign-up intent is not reused. The second argument is true only when the listing is not yet a
     * favorite. For example, if isFavorited() is true, the call becomes sendMessage(bundle,
     * false), so no second favorite request is made.
     */
    private final ActivityResultLauncher<Intent> mLoginLauncher =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            if (result.getData() != null) {
                Bundle bundle = createMessageBundle();
                if (isFavorited()) {
                    sendMessage(bundle, !isFavorited());
                } else {
                    sendMessage(bundle, true);
                }
            }
        }
    });

    /**
     * Numeric pattern used in the bundle sent to the server. It is also used to parse the picker's
     * output before reformatting. Both formats are shared static instances built with the default
     * locale when the class loads.
     */
    public static SimpleDateFormat MOVE_IN_DATE_OUTPUT_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    /**
     * Long month-name pattern shown to the user in the move-in date field. createMessageBundle
     * parses this text back and formats it with the numeric pattern.
     */
    public static SimpleDateFormat MOVE_IN_DATE_FORMAT = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

    /**
     * Callbacks the host activity must implement. onFocusTopInputEditText receives the focused
     * field's TextInputLayout, not the edit text itself. onTouchLeadForm fires on almost every
     * interaction with the form. onFavoriteSuccessFromTopInlineLeadForm fires after a favorite is
     * stored locally.
     */
    public interface OnTopInlineLeadFormActionsListener {
        void onFocusTopInputEditText(View view);
        void onTouchLeadForm();
        void onFavoriteSuccessFromTopInlineLeadForm();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(com.talvonor.lib.pdp.R.layout.section_top_lead_form, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast runs at attach time, so a host that lacks the interface fails immediately
        // instead of on the first interaction.
        try {
            mOnTopInlineLeadFormActionsListener = (OnTopInlineLeadFormActionsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement OnFavoriteSuccessListener");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds every view used by the rest of the fragment. setFormValidators, addListeners and
        // updateWithInventory all dereference these fields, so they can only run after this point.
        mSectionContainer = view.findViewById(R.id.section_pdp_lead_form_container);
        mSectionTitle = view.findViewById(R.id.inline_lead_form_section_title);
        mName = view.findViewById(R.id.ed_name);
        mEmail = view.findViewById(R.id.ed_email);
        mPhone = view.findViewById(R.id.ed_phone);
        mMoveInDate = view.findViewById(R.id.ed_move_date);
        mMessage = view.findViewById(R.id.ed_message);
        mMessageContainer = view.findViewById(R.id.message_container);
        mNameContainer = view.findViewById(R.id.name_container);
        mEmailContainer = view.findViewById(R.id.email_container);
        mPhoneContainer = view.findViewById(R.id.phone_container);
        mMoveInDateContainer = view.findViewById(R.id.move_date_container);
        mSendButton = view.findViewById(R.id.send_email_button);
        mTermsAndPrivacyText = view.findViewById(R.id.terms_and_privacy_text);
        mListingPhone = view.findViewById(R.id.inline_lead_form_phone);
        mOptionsText = view.findViewById(R.id.top_options_text);
        mLiveVideoTour = view.findViewById(R.id.top_live_video_tour);
        mOnlineApplication = view.findViewById(R.id.top_online_application);
        mSelfGuidedTour = view.findViewById(R.id.top_self_guided_tour);
        mLiveVideoTourLayout = view.findViewById(R.id.top_live_video_tour_layout);

        // Fonts are resolved once here and reused by the checkbox listeners, so the font resources
        // are not loaded again on every toggle.
        mediumtypeface = ResourcesCompat.getFont(requireActivity(), com.talvonor.lib.pdp.R.font.roboto_medium);
        regulartypeface = ResourcesCompat.getFont(requireActivity(), com.talvonor.lib.pdp.R.font.roboto_regular);
        // A true top_inline_lead_header_hide argument hides the section title and the listing
        // phone number. A missing key or missing arguments leave both visible.
        if (getArguments() != null && getArguments().containsKey("top_inline_lead_header_hide") &&
            getArguments().getBoolean("top_inline_lead_header_hide")) {
            mSectionTitle.setVisibility(View.GONE);
            mListingPhone.setVisibility(View.GONE);
        }

        // Validators are installed before the listeners, so the first validate() call made by a
        // listener already has a rule to apply.
        setFormValidators();
        addListeners();
    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
        // Performance trace around the whole render. It is stopped at the end of this method.
        Trace myTrace = FirebasePerformance.startTrace("pdp_top_inline_lead_form_fragment_render_time");
        this.mInventory = inventory;
        // Caches the local record for this listing before the form is updated.
        mInventoryDb = mSearchManager.getInventoryDbHelper().select(mInventory);
            // getLeadPhoneRequired is a Boolean, so null is treated the same as false and the hint
            // shows the phone as optional.
            if (mInventory != null && mInventory.getLeadPhoneRequired() != null && mInventory.getLeadPhoneRequired()) {
                mPhoneContainer.setHint(getResources().getString(R.string.lead_form_hint_phone));
            } else {
                mPhoneContainer.setHint(getResources().getString(R.string.lead_form_hint_phone_optional));
            }
        // A null or expired listing gets the expired title, and the move-in date and listing phone
        // are hidden. createMessageBundle likewise leaves out move_date for an expired listing.
        if (mInventory == null  || mInventory.getExpired()) {
            mSectionTitle.setText(getResources().getText(R.string.property_expired_lead_form_title) );
            mMoveInDateContainer.setVisibility(View.GONE);
            mListingPhone.setVisibility(View.GONE);
        } else {
            mSectionTitle.setText(getResources().getText(R.string.lead_form_title) );
            mMoveInDateContainer.setVisibility(View.VISIBLE);

            // The listing phone is formatted for the default locale's country and is tappable only
            // when it is non-empty. Otherwise the view is hidden.
            if (mInventory.getPhone() != null && mInventory.getPhone().length() > 0) {
                mListingPhone.setText(PhoneNumberUtils.formatNumber(mInventory.getPhone(), Locale.getDefault().getCountry()));
                mListingPhone.setOnClickListener(view -> onPhoneButtonClick());
            } else {
                mListingPhone.setVisibility(View.GONE);
            }

            // The options heading is shown when at least one of the three options is offered:
            // self-guided tour, video call tour, or a non-empty application URL. Each checkbox
            // below is shown on its own condition.
            if (mInventory.getHasSelfGuidedTour() != null && mInventory.getHasSelfGuidedTour() ||
                    mInventory.getHasVideoCallTour() != null && mInventory.getHasVideoCallTour() ||
                    mInventory.getApplicationUrl() != null && mInventory.getApplicationUrl().length() > 0)
                mOptionsText.setVisibility(View.VISIBLE);
            if (mInventory.getHasVideoCallTour() != null && mInventory.getHasVideoCallTour())
                mLiveVideoTourLayout.setVisibility(View.VISIBLE);

            if (mInventory.getHasSelfGuidedTour() != null && mInventory.getHasSelfGuidedTour())
                mSelfGuidedTour.setVisibility(View.VISIBLE);

            if (mInventory.getApplicationUrl() != null && !mInventory.getApplicationUrl().isEmpty())
                mOnlineApplication.setVisibility(View.VISIBLE);

        }

        // Both calls run on the expired path and the normal path, so the message text and consent
        // text always follow the current listing.
        updateMessageContent();
        updateTermsAndPrivacyText();
        myTrace.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNameAndEmailFromAccount();
    }

    /**
     * Builds the consent line under the form from the listing's HTML consent text. It bolds each
     * occurrence of the two policy phrases, parses the HTML into spans, and swaps every link span
     * for a custom clickable span. With no consent text, the view keeps whatever text the layout
     * gave it.
     */
    private void updateTermsAndPrivacyText() {

        if (mInventory != null && mInventory.getLeadDetails() != null && mInventory.getLeadDetails().getConsentText() != null) {
            String itemContentStr = mInventory.getLeadDetails().getConsentText();
            if (itemContentStr != null && !TextUtils.isEmpty(itemContentStr)) {
                // String.replace wraps every occurrence, so a phrase that appears twice is bolded
                // twice.
                if (itemContentStr.contains("Terms of Service")) {
                    itemContentStr = itemContentStr.replace("Terms of Service", "<b>Terms of Service</b>");
                }
                if (itemContentStr.contains("Privacy Policy")) {
                    itemContentStr = itemContentStr.replace("Privacy Policy", "<b>Privacy Policy</b>");
                }

                // Html.fromHtml turns each anchor tag into a URLSpan, and that span is what the
                // loop below replaces.
                Spanned spanned = Html.fromHtml(itemContentStr);
                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(spanned);
                // The spans are collected into an array before the loop, because makeLinkClickable
                // adds and removes spans on the same builder while the loop runs.
                URLSpan[] currentSpans = mSpannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);

                for (URLSpan span : currentSpans) {
                    makeLinkClickable(mSpannableStringBuilder, span);
                }

                mTermsAndPrivacyText.setText(mSpannableStringBuilder);
                // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it, the
                // links would be drawn but would not respond.
                mTermsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same start, end and flags. The original
     * span is then removed, so only the custom span handles the tap. A tap is routed by substring
     * match on the URL: the terms marker is checked first, then the privacy marker, and anything
     * else opens a generic page. A URL containing both markers therefore opens as terms.
     */
    protected void makeLinkClickable(SpannableStringBuilder mSpannableStringBuilder, final URLSpan span) {
        int start = mSpannableStringBuilder.getSpanStart(span);
        int end = mSpannableStringBuilder.getSpanEnd(span);
        int flags = mSpannableStringBuilder.getSpanFlags(span);
        ClickableSpan myActivityLauncher = new ClickableSpan() {
            public void onClick(View view) {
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
                // Applies the terms link color with no underline, after the superclass sets its
                // default link styling.
                updateTextColor(ds);
            }

        };
        mSpannableStringBuilder.setSpan(myActivityLauncher, start, end, flags);
        mSpannableStringBuilder.removeSpan(span);
    }

    /**
     * Resolves the color on every draw through requireActivity(). This needs the fragment to be
     * attached whenever the text is redrawn.
     */
    private void updateTextColor(TextPaint ds) {
        int linkColorBlue = ContextCompat.getColor(requireActivity(), R.color.terms_of_service);
        ds.setColor(linkColorBlue);
        ds.setUnderlineText(false);
    }

    /**
     * Records the tap, then opens the URL in WebViewActivity. It passes lists of HTML element ids
     * and class names to hide, a tracking label, and a title. showTermsOfService and
     * showOtherLinks build the same two hide lists.
     */
    private void showPrivacyPolicy(String url) {
            mTrackingUtil.trackLeadPrivacyPolicyTapped("pdp", "pdp_top_inline_lead_form");
            ArrayList<String> list = new ArrayList<>();
            list.add("smartbanner");
            list.add("masthead");
            list.add("page-toolbar");
            list.add("company-side-nav");

            ArrayList<String> listClass = new ArrayList<>();
            listClass.add("site-header");
            listClass.add("toolbar");
            listClass.add("company-side-nav");
            listClass.add("site-footer");

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("tracking", "Privacy Policy");
            intent.putExtra("hide_html_elements", list);
            intent.putExtra("hide_html_classes", listClass);
            // The title is passed as a resource id (an int), not as a resolved string.
            intent.putExtra("screenTitle", R.string.privacy_policy);
            startActivity(intent);

    }

    /**
     * Same flow as showPrivacyPolicy, but with the terms tracking event, the terms tracking label
     * and the terms title.
     */
    private void showTermsOfService(String url) {
        mTrackingUtil.trackLeadTermsOfServiceTapped("pdp", "pdp_top_inline_lead_form");

            ArrayList<String> list = new ArrayList<>();
            list.add("smartbanner");
            list.add("masthead");
            list.add("page-toolbar");
            list.add("company-side-nav");

            ArrayList<String> listClass = new ArrayList<>();
            listClass.add("site-header");
            listClass.add("toolbar");
            listClass.add("company-side-nav");
            listClass.add("site-footer");

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("tracking", "Terms of Use");
            intent.putExtra("hide_html_elements", list);
            intent.putExtra("hide_html_classes", listClass);
            intent.putExtra("screenTitle", R.string.lead_terms_of_service);
            startActivity(intent);
    }

    /**
     * Fallback for links that match neither policy marker. It sends no tracking event and no
     * tracking extra, and uses the app name resource as the title.
     */
    private void showOtherLinks(String url) {
            ArrayList<String> list = new ArrayList<>();
            list.add("smartbanner");
            list.add("masthead");
            list.add("page-toolbar");
            list.add("company-side-nav");

            ArrayList<String> listClass = new ArrayList<>();
            listClass.add("site-header");
            listClass.add("toolbar");
            listClass.add("company-side-nav");
            listClass.add("site-footer");

            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("hide_html_elements", list);
            intent.putExtra("hide_html_classes", listClass);
            intent.putExtra("screenTitle", R.string.talvonor);
            startActivity(intent);
    }

    /**
     * Records the dial tap. Instant apps receive a ready-made call intent from NavigationUtil. The
     * installed app dials directly only if CALL_PHONE is already granted. Otherwise the permission
     * request starts, and callPhone runs later from requestPermissionLauncher.
     */
    public void onPhoneButtonClick() {
        mTrackingUtil.trackLeadFormDialPhone("pdp", "pdp_top_inline_lead_form");
        if (InstantApps.isInstantApp(requireActivity())) {
            // In an Instant App, launch the call intent provided by NavigationUtil.
            startActivity(NavigationUtil.INSTANT_APPS.getCallIntent(getActivity(), mInventory.getFormattedPhone()));
        } else {
            // if in Regular App, attempt to directly initiate the call.
            if (checkPhonePermission()) {
                callPhone();
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is started. On grant, it dials. On denial, it shows a short notice on the
     * activity's coordinator layout.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    callPhone();
                } else {
                    // Explain to the user that the feature is unavailable because the
                    // permission was denied.
                    GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout), "Call permission must be enabled", 0).show();
                }
            });


    /**
     * Returns true only when CALL_PHONE is already granted. A false result means a permission
     * request has just been launched, so the caller must not dial yet.
     */
    public boolean checkPhonePermission() {
            if (requireActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
                return false;
            }

        return true;
    }

    /**
     * Casts the host to BaseActivity for its phone-lead hook, which runs even when no listing is
     * set. Tracking and the ACTION_CALL intent, which needs CALL_PHONE, run only when a listing is
     * set.
     */
    public void callPhone() {
        ((BaseActivity) requireActivity()).checkPhoneLead(getActivity());
        if (mInventory != null) {

            // Phone leads are tracked with the "phone" channel. Email leads go through the same
            // call in sendMessage with "email".
            mTrackingUtil.trackLead("phone",
                    mInventory.getId(),
                    mInventory.getSource(),
                    mInventory.getTitle(),
                    mInventory.getRevenue(),
                    "pdp_top_inline_lead_form",
                    "pdp",
                    "PDP_top_inline_lead_form",
                    mInventory.getDealCategory()
            );
            mTrackingUtil.trackECommercePurchase(mInventory, "pdp_top_inline_lead_form", "pdp", null);
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mInventory.getFormattedPhone())));

        }
    }

    /**
     * Rules used by validate() on each field. Name must contain a non-whitespace character. Email
     * must match the platform email-address pattern. Phone must pass isValidPhone.
     */
    private void setFormValidators() {
        mName.setFormValidator(
                editable -> !TextUtils.isEmpty(editable) && TextUtils.getTrimmedLength(editable) != 0);
        mEmail.setFormValidator(
                editable -> Patterns.EMAIL_ADDRESS.matcher(editable).matches());
        mPhone.setFormValidator(
                editable -> isValidPhone(editable));
    }
    /**
     * Valid when getPhoneAsLong does not throw. Empty input returns null without throwing, so an
     * empty phone passes here; validateForm decides separately whether a phone is required.
     */
    private boolean isValidPhone(Editable editable) {
        boolean isValid = true;

        try {
            getPhoneAsLong(editable);
        } catch (NumberFormatException e) {
            isValid = false;
        }

        return isValid;
    }
    /**
     * Strips separators, then requires exactly ten characters that do not start with 0 or 1 and
     * that Long.valueOf can parse. For example, "(234) 567-8901" strips to "2345678901", which
     * passes. "1234567890" is rejected because it starts with 1, and "234567890" because it has
     * nine digits.
     */
    private Long getPhoneAsLong(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            return null;
        }

        String strippedNum = PhoneNumberUtils.stripSeparators(editable.toString());
        if (strippedNum.startsWith("0") || strippedNum.startsWith("1")) {
            throw new NumberFormatException();
        } else if (strippedNum.length() != 10) {
            throw new NumberFormatException();
        }

        return Long.valueOf(strippedNum);
    }

    /**
     * Inserts the punctuation of the form "(XXX) XXX-XXXX" as the user types. It decides by total
     * length and always inserts before the last character. Each setText fires this watcher again,
     * so one keystroke can cause two insertions. For example, typing the fourth digit into "(234"
     * gives "(2345" (length 5), which becomes "(234)5". That is length 6, so the nested call makes
     * it "(234) 5".
     */
    private class UsPhoneNumberFormatter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = 0;
            String strPhoneText = "";

            // Reads the field itself rather than the callback's CharSequence. After a nested
            // setText, the field already holds the newest text.
            if (mPhone.getText() != null) {
                strPhoneText = mPhone.getText().toString();
                length = mPhone.getText().length();
            }
            // A leading 0 or 1 on the raw first keystroke shows the invalid-phone error and skips
            // formatting. Once "(" has been inserted, the text no longer starts with a digit, so
            // this check no longer matches.
            if (strPhoneText.startsWith("0") || strPhoneText.startsWith("1")) {
                mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_phone_invalid));
            } else {

                // Empty error text replaces any earlier phone error while the input looks
                // acceptable.
                mPhoneContainer.setError("");

                // Skips formatting when the text ends in inserted punctuation. This lets backspace
                // delete the punctuation without having it added back at once.
                if (!strPhoneText.endsWith("(") &&
                        !strPhoneText.endsWith(")") &&
                        !strPhoneText.endsWith(" ") &&
                        !strPhoneText.endsWith("-")) {

                    if (length == 1) {
                        if (!strPhoneText.contains("(")) {
                            // Typing the first digit, such as "2", gives "(2".
                            strPhoneText = new StringBuilder(strPhoneText).insert(strPhoneText.length() - 1, "(").toString();
                            mPhone.setText(strPhoneText);
                            mPhone.setSelection(mPhone.getText().length());
                        }
                    } else if (length == 5) {
                        if (!strPhoneText.contains(")")) {
                            strPhoneText = new StringBuilder(strPhoneText).insert(strPhoneText.length() - 1, ")").toString();
                            mPhone.setText(strPhoneText);
                            mPhone.setSelection(mPhone.getText().length());
                        }
                    } else if (length == 6) {
                        // No check for an existing space here. Length 6 is reached right after ")"
                        // is inserted, or by typing the fourth digit after the ")".
                        strPhoneText = new StringBuilder(strPhoneText).insert(strPhoneText.length() - 1, " ").toString();
                        mPhone.setText(strPhoneText);
                        mPhone.setSelection(mPhone.getText().length());
                    } else if (length == 10) {
                        // Length 10 is "(234) 5678". Inserting before the last digit gives "(234)
                        // 567-8".
                        strPhoneText = new StringBuilder(strPhoneText).insert(strPhoneText.length() - 1, "-").toString();
                        mPhone.setText(strPhoneText);
                        mPhone.setSelection(mPhone.getText().length());
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Wires every interaction. Focus listeners handle hint colors and tracking; the date field
     * opens a picker; the phone formatter is added for US locale only; send and Done run
     * validation; the message watcher tracks user edits; and the checkboxes update the message and
     * styling.
     */
    private void addListeners() {
        // onTouch returns false, so touches still reach the fields inside the container after the
        // host is notified.
        mSectionContainer.setOnTouchListener(this);
        mName.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mNameContainer));
        mEmail.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mEmailContainer));
        mPhone.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mPhoneContainer));
        mMessage.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(), mMessageContainer));
        // The move-in date is only picked, never typed. A tap notifies the host, records the event
        // and opens the picker.
        mMoveInDate.setOnClickListener(v -> {
            mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
            mTrackingUtil.trackLeadFormInputMoveDate("pdp", "pdp_top_inline_lead_form");
            showDatePicker();
        });

        // Locale.equals compares language and country, so the formatter is added only when the
        // default locale is exactly Locale.US.
        if (Locale.US.equals(Locale.getDefault())) {
            UsPhoneNumberFormatter phoneNumberFormatter = new UsPhoneNumberFormatter();
            mPhone.addTextChangedListener(phoneNumberFormatter);
        }

        mSendButton.setOnClickListener(view -> {

            // Server-side rejections from an earlier send are forgotten, so only the local checks
            // decide this attempt unless the server rejects again.
            validEmail = true;
            validPhone = true;


            mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
            // The keyboard is closed before focus is cleared, because closeKeyboard takes its
            // window token from the currently focused view.
            closeKeyboard();

            // Clearing focus fires the field's focus listener with hasFocus false, which sets its
            // hint color for the filled or empty state.
            clearFocusFromField();

            // validateForm shows errors on every invalid field at once. Nothing proceeds unless
            // all of them pass.
            if (validateForm()) {
                startLeadQualificationActivity();
            }
        });
        // Done on these three fields acts like the send button. The message field has no editor
        // action listener.
        mPhone.setOnEditorActionListener(new TopInlineLeadFormFragment.EditTextEditorActionListener());
        mName.setOnEditorActionListener(new TopInlineLeadFormFragment.EditTextEditorActionListener());
        mEmail.setOnEditorActionListener(new TopInlineLeadFormFragment.EditTextEditorActionListener());
        // Tracks whether the user has edited the message, and keeps the message hint in the active
        // color while the field has text or focus.
        mMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first change, which comes from updateMessageContent, only clears the pretext
                // flag. Every later change marks the message as edited, including programmatic
                // ones, which is why checkBoxStatus resets isEdited after its own setText.
                if (isMessagePretext == Boolean.FALSE)
                    isEdited = true;
                isMessagePretext = Boolean.FALSE;
                // Non-empty text, or empty text with focus inside the container, uses the active
                // hint color. Empty and unfocused falls back to the default color.
                if (mMessage.getText() != null && mMessage.getText().length() != 0) {
                    mMessageContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lead_form_text_input_layout_color)));
                } else if (mMessage.getText().length() == 0 && mMessageContainer.hasFocus()) {
                    mMessageContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lead_form_text_input_layout_color)));
                } else {
                    mMessageContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.lead_form_default_hint_color)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each checkbox handler notifies the host, updates the message through checkBoxStatus,
        // then stores the new state in its three-state field. checkBoxStatus reads isChecked()
        // from the widgets, which already reflect the change, so running it first is correct. Only
        // checking a box, not unchecking it, records a tracking event.
        mLiveVideoTour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
            checkBoxStatus();
            isLiveVideoTour = isChecked;
            if (isChecked) {
                mLiveVideoTour.setTextColor(getResources().getColor(R.color.checkbox_checked_text_color));
                mLiveVideoTour.setTypeface(mediumtypeface);
                mTrackingUtil.trackLeadFormLiveVideoTour("pdp", "pdp_top_inline_lead_form");
            } else {
                mLiveVideoTour.setTextColor(getResources().getColor(R.color.checkbox_unchecked_text_color));
                mLiveVideoTour.setTypeface(regulartypeface);
            }
        });
        // Same pattern as the live video tour box, for the online application option.
        mOnlineApplication.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
            checkBoxStatus();
            isOnlineApplication = isChecked;
            if (isChecked) {
                mOnlineApplication.setTextColor(getResources().getColor(R.color.checkbox_checked_text_color));
                mOnlineApplication.setTypeface(mediumtypeface);
                mTrackingUtil.trackLeadFormOnlineApplication("pdp", "pdp_top_inline_lead_form");
            } else {
                mOnlineApplication.setTextColor(getResources().getColor(R.color.checkbox_unchecked_text_color));
                mOnlineApplication.setTypeface(regulartypeface);
            }
        });
        // Same pattern as the live video tour box, for the self-guided tour option.
        mSelfGuidedTour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
            checkBoxStatus();
            isSelfGuidedTour = isChecked;
            if (isChecked) {
                mSelfGuidedTour.setTextColor(getResources().getColor(R.color.checkbox_checked_text_color));
                mSelfGuidedTour.setTypeface(mediumtypeface);
                mTrackingUtil.trackLeadFormSelfGuidedTour("pdp", "pdp_top_inline_lead_form");
            } else {
                mSelfGuidedTour.setTextColor(getResources().getColor(R.color.checkbox_unchecked_text_color));
                mSelfGuidedTour.setTypeface(regulartypeface);
            }
        });
    }

    /**
     * While the user has not edited the message, checking any option empties the message, and
     * unchecking all options restores the default text. An emptied message matters because
     * createMessageBundle builds its own options text. For example, checking one box on an
     * untouched form sends the options template, a blank line and the chosen option.
     */
    private void checkBoxStatus() {
        if (mLiveVideoTour.isChecked() || mSelfGuidedTour.isChecked() || mOnlineApplication.isChecked()) {
            if (isEdited == Boolean.FALSE) {
                // setText fires the message watcher, which marks the message as edited. The
                // assignment right after it undoes that, so the text still counts as untouched.
                mMessage.setText("");
                isEdited = false;
            }
        } else if (!mLiveVideoTour.isChecked() && !mSelfGuidedTour.isChecked() && !mOnlineApplication.isChecked() && isEdited == Boolean.FALSE) {
            if (mInventory != null) {
                // Needs a listing for the title. Without one, the message is left as it is.
                mMessage.setText((String.format(getText(R.string.lead_form_message).toString(), mInventory.getTitle())));
                isEdited = false;
            }

        }
    }


    /**
     * Only clears focus from a text input. Clearing it fires that field's focus listener with
     * hasFocus false.
     */
    private void clearFocusFromField() {
        View view = requireActivity().getCurrentFocus();
        if (view instanceof TextInputEditText) {
            view.clearFocus();
        }
    }

    /**
     * Fills the message with a template that contains the listing title. Expired listings get the
     * expired template and a three-to-five-line box. This is the first change seen by the message
     * watcher, so it does not count as a user edit.
     */
    private void updateMessageContent() {
        if (mInventory != null) {
            if (mInventory.getExpired()) {
                mMessage.setText((String.format(getText(R.string.expired_property_lead_form_message).toString(), mInventory.getTitle())));
                mMessage.setMinLines(3);
                mMessage.setMaxLines(5);
            } else {
                mMessage.setText((String.format(getText(R.string.lead_form_message).toString(), mInventory.getTitle())));
            }
        }
    }

    /**
     * Runs on every resume, so account values overwrite whatever the user typed in name and email.
     * The name is first and last name joined by a space; if the name is empty, the field is left
     * unchanged. Email is always replaced. The focus listener is called by hand with false to
     * apply the filled or empty hint color. This depends on addListeners having run in
     * onViewCreated, which happens before onResume.
     */
    private void updateNameAndEmailFromAccount() {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(mAccountManager.getUserFirstName())) {
            name.append(mAccountManager.getUserFirstName());
        }

        if (!TextUtils.isEmpty(mAccountManager.getUserLastName())) {
            name.append(" ");
            name.append(mAccountManager.getUserLastName());
        }
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
            mName.getOnFocusChangeListener().onFocusChange(mName, false);
        }
        mEmail.setText(mAccountManager.getEmail());
        mEmail.getOnFocusChangeListener().onFocusChange(mEmail, false);
    }

    /**
     * Opens a date picker that starts on today and cannot go earlier than now. The chosen date is
     * turned into text with the date_format resource, parsed with the numeric pattern and shown in
     * the long month-name pattern. If the parse fails, the unparsed text is shown instead.
     */
    private void showDatePicker() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            // DatePicker months are zero-based, so one is added before formatting.
            String pickedDate = String.format(getString(com.talvonor.lib.pdp.R.string.date_format), (month + 1), dayOfMonth, year);
            String outputDate = null;
            try {
                outputDate = MOVE_IN_DATE_FORMAT.format(
                        MOVE_IN_DATE_OUTPUT_FORMAT.parse(pickedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mMoveInDate.setText(outputDate != null ? outputDate : pickedDate);
            if (mMoveInDate.getText() != null && !mMoveInDate.getText().toString().isEmpty()) {
                // Both focused and unfocused states get the active color, so the hint stays
                // highlighted once a date is filled in.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_focused},
                        new int[]{android.R.attr.state_focused}
                };
                int color1 = ContextCompat.getColor(requireActivity(), com.talvonor.lib.pdp.R.color.lead_form_text_input_layout_color);
                int[] colors = new int[]{
                        color1,
                        color1
                };
                ColorStateList myList = new ColorStateList(states, colors);
                mMoveInDateContainer.setDefaultHintTextColor(myList);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        DatePicker datePicker = dialog.getDatePicker();
        // Uses the current time in milliseconds as the lower bound, which rules out every earlier
        // day.
        datePicker.setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Sends the form, or routes the user to sign-up first. When sign-up is not skipped and the
     * user is either signed out or signed in with id "-1": an id of "-1" logs the user out and
     * sends nothing, while a signed-out user goes to the sign-up screen. Everyone else sends at
     * once, and the favorite flag is true only when the listing is not already a favorite.
     */
    private void onSendClicked() {

        Bundle mMessageBundle = createMessageBundle();
        if (!mGeneralPreferences.shouldSkipSignUp() && (!mAccountManager.isLoggedIn() || mAccountManager.getUserId().equals("-1"))) {
            if (mAccountManager.isLoggedIn() && mAccountManager.getUserId().equals("-1")) {
                logoutUser();
            } else {
                launchAuthenticateActivity(mMessageBundle);
            }
        } else {

            if (isFavorited()) {
                sendMessage(mMessageBundle, !isFavorited());
            } else {
                sendMessage(mMessageBundle, true);
            }
        }
        // The button is enabled again as soon as the request is queued or sign-up is opened. It
        // does not wait for the server's reply.
        stopLoading();
    }

    /**
     * Passes the message bundle, a from_send_email flag, the section name and the listing when
     * present. mLoginLauncher sends the message only if sign-up finishes with RESULT_OK and data.
     */
    private void launchAuthenticateActivity(Bundle messageBundle) {
        Intent intent = NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(getActivity(), messageBundle);
        intent.putExtra("from_send_email", true);
        intent.putExtra("section", "pdp_top_inline_lead_form");
        if (mInventory != null) {
            intent.putExtra("inventory", mInventory);
        }
        mLoginLauncher.launch(intent);
    }

    /**
     * Counterpart of startLoading, which disables the button before onSendClicked runs.
     */
    private void stopLoading() {
        mSendButton.setEnabled(true);
    }

    /**
     * Looks up the listing in the local database each time and refreshes mInventoryDb. A missing
     * listing or a missing record means not favorited.
     */
    private boolean isFavorited() {
        boolean isAlreadyFavorited = false;
        if (mInventory != null) {
            mInventoryDb = mSearchManager
                    .getInventoryDbHelper()
                    .select(mInventory);

            if (mInventoryDb != null && mInventoryDb.isFavorited()) {
                isAlreadyFavorited = true;
            }
        }
        return isAlreadyFavorited;
    }

    /**
     * Builds the bundle that both sendMessage and LeadQualificationActivity receive, using the
     * current field values. The options list is built in a fixed order: live video tour,
     * self-guided tour, online application, each on a new line as " - " plus its label. For
     * example, checking live video and online application gives two such lines.
     */
    private Bundle createMessageBundle() {
        String selectedOptions = "";
        if (mLiveVideoTour.isChecked())
            selectedOptions = "\n - " + getString(R.string.live_video_tour);
        if (mSelfGuidedTour.isChecked())
            selectedOptions += "\n - " + getString(R.string.self_guided_tour);
        if (mOnlineApplication.isChecked())
            selectedOptions += "\n - " + getString(R.string.online_application);

        Bundle bundle = new Bundle();
        if (mName.getText() != null)
            bundle.putString("first_name", mName.getText().toString());
        if (mEmail.getText() != null)
            bundle.putString("email", mEmail.getText().toString().trim());
        if (mPhone.getText() != null && !TextUtils.isEmpty(mPhone.getText().toString())) {
            bundle.putString("phone", mPhone.getText().toString());
        }
        if (!TextUtils.isEmpty(mPhone.getText().toString())) {
            bundle.putString("phone", mPhone.getText().toString());
        }

        // Move-in date is sent only for a non-expired listing with a filled date field. The shown
        // long format is parsed back into the numeric pattern. If parsing fails, the key is still
        // stored with a null value.
        if (mInventory != null && !mInventory.getExpired()) {
            if (mMoveInDate.getText() != null && !TextUtils.isEmpty(mMoveInDate.getText().toString())) {
                String date = null;
                try {
                    date = MOVE_IN_DATE_OUTPUT_FORMAT.format(MOVE_IN_DATE_FORMAT.parse(mMoveInDate.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                bundle.putString("move_date", date);
            }
        }
        // An untouched checkbox stores a null string under the key. containsKey is still true, so
        // sendMessage sends an explicit null for that option.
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

        if (mInventory != null) {
            // With no option checked, the body is the message text alone. Otherwise it is the
            // options template with the listing title, a newline, the options lines, a newline and
            // then the message text.
            String messageWithOptions = selectedOptions.equals("") ? mMessage.getText().toString() :
                    (String.format(getText(R.string.lead_form_message_with_options).toString(), mInventory.getTitle())
                            + "\n" + selectedOptions +
                            "\n" + mMessage.getText().toString());
            bundle.putString("body", messageWithOptions);
            bundle.putString("inventory_id", mInventory.getId());
            // The content type name goes in as is; sendMessage lowercases it before sending.
            bundle.putString("inventory_type", mInventory.getContentType().strName());
            bundle.putString("inventory_source", mInventory.getSource());
            bundle.putFloat("inventory_revenue", mInventory.getRevenue());
        }

        return bundle;
    }

    /**
     * Any failure is ignored, including having no focused view. In that case getCurrentFocus
     * returns null and dereferencing it throws.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            //Keyboard hiding error.
        }
    }

    /**
     * Checks name, email and phone, writing an error or an empty error on each layout. It returns
     * true only if all three pass. Every field is checked even after one fails, so all errors
     * appear together.
     */
    private boolean validateForm() {
        boolean valid = true;
        if (mName != null && mName.getText() != null) {
            // An all-digit name passes the blank check, but the regex branch below rejects it. For
            // example, "12345" gets the invalid-name error.
            if (!mName.validate()) {
                mNameContainer.setError(getResources().getString(R.string.lead_form_error_name));
                valid = false;
            } else if (!mName.getText().toString().matches("[0-9]+")) {
                mNameContainer.setError("");
            } else {
                mNameContainer.setError(getResources().getString(R.string.lead_form_invalid_name));
                valid = false;
            }
        }

        if (mEmail != null && mEmail.getText() != null) {
            if (!TextUtils.isEmpty(mEmail.getText())) {
                // The email needs both the local pattern match and no server rejection since the
                // last reset. An empty email gets its own error message.
                if (mEmail.validate() && validEmail) {
                    mEmailContainer.setError("");
                } else {
                    mEmailContainer.setError(getResources().getString(R.string.lead_form_error_invalid_email));
                    valid = false;
                }
            } else if (!TextUtils.isEmpty(mEmail.getText())) {
                mEmailContainer.setError("");
            } else {
                mEmailContainer.setError(getResources().getString(R.string.lead_form_error_empty_email));
                valid = false;
            }
        }
        if (mName != null && mName.getText() != null
                && mEmail != null && mEmail.getText() != null) {
            // Stores the trimmed name and email as the last used contact on every validation,
            // before the phone check and whatever the outcome.
            mAccountManager.setLastUsedContactIfNeeded(mName.getText().toString().trim(), mAccountManager.getUserLastName(), mEmail.getText().toString().trim());
        }


        // A required phone must be non-empty and valid. A Boolean null counts as not required.
        if (mInventory != null && mInventory.getLeadPhoneRequired() != null && mInventory.getLeadPhoneRequired()) {
            if (!TextUtils.isEmpty(mPhone.getText())) {
                if (mPhone.validate() && validPhone) {
                    mPhoneContainer.setError("");
                } else {
                    mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_phone_invalid));
                    valid = false;
                }
            } else if (!TextUtils.isEmpty(mPhone.getText())) {
                mPhoneContainer.setError("");
            } else {
                mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_empty_phone));
                valid = false;
            }
        } else {
            //Phone is not required
            if (!TextUtils.isEmpty(mPhone.getText())) {
                if (mPhone.validate() && validPhone) {
                    mPhoneContainer.setError("");
                } else {
                    mPhoneContainer.setError(getResources().getString(R.string.lead_form_error_phone_invalid));
                    valid = false;
                }
            } else {
                mPhoneContainer.setError("");
            }
        }
        return valid;
    }

    /**
     * Disables the send button. startLeadQualificationActivity calls this just before
     * onSendClicked.
     */
    private void startLoading() {
        mSendButton.setEnabled(false);
    }

    /**
     * Handles the reply to a favorite request. A success whose body includes the listing is stored
     * in the local database and reported to the host. A success without a listing shows a generic
     * error notice. A non-success code goes to onError.
     */
    class FavoriteRequestCallback implements Callback<RPFavorite> {

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> rpResponse) {
            if (rpResponse.isSuccessful()) {
                // The fragment may have lost its activity by the time the network reply arrives.
                // Without the activity, there is nothing to store into or show.
                if (getActivity() == null) {
                    return;
                }

                if (rpResponse.body() != null && rpResponse.body().getInventory() != null) {
                    mSearchManager.getInventoryDbHelper().insert(getActivity(), rpResponse.body());
                    mOnTopInlineLeadFormActionsListener.onFavoriteSuccessFromTopInlineLeadForm();
                } else {
                    GFMinimalNotification notification = GFMinimalNotification.make(
                            getActivity().getWindow().getDecorView().getRootView(),
                            getString(com.talvonor.lib.pdp.R.string.error_fragment_message),
                            0, 2);
                    notification.show();
                }
            } else {
                RPErrorResponse response = new RPErrorResponse(rpResponse);
                onError(response);
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (getActivity() == null) {
                return;
            }

            GFMinimalNotification notification = GFMinimalNotification.make(
                    getActivity().getWindow().getDecorView().getRootView(),
                    getString(com.talvonor.lib.pdp.R.string.error_fragment_message),
                    0, 2);
            notification.show();
        }

        /**
         * Checks the error response against status 401 through RPSubscriber. No notice is shown on
         * this path.
         */
        private void onError(RPErrorResponse response) {
            if (getActivity() == null) {
                return;
            }
            RPSubscriber.isResponseStatusCode(401, response);
        }
    }

    /**
     * Always records that the last save option was favorites. Only when a favorite was requested
     * and the listing has an id does it send a favorite request. A signed-in user with a real id
     * uses the user-scoped endpoint. A signed-in user with id "-1" is logged out and no request is
     * sent. A signed-out user uses the anonymous endpoint. A "favorited" view event is submitted
     * in all three cases.
     */
    private void onFavoriteStatusChanged(RPInventory inventory, boolean added) {
        mGeneralPreferences.setLastSavedOptionWasFavorites(true);
        if (added && inventory != null && inventory.getId() != null) {

            mGeneralPreferences.setHasFavoritedListing(true);
            HashMap<String, String> body = new HashMap<>();
            body.put("object_id", inventory.getId());
            body.put("content_type", inventory.getContentType().strName());
            FavoriteRequestCallback mFavoriteRequestCallback = new FavoriteRequestCallback();
            if (mAccountManager.isLoggedIn() && !mAccountManager.getUserId().equals("-1")) {
                mService.createFavorite(mAccountManager.getUserId(), body).enqueue(mFavoriteRequestCallback);

            } else if (mAccountManager.isLoggedIn() && mAccountManager.getUserId().equals("-1")) {
                logoutUser();
            } else {
                mService.createFavorite(body).enqueue(mFavoriteRequestCallback);
            }
            submitUserView("favorited", inventory.getId());
        }
    }

    /**
     * Only for a signed-in account. It sends the account's email, name, listing id, type and
     * registration flag to the host BaseActivity. The auth token goes in as external_id only when
     * it is present.
     */
    private void submitUserView(String type, String productListId) {

        if (mAccountManager != null && mAccountManager.isLoggedIn()) {
            HashMap<String, Object> userView = new HashMap<>();
            userView.put("email", mAccountManager.getEmail());
            if (mAccountManager.getAuthToken() != null) {
                userView.put("external_id", mAccountManager.getAuthToken());
            }
            userView.put("first_name", mAccountManager.getUserFirstName());
            userView.put("last_name", mAccountManager.getUserLastName());
            userView.put("listing_id", productListId);
            userView.put("realm", "ag");
            userView.put("registered", mAccountManager.isLoggedIn());
            userView.put("type", type);

            ((BaseActivity) requireActivity()).submitView(userView);
        }
    }

    /**
     * The notice mentions the saved listing only when a favorite was requested. The title and
     * revenue for tracking come from the fragment's current listing.
     */
    private void onSendMessageSuccess(boolean addedFavorite, String inventoryId, String source, String section) {
        GFMinimalNotification notification = GFMinimalNotification.make(requireActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout),
                addedFavorite ? com.talvonor.lib.pdp.R.string.message_sent_and_listing_saved : com.talvonor.lib.pdp.R.string.message_sent,
                0);
        notification.show();
        mTrackingUtil.trackEmailSuccess(inventoryId, source, mInventory.getTitle(), mInventory.getRevenue());
        mTrackingUtil.trackECommercePurchase(mInventory, "pdp_top_inline_lead_form", "pdp", null);
        ((BaseActivity) requireActivity()).checkEmailLead(getActivity());
    }

    /**
     * Handles the reply to a message request. It keeps the listing and favorite flag captured when
     * the message was sent; its own mInventory field hides the fragment's field of the same name.
     */
    class MessageRequestCallbackforFavorite implements Callback<RPMessage> {

        private final boolean mMarkAsFavoriteIfSuccess;
        private final RPInventory mInventory;
        private final String mSource;
        private final String mOriginatedFrom;

        MessageRequestCallbackforFavorite(boolean markAsFavoriteIfSuccess, RPInventory inventory, String source, String originatedFrom) {
            mMarkAsFavoriteIfSuccess = markAsFavoriteIfSuccess;
            mInventory = inventory;
            mSource = source;
            mOriginatedFrom = originatedFrom;
        }

        @Override
        public void onResponse(Call<RPMessage> call, Response<RPMessage> rpResponse) {
            if (rpResponse.isSuccessful()) {
                // The reply can arrive after the fragment has left its activity. In that case the
                // favorite step and the success notice are skipped.
                if (!isDetached() && getActivity() != null) {
                    // Runs even when no favorite was requested, because it also records the
                    // last-save-option preference.
                    onFavoriteStatusChanged(mInventory, mMarkAsFavoriteIfSuccess);
                    //notify success
                    if (mInventory != null && mInventory.getId() != null) {
                        onSendMessageSuccess(mMarkAsFavoriteIfSuccess, mInventory.getId(), mSource, mOriginatedFrom);
                    }
                }
            } else {
                onError(rpResponse);
            }
        }

        @Override
        public void onFailure(Call<RPMessage> call, Throwable t) {
            if (!isDetached() && getActivity() != null) {
                // Only a RetrofitException carrying a 422 response is parsed for field errors.
                // Every other failure shows the generic error notice for the throwable.
                if(t instanceof RetrofitException){
                    Response<?> responseValue = ((RetrofitException) t).getResponse();
                    if(responseValue != null && responseValue.code() == 422){

                        if(responseValue.errorBody()!=null) {
                            String responseErrorBody = null;
                            try {
                                // The error body can be read only once, so it is kept in a local
                                // string before parsing.
                                responseErrorBody = responseValue.errorBody().string();

                            JSONObject object = new JSONObject(responseErrorBody);
                            Gson gson = new Gson();
                            LeadErrorResponse leadErrorResponse = gson.fromJson(object.toString(), LeadErrorResponse.class);

                            // For VALIDATION_ERROR, each error named email or phone clears the
                            // matching flag, and validateForm runs again to show the field errors.
                            // Unnamed errors are skipped, and other names have no effect.
                            if(leadErrorResponse.getCode().equals("VALIDATION_ERROR")){

                                for (ErrorType errorType : leadErrorResponse.getErrors()) {
                                    if(errorType.getName() == null){
                                        //Skip
                                    } else if(errorType.getName().equals("email")){
                                        validEmail = false;
                                    } else if(errorType.getName().equals("phone")){
                                        validPhone = false;
                                    }
                                }
                                // The flags stay false until the next send or Done resets them.
                                validateForm();
                            } else {
                                GFMinimalNotification notification = GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout),
                                        RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), 0, 2);
                                notification.show();
                            }

                        } catch (Exception e) {
                            // Any failure while reading or parsing the body, including a null
                            // code, falls back to the generic notice.
                            e.printStackTrace();
                                GFMinimalNotification notification = GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout),
                                        RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), 0, 2);
                                notification.show();
                            }
                        }


                    } else {
                        GFMinimalNotification notification = GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout),
                                RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), 0, 2);
                        notification.show();
                    }
                }else {
                    GFMinimalNotification notification = GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout),
                            RPSubscriber.getErrorMessage(new RPErrorResponse(t), getResources()), 0, 2);
                    notification.show();
                }
            }
        }

        /**
         * A non-success code shows an error notice built from the response, but only while the
         * fragment is attached to its activity.
         */
        private void onError(Response<RPMessage> rpResponse) {
            if (!isDetached() && getActivity() != null) {
                // something else went wrong.
                GFMinimalNotification notification = GFMinimalNotification.make(getActivity().findViewById(com.talvonor.lib.pdp.R.id.coordinator_layout),
                        RPSubscriber.getErrorMessage(new RPErrorResponse(rpResponse), getResources()), 0, 2);
                notification.show();
            }
        }
    }

    /**
     * Copies the bundle into the request body, queues createMessage and records an email lead.
     * Keys missing from the bundle are not added to the body. createMessageBundle never sets
     * last_name, beds, annual_income, credit_score or evicted_before, so those are left out here.
     * The renter card and SMS opt-in flags default to false, and sms_consent_entities to null.
     */
    private void sendMessage(Bundle bundle, boolean addFavorite) {

        Log.d("TalvoNor", "Sending message");
        HashMap<String, Object> messageBody = new HashMap<>();
        if (bundle.containsKey("first_name")) {
            messageBody.put("first_name", bundle.getString("first_name"));
        }
        if (bundle.containsKey("last_name")) {
            messageBody.put("last_name", bundle.getString("last_name"));
        }
        if (bundle.containsKey("email")) {
            messageBody.put("email", bundle.getString("email"));
        }
        if (bundle.containsKey("phone")) {
            messageBody.put("phone", bundle.getString("phone"));
        }
        if (bundle.containsKey("move_date")) {
            messageBody.put("move_date", bundle.getString("move_date"));
        }
        if (bundle.containsKey("beds")) {
            messageBody.put("beds", bundle.getString("beds"));
        }
        if (bundle.containsKey("annual_income")) {
            messageBody.put("annual_income", bundle.getString("annual_income"));
        }
        if (bundle.containsKey("credit_score")) {
            messageBody.put("credit_score", bundle.getString("credit_score"));
        }
        // evicted_before is stored as a string and sent as a parsed boolean, only when it is
        // non-null.
        if (bundle.containsKey("evicted_before") && null != bundle.getString("evicted_before")) {
            messageBody.put("evicted_before", Boolean.parseBoolean(bundle.getString("evicted_before")));
        }
        // The option flags decide whether to read a string or a boolean, matching how
        // createMessageBundle stored them. An untouched option is sent as null; a toggled one as
        // true or false.
        if (bundle.containsKey("self_guided_tour")) {
            if (isSelfGuidedTour == null)
                messageBody.put("self_guided_tour", bundle.getString("self_guided_tour"));
            else
                messageBody.put("self_guided_tour", bundle.getBoolean("self_guided_tour"));
        }
        if (bundle.containsKey("video_call_tour")) {
            if (isLiveVideoTour == null)
                messageBody.put("video_call_tour", bundle.getString("video_call_tour"));
            else
                messageBody.put("video_call_tour", bundle.getBoolean("video_call_tour"));
        }
        if (bundle.containsKey("application_opt_in")) {
            if (isOnlineApplication == null)
                messageBody.put("application_opt_in", bundle.getString("application_opt_in"));
            else
                messageBody.put("application_opt_in", bundle.getBoolean("application_opt_in"));
        }
        // getBoolean returns false when the key is absent.
        Boolean hasAttachment = bundle.getBoolean("is_renter_card_attached");
        final String inventoryId = bundle.getString("inventory_id");

        messageBody.put("body", bundle.getString("body"));
        messageBody.put("is_renter_card_attached", hasAttachment);
        messageBody.put("sms_opt_in", bundle.getBoolean("sms_opt_in"));
        messageBody.put("sms_consent_entities", bundle.getString("sms_consent_entities"));
        String inventoryType = bundle.getString("inventory_type");
        if (inventoryType != null) {
            messageBody.put("content_type", inventoryType.toLowerCase());
        }
        messageBody.put("object_id", inventoryId);
        String inventorySource;
        String inventoryName;
        float inventoryRevenue;
        String dealCategory;
        // Tracking details come from the current listing when one is set. Otherwise they fall back
        // to the bundle keys.
        if (mInventory != null) {
            inventorySource = mInventory.getSource();
            inventoryName = mInventory.getTitle();
            inventoryRevenue = mInventory.getRevenue();
            dealCategory = mInventory.getDealCategory();
        } else {
            inventorySource = bundle.getString("inventory_source");
            inventoryName = bundle.getString("inventory_name");
            inventoryRevenue = bundle.getFloat("inventory_revenue");
            dealCategory = bundle.getString("deal_category");
        }

        // createMessageBundle never sets "section", so leads sent from this fragment are tracked
        // under the default section.
        String originatedFrom = bundle.getString("section", "pdp_top_inline_lead_form");
        mTrackingUtil.trackLead("email", inventoryId, inventorySource, inventoryName, inventoryRevenue, originatedFrom, "pdp", "PDP_top_inline_lead_form", dealCategory);
        // The callback receives the favorite flag, the current listing and the source. The
        // originating section is passed as null.
        mService.createMessage(messageBody).enqueue(new MessageRequestCallbackforFavorite(addFavorite, mInventory, inventorySource, null));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
        // Returning false leaves the touch unconsumed, so the views inside the container still
        // handle it normally.
        return false;
    }

    /**
     * Shared focus handler for the name, email, phone and message fields. Gaining focus clears the
     * field's error, records a tracking event chosen by the view's tag, and reports the layout to
     * the host. Both hint colors are resolved once, from the context given at construction.
     */
    class RPFormInputEditTextFocusChangeListener implements View.OnFocusChangeListener {
        int focusedColor;
        int defaultColor;
        Context context;
        TextInputLayout layout;

        RPFormInputEditTextFocusChangeListener(final Context context, TextInputLayout layout) {
            this.context = context;
            this.layout = layout;
            focusedColor = ContextCompat.getColor(context, R.color.lead_form_text_input_layout_color);
            defaultColor = ContextCompat.getColor(context, R.color.lead_form_default_hint_color);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TextInputEditText editText = (TextInputEditText) v;
            if(hasFocus){
                layout.setError("");
                String data = editText.getTag().toString() != null ? editText.getTag().toString() : null;
                if(data != null){
                    // Only the tags name, email, phone and message record an event. Any other tag
                    // records nothing.
                    switch (data){
                        case "name":
                            mTrackingUtil.trackLeadFormInputName("pdp", "pdp_top_inline_lead_form");
                            break;
                        case "email":
                            mTrackingUtil.trackLeadFormInputEmail("pdp", "pdp_top_inline_lead_form");
                            break;
                        case "phone":
                            mTrackingUtil.trackLeadFormInputPhone("pdp", "pdp_top_inline_lead_form");
                                break;
                        case "message":
                            mTrackingUtil.trackLeadFormInputMessage("pdp", "pdp_top_inline_lead_form");
                            break;
                    }
                }

                mOnTopInlineLeadFormActionsListener.onFocusTopInputEditText(layout);
            }
            // The first state entry matches unfocused and the second matches focused. Each colors
            // array below lists its colors in that order.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_focused},
                    new int[]{android.R.attr.state_focused}
            };

            // A filled, unfocused field keeps the active color in both states. An empty unfocused
            // field, or any focused field, uses the default color when unfocused and the active
            // color when focused.
            if (!hasFocus && editText.getText() != null && !editText.getText().toString().isEmpty()) {
                int[] colors = new int[]{
                        focusedColor,
                        focusedColor
                };
                ColorStateList myList = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(myList);
            } else if (!hasFocus && editText.getText() != null && editText.getText().toString().isEmpty()) {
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
     * Handles keyboard actions on name, email and phone. Done runs the same steps as the send
     * button and returns true to consume the action. Next is only tracked, and returns false so
     * the system moves focus as usual.
     */
    class EditTextEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            mOnTopInlineLeadFormActionsListener.onTouchLeadForm();
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mTrackingUtil.trackLeadFormKeyboardDoneTapped("pdp", "pdp_top_inline_lead_form");
                validEmail = true;
                validPhone = true;
                closeKeyboard();
                clearFocusFromField();

                if (validateForm()) {
                    startLeadQualificationActivity();
                }
                return true;
            } else if (actionId == EditorInfo.IME_ACTION_NEXT){
                mTrackingUtil.trackLeadFormKeyboardNextTapped("pdp", "pdp_top_inline_lead_form");
                return false;
            }
            return false;
        }
    }

    /**
     * Does nothing without a listing. When both the remote config flag and the stored preference
     * allow it, the preference is turned off first, so the screen is shown only once. The full
     * message bundle and contact extras are then passed to LeadQualificationActivity, and no
     * message is sent from here on that path. Otherwise the button is disabled and the message
     * goes through onSendClicked.
     */
    private void startLeadQualificationActivity(){
        if (mInventory != null) {
            // isSimilarProperty is true whenever the listing's similar-properties list is
            // non-empty.
            Boolean isFromSimilarProperty = !mInventory.getSimilarProperties().isEmpty();
            if (mRemoteConfigUtil.shouldShowLeadQualification() && mGeneralPreferences.shouldShowLeadQualification()) {
                mGeneralPreferences.setShouldShowLeadQualification(false);
                Intent intent = new Intent(getActivity(), LeadQualificationActivity.class);
                intent.putExtra("inventoryId", mInventory.getId());
                // The content type extra is always the fixed value "BUILDING", whatever the
                // listing's own content type is.
                intent.putExtra("contentType", "BUILDING");
                intent.putExtra("city", mInventory.getCity());
                intent.putExtra("state", mInventory.getState());
                intent.putExtra("section", "pdp_top_inline_lead_form");
                intent.putExtra("isSimilarProperty", isFromSimilarProperty);
                intent.putExtra("has_first_name", mUserHasNoFirstName);
                intent.putExtra("has_last_name", mUserHasNoLastName);
                if(mName.getText() != null){
                    intent.putExtra("first_name", mName.getText().toString());
                }
                intent.putExtra("fromPage", "pdp");
                intent.putExtra("fromSection", "pdp_top_inline_lead_form");
                intent.putExtras(createMessageBundle());
                startActivity(intent);
            } else {
                startLoading();
                onSendClicked();
            }
        }
    }
}
