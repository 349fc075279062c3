/*
 * Runs the tour-request form with five fields (first name, last name, move-in date, email, phone),
 * relays each filled field to a ScheduleTourDataCallback and reports whether all five are filled.
 * onViewCreated binds the views, onActivityCreated prefills them from the account when there is no
 * saved state, and onResume then installs validators, text watchers, focus listeners, hint colours
 * and the disclaimer text. Every text change reruns updateSubmitUI, which recomputes five shared
 * non-empty flags. In the US locale it also inserts phone separators as the user types. Links in
 * the disclaimer open WebViewActivity with page parts hidden.
 */
package com.talvonor.lib.tour.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvonor.lib.activity.WebViewActivity;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.tour.R;
import com.talvonor.lib.tour.activity.ScheduleTourActivity;
import com.talvonor.lib.tour.util.ScheduleTourDataCallback;
import com.talvonor.lib.view.FormTextInputEditText;
import com.talvonor.networking.model.RPInventory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TourFormFragment extends BaseFragment {

    /**
     * These formatters are static, so every instance shares them, and their locale is fixed when
     * the class loads. The first parses the picker's numeric month/day/year string; the second
     * produces the text shown in the move-in field.
     */
    public static SimpleDateFormat MOVE_IN_DATE_OUTPUT_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    public static SimpleDateFormat MOVE_IN_DATE_FORMAT = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
    public FormTextInputEditText mFirstNameInput;
    public FormTextInputEditText mLastNameInput;
    public FormTextInputEditText mEmailInput;
    public FormTextInputEditText mPhoneInput;
    private TextInputEditText mMoveInDateInput;
    private TextInputLayout mFirstNameContainer;
    private TextInputLayout mLastNameContainer;
    private TextInputLayout mMoveInDateContainer;
    private TextInputLayout mEmailContainer;

    private TextInputLayout mPhoneContainer;
    private ScheduleTourDataCallback mDataCallback;

    /**
     * Each flag is true when its field was non-empty at the last updateSubmitUI run; their AND is
     * the submit state sent to the callback.
     */
    private boolean firstNameBoolean=false;
    private boolean lastNameBoolean=false;
    private boolean moveInDateBoolean=false;
    private boolean emailBoolean=false;
    private boolean phoneBoolean=false;
    private RPInventory mInventory;
    private Boolean isEdited =false,isTouch =false;
    private TextView mTermsAndPrivacyText;
    private ScheduleTourActivity scheduleTourActivity;

    public TourFormFragment() {
        // Required empty public constructor
    }

    public static TourFormFragment newInstance() {
        TourFormFragment fragment = new TourFormFragment();
        return fragment;
    }

    /**
     * The callback and inventory are stored in fields rather than arguments; the callback is taken
     * from the host again in onAttach, so a fragment the system recreates reports its fields too.
     */
    public static TourFormFragment newInstance(ScheduleTourDataCallback dataCallback, RPInventory inventory) {
        TourFormFragment fragment = new TourFormFragment();
        fragment.mDataCallback = dataCallback;
        fragment.mInventory = inventory;
        return fragment;
    }

    /** The host activity is the callback, so a fragment the system recreates gets it too. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // ScheduleTourDataCallback.
        mDataCallback = (ScheduleTourDataCallback) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tour_form, container, false);
    }

    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // These lookups must succeed: onActivityCreated and onResume dereference every one of
        // these fields without null checks.
        mFirstNameInput = v.findViewById(R.id.ft_name);
        mLastNameInput = v.findViewById(R.id.lt_name);
        mMoveInDateInput = v.findViewById(R.id.tour_move_date);
        mEmailInput = v.findViewById(R.id.tour_email);
        mPhoneInput = v.findViewById(R.id.tour_phone);

        mFirstNameContainer = v.findViewById(R.id.fname_container);
        mLastNameContainer = v.findViewById(R.id.lname_container);
        mMoveInDateContainer = v.findViewById(R.id.tour_move_date_container);
        mEmailContainer = v.findViewById(R.id.tour_email_container);
        mPhoneContainer = v.findViewById(R.id.tour_phone_container);
        mTermsAndPrivacyText = v.findViewById(R.id.terms_and_privacy_text_tour);


    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Validators and listeners are installed here rather than in onViewCreated. Prefilling in
        // onActivityCreated therefore runs before any watcher exists and reports nothing to the
        // callback.
        setFormValidators();
        addListeners();
        updateTermsAndPrivacyText();

        // this is to set the custom font over the error message
        Typeface typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto_medium);
        // The font is set on each container so that its hint and error text use it.
        mFirstNameContainer.setTypeface(typeface);
        mLastNameContainer.setTypeface(typeface);
        mMoveInDateContainer.setTypeface(typeface);
        mEmailContainer.setTypeface(typeface);
        mPhoneContainer.setTypeface(typeface);

        // Fields already holding text, from prefill or restored state, get the accent hint colour.
        // This matches the focus listener's unfocused, non-empty branch.
        if(!TextUtils.isEmpty(mFirstNameInput.getText())){

            mFirstNameContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(com.talvonor.lib.R.color.lead_form_text_input_layout_color)));
        }

        if(!TextUtils.isEmpty(mLastNameInput.getText())){
            mLastNameContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(com.talvonor.lib.R.color.lead_form_text_input_layout_color)));

        }

        if(!TextUtils.isEmpty(mMoveInDateInput.getText())){
            mMoveInDateContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(com.talvonor.lib.R.color.lead_form_text_input_layout_color)));

        }

        if(!TextUtils.isEmpty(mEmailInput.getText())){
            mEmailContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(com.talvonor.lib.R.color.lead_form_text_input_layout_color)));

        }

        if(!TextUtils.isEmpty(mPhoneInput.getText())){
            mPhoneContainer.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(com.talvonor.lib.R.color.lead_form_text_input_layout_color)));

        }
    }

    /**
     * Set FormValidator method overrides
     */
    private void setFormValidators() {

        // Names must contain at least one non-whitespace character; "   " has trimmed length 0 and
        // fails.
        mFirstNameInput.setFormValidator(editable -> !TextUtils.isEmpty(editable) && (TextUtils.getTrimmedLength(editable) != 0));
        mLastNameInput.setFormValidator(editable -> !TextUtils.isEmpty(editable) && (TextUtils.getTrimmedLength(editable) != 0));
        // The whole text must match the platform email pattern, not just a part of it.
        mEmailInput.setFormValidator(editable -> {
            return Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches();
        });

        // Phone validity means exactly ten digits after separators are stripped, not starting with
        // 0 or 1; see getPhoneAsLong.
        mPhoneInput.setFormValidator(editable -> {
            return isValidPhone(editable);
        });
    }

    private void addListeners(){
        mFirstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke in any field reruns the full check, so all five flags are
                // recomputed together.
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The move-in field is filled by the date picker's setText, which fires this watcher the
        // same way typing would.
        mMoveInDateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitUI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The move-in field opens the date picker on click; it gets no focus listener, so its hint
        // colour is set in onDateSet instead.
        mMoveInDateInput.setOnClickListener(view -> {
            mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_movein");
            showDatePicker();
        });

        // Each listener is bound to its own container, so colour and error changes land on the
        // matching layout.
        mFirstNameInput.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(),mFirstNameContainer));
        mLastNameInput.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(),mLastNameContainer));
        mEmailInput.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(),mEmailContainer));
        mPhoneInput.setOnFocusChangeListener(new RPFormInputEditTextFocusChangeListener(getActivity(),mPhoneContainer));

    }

    /**
     * Controls hint colour and clears errors per field on focus changes. Both colours are resolved
     * once, from the context given at construction.
     */
    class RPFormInputEditTextFocusChangeListener implements View.OnFocusChangeListener {

        Context context;
        TextInputLayout layout;
        int focusedColor,defaultColor;

        RPFormInputEditTextFocusChangeListener(Context context, TextInputLayout layout) {
            this.context = context;
            this.layout = layout;
            focusedColor=ContextCompat.getColor(context,com.talvonor.lib.R.color.lead_form_text_input_layout_color);
            defaultColor= ContextCompat.getColor(context,com.talvonor.lib.R.color.lead_form_default_hint_color);

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            TextInputEditText textInputEditText =(TextInputEditText) v;
            // getTag().toString() needs every input using this listener to carry a tag, or it
            // throws NullPointerException. A tag matching no case only skips the tracking event.
            if(hasFocus) {
                // Gaining focus clears any error shown on this field's container.
                layout.setError("");
                // the field is identified by its view tag
                switch(textInputEditText.getTag().toString()) {
                    case "firstname":
                        isTouch =false;
                        mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_first_name");
                        break;
                    case "lastname":
                        isTouch =false;
                        mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_last_name");
                        break;
                    case "email":
                        isTouch =false;
                        mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_email");
                        break;
                    case "phone":
                        isTouch =true;
                        mTrackingUtil.trackScheduleTourEvents("schedule_tour_form_phone");
                        break;
                }

            }

            // Index 0 applies when the field is not focused, index 1 when it is. The colour arrays
            // below follow the same order.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_focused},
                    new int[]{android.R.attr.state_focused}
            };

            // A filled field that loses focus keeps the accent hint colour in both states.
            if(!hasFocus && !textInputEditText.getText().toString().isEmpty()) {

                int[] colors = new int[]{
                    focusedColor,
                    focusedColor
                };
                ColorStateList list = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(list);

            }else if(!hasFocus && textInputEditText.getText().toString().isEmpty()){

                // An empty field that loses focus shows the default hint colour and turns accent
                // again only when focused. The container font is reapplied here.
                int[] colors = new int[]{
                      defaultColor,
                      focusedColor
                };
                ColorStateList list = new ColorStateList(states, colors);
                layout.setDefaultHintTextColor(list);
                Typeface typeface = ResourcesCompat.getFont(context, com.talvonor.lib.R.font.roboto_medium);
                layout.setTypeface(typeface);

            }

            // This runs on both gaining and losing focus, so the error text keeps the font after
            // setError("").
            setErrorTypeFace(layout);

        }
    }

    /**
     * Looks up the material error TextView inside the container by its library id and sets the
     * same font used elsewhere on the form.
     */
    private void   setErrorTypeFace(TextInputLayout layout){
        Typeface typeface = ResourcesCompat.getFont(getActivity(), com.talvonor.lib.R.font.roboto_medium);
        TextView textView = layout.findViewById(com.talvonor.lib.R.id.textinput_error);
        textView.setTypeface(typeface);
    }

    private void showDatePicker() {
        // The dialog opens on today's date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker month is zero-based, so month 0 and day 5 become "1/5/" followed by
                // the year. Parsing this with MM/dd/yyyy and reformatting gives the full month
                // name with a two-digit day, e.g. "January 05, " plus the year.
                String dateString = String.format("%d/%d/%d", month + 1, day, year);
                String formattedDate = null;
                try {
                    Date date = MOVE_IN_DATE_OUTPUT_FORMAT.parse(dateString);
                    formattedDate = MOVE_IN_DATE_FORMAT.format(date);
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
                // If parsing fails, the raw numeric string is shown instead, so the field is never
                // left empty after a pick.
                mMoveInDateInput.setText(formattedDate != null ? formattedDate : dateString);

                if(!mMoveInDateInput.getText().toString().isEmpty()){

                    int[][] states = new int[][]{
                            new int[]{-android.R.attr.state_focused},
                            new int[]{android.R.attr.state_focused}
                    };

                    // Both states use the accent colour, as for any filled field.
                    int[] colors = new int[]{
                            ContextCompat.getColor(getContext(),com.talvonor.lib.R.color.lead_form_text_input_layout_color),
                            ContextCompat.getColor(getContext(),com.talvonor.lib.R.color.lead_form_text_input_layout_color)
                    };
                    ColorStateList list = new ColorStateList(states, colors);
                    mMoveInDateContainer.setDefaultHintTextColor(list);

                }



            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Days before the current moment are disabled, so only today or later can be chosen.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Does nothing without a callback, as in one made by the no-argument newInstance. Each
     * non-empty field is reported to the callback, and the submit state is the AND of all five
     * non-empty flags. Non-empty is the only test here; the FormValidators judge content
     * separately.
     */
    private void updateSubmitUI() {
        if (mDataCallback != null) {
            if (TextUtils.isEmpty(mFirstNameInput.getText())) {
                firstNameBoolean=false;

            } else {
                firstNameBoolean=true;
                mDataCallback.onFormTextChanged(mFirstNameContainer,mFirstNameInput, mFirstNameInput.getText().toString());
            }

            if (TextUtils.isEmpty(mLastNameInput.getText())) {
                lastNameBoolean=false;
            } else {
                lastNameBoolean=true;
                mDataCallback.onFormTextChanged(mLastNameContainer,mLastNameInput, mLastNameInput.getText().toString());
            }

            if (TextUtils.isEmpty(mMoveInDateInput.getText())) {
                moveInDateBoolean=false;

            } else {
                moveInDateBoolean=true;
                mDataCallback.onFormTextChanged(mMoveInDateContainer,mMoveInDateInput, mMoveInDateInput.getText().toString());
            }

            if (TextUtils.isEmpty(mEmailInput.getText())) {
                emailBoolean=false;

            } else {
                emailBoolean=true;
                mDataCallback.onFormTextChanged(mEmailContainer,mEmailInput, mEmailInput.getText().toString());


            }

            // Auto-formatting and the leading-digit check apply only when the default locale
            // equals Locale.US exactly.
            if(Locale.US.equals(Locale.getDefault())){
                String phone = mPhoneInput.getText().toString();
                int length = mPhoneInput.getText().length();
                // Text starting with 0 or 1 gets an error and returns at once. The phone flag and
                // onUpdateSubmitUI are not updated on this path.
                if(phone.startsWith("0")||phone.startsWith("1")){
                    mPhoneContainer.setError(getResources().getString(com.talvonor.lib.R.string.lead_form_error_phone_invalid));
                    return;
                } else {
                    mPhoneContainer.setError("");
                    // Text ending in a separator returns early. Backspacing over an auto-inserted
                    // character is not undone by re-inserting it, and the submit state is not
                    // reported on this path either.
                    if (phone.endsWith("(") || phone.endsWith(")") || phone.endsWith(" ") || phone.endsWith("-"))
                        return;

                    // Each insert goes before the last typed character, and setText fires this
                    // watcher again. Typing "5" gives "(5". Typing the fourth digit after "(555"
                    // gives "(5551" (length 5), which becomes "(555)1", and the nested call at
                    // length 6 turns that into "(555) 1". Length 10, "(555) 1234", becomes "(555)
                    // 123-4".
                    if (length == 1) {
                        if (!phone.contains("(")) {
                            phone = new StringBuilder(phone).insert(phone.length() - 1, "(").toString();
                            // The cursor is moved to the end because setText would otherwise reset
                            // it.
                            mPhoneInput.setText(phone);

                            mPhoneInput.setSelection(mPhoneInput.getText().length());
                        }
                    } else if (length == 5) {
                        // The contains check stops a second ")" from being added if one is already
                        // present.
                        if (!phone.contains(")")) {
                            phone = new StringBuilder(phone).insert(phone.length() - 1, ")").toString();
                            mPhoneInput.setText(phone);
                            mPhoneInput.setSelection(mPhoneInput.getText().length());
                        }
                    } else if (length == 6) {
                        // Length 6 is normally reached only through the nested call right after
                        // ")" is inserted.
                        phone = new StringBuilder(phone).insert(phone.length() - 1, " ").toString();
                        mPhoneInput.setText(phone);
                        mPhoneInput.setSelection(mPhoneInput.getText().length());
                    } else if (length == 10) {
                        // The inserted "-" separates the three-digit group from the last four
                        // digits.
                        phone = new StringBuilder(phone).insert(phone.length() - 1, "-").toString();
                        mPhoneInput.setText(phone);
                        mPhoneInput.setSelection(mPhoneInput.getText().length());

                    }

                }
            }


            // The phone flag is read after any reformatting, so the callback receives the
            // formatted text.
            if (TextUtils.isEmpty(mPhoneInput.getText())) {
                phoneBoolean=false;

            } else {
                phoneBoolean=true;
                mDataCallback.onFormTextChanged(mPhoneContainer,mPhoneInput, mPhoneInput.getText().toString());
            }

            // Submit is enabled only when all five fields are non-empty; content validity is left
            // to the FormValidators.
            boolean allBoolean = (firstNameBoolean && lastNameBoolean && moveInDateBoolean
                    && emailBoolean && phoneBoolean);
            mDataCallback.onUpdateSubmitUI(allBoolean);
        }
    }

    private void updateTermsAndPrivacyText() {
       // The disclaimer comes from a static field on the activity; if it is null or empty, the
       // view keeps its layout text.
       String disclaimerText = ScheduleTourActivity.mDisclaimer;

        if (disclaimerText == null || TextUtils.isEmpty(disclaimerText))
            return;

        // replace wraps every occurrence of the phrase in bold tags before the HTML is parsed.
        if (disclaimerText.contains("Terms of Use")) {
            disclaimerText = disclaimerText.replace("Terms of Use", "<b>Terms of Use</b>");
        }

        if (disclaimerText.contains("Terms of Service")) {
            disclaimerText = disclaimerText.replace("Terms of Service", "<b>Terms of Service</b>");
        }

        if (disclaimerText.contains("Privacy Policy")) {
            disclaimerText = disclaimerText.replace("Privacy Policy", "<b>Privacy Policy</b>");
        }

        // this is important for bolding text
        Spanned result = Html.fromHtml(disclaimerText);
        // Html.fromHtml turns anchors into URLSpans. A mutable builder is needed so they can be
        // swapped for ClickableSpans.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(result);
        URLSpan[] urls = strBuilder.getSpans(0, result.length(), URLSpan.class);
        // Each anchor is replaced in place, so every link in the disclaimer is handled here.
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }

        mTermsAndPrivacyText.setText(strBuilder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mTermsAndPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // The new span reuses the original range and flags. The URLSpan is then removed so that
        // only the in-app handler runs.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {

                // The order matters: a URL containing both marker strings opens as Terms of
                // Service. A URL containing neither opens as a generic page.
                if (span.getURL().contains(getResources().getString(com.talvonor.lib.R.string.terms_url_contains))) {
                    showTermsOfService(span.getURL());
                } else if (span.getURL().contains(getResources().getString(com.talvonor.lib.R.string.privacy_url_contains))) {
                    showPrivacyPolicy(span.getURL());
                } else {
                    showOtherLinks(span.getURL());
                }
            }

            // Link colour and underline are overridden after the default drawing state is applied.
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                updateTextColor(tp);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    private void showTermsOfService(String url) {
        // The tracking event is sent before the viewer activity starts.
        mTrackingUtil.trackLeadTermsOfServiceTapped("contact_property", null);
        // These lists are passed to WebViewActivity as extras naming page elements and CSS classes
        // to hide; the same lists are built in all three link handlers.
        ArrayList<String> htmlElementsToHide = new ArrayList<>();
        (htmlElementsToHide).add("smartbanner");
        (htmlElementsToHide).add("masthead");
        (htmlElementsToHide).add("page-toolbar");
        (htmlElementsToHide).add("company-side-nav");

        ArrayList<String> htmlClassesToHide = new ArrayList<>();
        (htmlClassesToHide).add("site-header");
        (htmlClassesToHide).add("toolbar");
        (htmlClassesToHide).add("company-side-nav");
        (htmlClassesToHide).add("site-footer");

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tracking", "Terms of Use");
        intent.putExtra("hide_html_elements", htmlElementsToHide);
        intent.putExtra("hide_html_classes", htmlClassesToHide);
        // screenTitle is passed as a string resource id, an int, not as text.
        intent.putExtra("screenTitle", com.talvonor.lib.R.string.lead_terms_of_service);
        startActivity(intent);
    }

    private void showPrivacyPolicy(String url) {
        mTrackingUtil.trackLeadPrivacyPolicyTapped("contact_property", null);
        ArrayList<String> htmlElementsToHide = new ArrayList<>();
        (htmlElementsToHide).add("smartbanner");
        (htmlElementsToHide).add("masthead");
        (htmlElementsToHide).add("page-toolbar");
        (htmlElementsToHide).add("company-side-nav");

        ArrayList<String> htmlClassesToHide = new ArrayList<>();
        (htmlClassesToHide).add("site-header");
        (htmlClassesToHide).add("toolbar");
        (htmlClassesToHide).add("company-side-nav");
        (htmlClassesToHide).add("site-footer");

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tracking", "Privacy Policy");
        intent.putExtra("hide_html_elements", htmlElementsToHide);
        intent.putExtra("hide_html_classes", htmlClassesToHide);
        intent.putExtra("screenTitle", com.talvonor.lib.R.string.privacy_policy);
        startActivity(intent);
    }

    /**
     * Unlike the other two handlers, this one sends no tracking event and sets no "tracking"
     * extra.
     */
    private void showOtherLinks(String url) {
        ArrayList<String> htmlElementsToHide = new ArrayList<>();
        (htmlElementsToHide).add("smartbanner");
        (htmlElementsToHide).add("masthead");
        (htmlElementsToHide).add("page-toolbar");
        (htmlElementsToHide).add("company-side-nav");

        ArrayList<String> htmlClassesToHide = new ArrayList<>();
        (htmlClassesToHide).add("site-header");
        (htmlClassesToHide).add("toolbar");
        (htmlClassesToHide).add("company-side-nav");
        (htmlClassesToHide).add("site-footer");

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hide_html_elements", htmlElementsToHide);
        intent.putExtra("hide_html_classes", htmlClassesToHide);
        intent.putExtra("screenTitle", com.talvonor.lib.R.string.talvonor);
        startActivity(intent);
    }

    private void updateTextColor(TextPaint textPaint) {
        textPaint.setColor(ContextCompat.getColor(getContext(), com.talvonor.lib.R.color.terms_of_service));
        // Links are shown in the terms colour without an underline, so only the colour marks them.
        textPaint.setUnderlineText(false);
    }

    /**
     * Valid means getPhoneAsLong did not throw. An empty field returns null without throwing, so
     * it passes here; emptiness is caught by updateSubmitUI's phone flag instead.
     */
    private boolean isValidPhone(Editable phone) {

        try {
            getPhoneAsLong(phone);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    private Long getPhoneAsLong(Editable phone) {

        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        // stripSeparators removes formatting characters such as parentheses, spaces and dashes, so
        // "(555) 123-4567" becomes "5551234567".
        String stripped = PhoneNumberUtils.stripSeparators(phone.toString());
        // A leading 0 or 1 is rejected, matching the error shown in updateSubmitUI for the US
        // locale.
        if(stripped.startsWith("0")||stripped.startsWith("1")) {
            throw new NumberFormatException();
        }
        // Exactly ten characters must remain after stripping, otherwise the number is rejected.
        if (stripped.length() != 10) {
            throw new NumberFormatException();
        }
        // A remaining non-digit, such as "*", makes Long.valueOf throw NumberFormatException,
        // which isValidPhone treats as invalid.
        return Long.valueOf(stripped);
    }

    @Override
    public void onSessionCreated(String appId, Bundle userTraits) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Account values are applied only on a fresh start, so text restored after recreation is
        // not overwritten. No watchers exist yet, so these setText calls do not trigger
        // updateSubmitUI.
        if (savedInstanceState == null) {
            mFirstNameInput.setText(mAccountManager.getUserFirstName());
            mLastNameInput.setText(mAccountManager.getUserLastName());
            mEmailInput.setText(mAccountManager.getEmail());
            mPhoneInput.setText(mAccountManager.getPhone());
        }
    }

}
