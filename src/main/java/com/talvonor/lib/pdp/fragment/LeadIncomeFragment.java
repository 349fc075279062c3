/*
 * Runs the income question of a multi-step lead questionnaire, offering six mutually exclusive
 * income-range toggles, a next button and a close button. onViewCreated binds the views and routes
 * every click to onClick, which keeps at most one toggle checked, raises the checked toggle's
 * elevation and enables the next button. onResume sets the question number and progress bar from
 * two flags, the application's move-in-date setting and the search manager's bedroom filter, and
 * re-derives the next button's state from the toggles. The chosen range goes to the
 * LeadDataCallback through getIncome, either on next, which then shows LeadScoreFragment, or on
 * quitting through the close dialog.
 */
package com.talvonor.lib.pdp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.pdp.interfaces.LeadDataCallback;
import com.talvonor.lib.util.factory.AlertDialogFactory;
import com.talvonor.lib.view.horizontalprogressbar.RoundedHorizontalProgressBar;
import com.talvonor.networking.model.RPInventory;

public class LeadIncomeFragment extends BasePdpFragment implements View.OnClickListener {
    private ToggleButton mIncomeUnder25k;
    private ToggleButton mIncomeBetween25kto35k;
    private ToggleButton mIncomeBetween35kto50k;
    private ToggleButton mIncomeBetween50kto75k;
    private ToggleButton mIncomeBetween75kto100k;
    private ToggleButton mIncomeOver100k;
    private MaterialButton mNextBtn;
    private AppCompatImageView mCloseBtn;
    /**
     * Receives the selected income; onAttach overwrites the value given to newInstance with the
     * host activity, so the host must implement LeadDataCallback or the cast throws.
     */
    private LeadDataCallback dataCallback;
    private RoundedHorizontalProgressBar mQuestionsProgressBar;
    private TextView mQuestionCountTextView;
    /**
     * Set in onCreateView and read in onResume; onCreateView runs before onResume, so it is set by
     * the time it is read.
     */
    private RPApplication application;

    /**
     * The callback set here is replaced by the host activity as soon as the fragment attaches.
     */
    public static LeadIncomeFragment newInstance(LeadDataCallback dataCallback) {
        LeadIncomeFragment fragment = new LeadIncomeFragment();
        fragment.dataCallback = dataCallback;
        return fragment;
    }

    /** The host activity is the callback, so a fragment the system recreates gets it too. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dataCallback = (LeadDataCallback) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_view");
        // The four branches cover every combination of the two flags, and each sets the progress
        // to the question number divided by the total, times 100. With the move-in question shown
        // and no bedroom filter, income is question 3 of 5, giving 60. Either flag alone drops one
        // question before this one, giving 2/4 and 50. With both, it is 1 of 3, and 100/3 is
        // written as 33.
        if (application.shouldShowMoveInDate() && !mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 3/5");
            mQuestionsProgressBar.setProgress(60);
        } else if (!(application.shouldShowMoveInDate()) && !mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 2/4");
            mQuestionsProgressBar.setProgress(50);
        } else if (application.shouldShowMoveInDate() && mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 2/4");
            mQuestionsProgressBar.setProgress(50);
        } else if (!(application.shouldShowMoveInDate()) && mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 1/3");
            mQuestionsProgressBar.setProgress(33);
        }

        // Recomputes the next button from the toggles instead of assuming a fresh screen. A toggle
        // can still be checked when the view returns with its saved state, for example after back
        // from the next step, and then next starts enabled.
        if (!mIncomeUnder25k.isChecked() && !mIncomeBetween25kto35k.isChecked() && !mIncomeBetween35kto50k.isChecked() &&
                !mIncomeBetween50kto75k.isChecked() && !mIncomeBetween75kto100k.isChecked() && !mIncomeOver100k.isChecked()) {
            // The disabled look and the enabled flag are set together, so a disabled-looking
            // button never accepts a click.
            mNextBtn.setChecked(false);
            mNextBtn.setEnabled(false);
            mNextBtn.setTextColor(getResources().getColor(R.color.onboarding_continue_cta_text_color));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_disabled_button, null));
        } else {
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched here rather than in onAttach; onResume reads this field, and onCreateView always
        // runs before it.
        application = RPApplication.get(getActivity());
        return inflater.inflate(R.layout.fragment_lead_income, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuestionCountTextView = view.findViewById(R.id.questionsCount_textView);
        mQuestionsProgressBar = view.findViewById(R.id.questionsFill_progressBar);
        mIncomeUnder25k = view.findViewById(R.id.income_under_25k);
        mIncomeBetween25kto35k = view.findViewById(R.id.income_between_25k_35k);
        mIncomeBetween35kto50k = view.findViewById(R.id.income_between_35k_50k);
        mIncomeBetween50kto75k = view.findViewById(R.id.income_between_50k_75K);
        mIncomeBetween75kto100k = view.findViewById(R.id.income_between_75k_99K);
        mIncomeOver100k = view.findViewById(R.id.income_over_100k);
        mNextBtn = view.findViewById(R.id.next_btn);
        mCloseBtn = view.findViewById(R.id.close_btn);
        // All six toggles, the next button and the close button share one listener, and onClick
        // tells them apart by view id.
        mIncomeUnder25k.setOnClickListener(this);
        mIncomeBetween25kto35k.setOnClickListener(this);
        mIncomeBetween35kto50k.setOnClickListener(this);
        mIncomeBetween50kto75k.setOnClickListener(this);
        mIncomeBetween75kto100k.setOnClickListener(this);
        mIncomeOver100k.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The six toggle branches differ only in the tracked event name and which toggle is
        // checked and raised. Each one sets every toggle explicitly, which keeps exactly one
        // checked even though ToggleButton would otherwise just flip its own state. A second click
        // on the checked toggle leaves it checked instead of clearing it.
        if (view.getId() == R.id.income_under_25k) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_25");
            mIncomeUnder25k.setChecked(true);
            mIncomeBetween25kto35k.setChecked(false);
            mIncomeBetween35kto50k.setChecked(false);
            mIncomeBetween50kto75k.setChecked(false);
            mIncomeBetween75kto100k.setChecked(false);
            mIncomeOver100k.setChecked(false);
            // The selected option is raised to elevation 20 px and the rest are reset to 0, so
            // only one option shows a shadow.
            ViewCompat.setElevation(mIncomeUnder25k, 20);
            ViewCompat.setElevation(mIncomeBetween25kto35k, 0);
            ViewCompat.setElevation(mIncomeBetween35kto50k, 0);
            ViewCompat.setElevation(mIncomeBetween50kto75k, 0);
            ViewCompat.setElevation(mIncomeBetween75kto100k, 0);
            ViewCompat.setElevation(mIncomeOver100k, 0);
            // Any selection makes the next button usable, with the same enabled styling that
            // onResume applies.
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        } else if (view.getId() == R.id.income_between_25k_35k) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_25to35");
            mIncomeUnder25k.setChecked(false);
            mIncomeBetween25kto35k.setChecked(true);
            mIncomeBetween35kto50k.setChecked(false);
            mIncomeBetween50kto75k.setChecked(false);
            mIncomeBetween75kto100k.setChecked(false);
            mIncomeOver100k.setChecked(false);
            ViewCompat.setElevation(mIncomeUnder25k, 0);
            ViewCompat.setElevation(mIncomeBetween25kto35k, 20);
            ViewCompat.setElevation(mIncomeBetween35kto50k, 0);
            ViewCompat.setElevation(mIncomeBetween50kto75k, 0);
            ViewCompat.setElevation(mIncomeBetween75kto100k, 0);
            ViewCompat.setElevation(mIncomeOver100k, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        } else if (view.getId() == R.id.income_between_35k_50k) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_35to50");
            mIncomeUnder25k.setChecked(false);
            mIncomeBetween25kto35k.setChecked(false);
            mIncomeBetween35kto50k.setChecked(true);
            mIncomeBetween50kto75k.setChecked(false);
            mIncomeBetween75kto100k.setChecked(false);
            mIncomeOver100k.setChecked(false);
            ViewCompat.setElevation(mIncomeUnder25k, 0);
            ViewCompat.setElevation(mIncomeBetween25kto35k, 0);
            ViewCompat.setElevation(mIncomeBetween35kto50k, 20);
            ViewCompat.setElevation(mIncomeBetween50kto75k, 0);
            ViewCompat.setElevation(mIncomeBetween75kto100k, 0);
            ViewCompat.setElevation(mIncomeOver100k, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        } else if (view.getId() == R.id.income_between_50k_75K) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_50to75");
            mIncomeUnder25k.setChecked(false);
            mIncomeBetween25kto35k.setChecked(false);
            mIncomeBetween35kto50k.setChecked(false);
            mIncomeBetween50kto75k.setChecked(true);
            mIncomeBetween75kto100k.setChecked(false);
            mIncomeOver100k.setChecked(false);
            ViewCompat.setElevation(mIncomeUnder25k, 0);
            ViewCompat.setElevation(mIncomeBetween25kto35k, 0);
            ViewCompat.setElevation(mIncomeBetween35kto50k, 0);
            ViewCompat.setElevation(mIncomeBetween50kto75k, 20);
            ViewCompat.setElevation(mIncomeBetween75kto100k, 0);
            ViewCompat.setElevation(mIncomeOver100k, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        } else if (view.getId() == R.id.income_between_75k_99K) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_75to99");
            mIncomeUnder25k.setChecked(false);
            mIncomeBetween25kto35k.setChecked(false);
            mIncomeBetween35kto50k.setChecked(false);
            mIncomeBetween50kto75k.setChecked(false);
            mIncomeBetween75kto100k.setChecked(true);
            mIncomeOver100k.setChecked(false);
            ViewCompat.setElevation(mIncomeUnder25k, 0);
            ViewCompat.setElevation(mIncomeBetween25kto35k, 0);
            ViewCompat.setElevation(mIncomeBetween35kto50k, 0);
            ViewCompat.setElevation(mIncomeBetween50kto75k, 0);
            ViewCompat.setElevation(mIncomeBetween75kto100k, 20);
            ViewCompat.setElevation(mIncomeOver100k, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        } else if (view.getId() == R.id.income_over_100k) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_100");
            mIncomeUnder25k.setChecked(false);
            mIncomeBetween25kto35k.setChecked(false);
            mIncomeBetween35kto50k.setChecked(false);
            mIncomeBetween50kto75k.setChecked(false);
            mIncomeBetween75kto100k.setChecked(false);
            mIncomeOver100k.setChecked(true);
            ViewCompat.setElevation(mIncomeUnder25k, 0);
            ViewCompat.setElevation(mIncomeBetween25kto35k, 0);
            ViewCompat.setElevation(mIncomeBetween35kto50k, 0);
            ViewCompat.setElevation(mIncomeBetween50kto75k, 0);
            ViewCompat.setElevation(mIncomeBetween75kto100k, 0);
            ViewCompat.setElevation(mIncomeOver100k, 20);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.onboard_enable_button, null));
        } else if (view.getId() == R.id.next_btn) {
            // Without a callback this records the event but neither reports nor navigates.
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_next");
            if (dataCallback != null) {
                // Passes false as the second argument; only the quit path in the close dialog
                // passes true.
                dataCallback.onIncome(getIncome(), false);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Replacing the container and adding to the back stack lets back return here with
                // the income selection still shown. The same callback goes to the next screen.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, LeadScoreFragment.newInstance(dataCallback))
                        .addToBackStack(null)
                        .commit();
            }
        } else if (view.getId() == R.id.close_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_income_close");
            // Builds the quit dialog from a custom layout, not from the builder's own buttons, and
            // wires that layout's two controls below. setCancelable(true) also lets back or an
            // outside tap dismiss it without either listener running.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View dialogView = layoutInflater.inflate(R.layout.dialog_quit_questionnaire, null);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            AlertDialogFactory.styleAlertDialogButtons(getContext(), alertDialog);
            // A dialog returned by create() is not showing yet, so this check always passes here
            // and the dialog is shown.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }

            // The listeners are attached after show(); this is fine because the dialog view was
            // inflated here and is reachable through the captured dialogView.
            dialogView.findViewById(R.id.return_to_questionnaire_btn).setOnClickListener(v -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_return_to_questionnare", "lead_income", null);
                alertDialog.cancel();
            });
            // Quitting reports the current selection with true as the second argument, after the
            // dialog is cancelled. If no toggle is checked, getIncome returns null and the
            // callback receives null.
            dialogView.findViewById(R.id.quit_the_questionnaire_tv).setOnClickListener(v -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_quit_the_questionnare", "lead_income", null);
                alertDialog.cancel();
                if (dataCallback != null) {
                    dataCallback.onIncome(getIncome(), true);
                }
            });
        }
    }

    /**
     * Returns the label of the first checked toggle in ascending order, or null when none is
     * checked. onClick keeps at most one checked, so the order only matters if that rule is
     * broken. For example, with the fourth toggle checked the first three tests fail and "$50,000
     * - $74,999" is returned.
     */
    private String getIncome() {
        return mIncomeUnder25k.isChecked() ? "under $25,000" :
                mIncomeBetween25kto35k.isChecked() ? "$25,000 - $34,999" :
                        mIncomeBetween35kto50k.isChecked() ? "$35,000 - $49,999" :
                                mIncomeBetween50kto75k.isChecked() ? "$50,000 - $74,999" :
                                        mIncomeBetween75kto100k.isChecked() ? "$75,000 - $99,999" :
                                                mIncomeOver100k.isChecked() ? "over $100,000" : null;
    }

    @Override
    protected int getActionBarTitle() {
        // Returns 0 rather than a title resource.
        return 0;
    }

    @Override
    protected String getScreenName() {
        // Returns null rather than a screen name.
        return null;
    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
    }

    @Override
    public void onSessionCreated(String sessionId, Bundle args) {
    }
}
