/*
 * Runs the credit-score step of a lead qualification questionnaire. Six toggle buttons act as a
 * single-choice group, and a Next button stays disabled until one of them is checked. onResume
 * sets the question counter and progress bar from two flags and brings the Next button in line
 * with the toggles, while onClick handles every tap by view id and logs a tracking event for each.
 * Next hands the chosen range to the LeadDataCallback with false and moves on to
 * LeadEvictedFragment. The close icon opens a quit dialog that ends the questionnaire through the
 * same callback with true, and getScore turns the checked toggle into the string the callback
 * receives.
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

import com.google.android.material.button.MaterialButton;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.pdp.interfaces.LeadDataCallback;
import com.talvonor.lib.util.factory.AlertDialogFactory;
import com.talvonor.lib.view.horizontalprogressbar.RoundedHorizontalProgressBar;
import com.talvonor.networking.model.RPInventory;

public class LeadScoreFragment extends BasePdpFragment implements View.OnClickListener {


    private TextView mQuestionCountTextView;
    private RoundedHorizontalProgressBar mQuestionsProgressBar;
    private ToggleButton mCreditScore580to619;
    private ToggleButton mCreditScore620to659;
    private ToggleButton mCreditScore660to699;
    private ToggleButton mCreditScore700to740;
    private ToggleButton mCreditScore740Plus;
    private ToggleButton mCreditScoreIDontKnow;
    private MaterialButton mNextBtn;
    private AppCompatImageView mCloseBtn;
    /**
     * Fetched in onCreateView and read in onResume, which the fragment lifecycle always runs
     * later, so it is set before it is used.
     */
    private RPApplication application;
    /**
     * Receiver for the chosen score. newInstance sets it, onAttach assigns it again from the
     * context, and the Next branch passes it on to LeadEvictedFragment.
     */
    private LeadDataCallback dataCallback;

    /**
     * Stores the callback straight on the new instance rather than in an arguments Bundle;
     * onAttach overwrites it from the host context before any view exists.
     */
    public static LeadScoreFragment newInstance(LeadDataCallback dataCallback) {
        LeadScoreFragment fragment = new LeadScoreFragment();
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
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Track event as soon as the fragment appears in fragment container
        mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_view");
        // The four branches cover every combination of the two flags. Showing the move-in date
        // adds one to both this step's position and the total, and an applied bedroom filter takes
        // one from both. Progress is the position over the total as a whole percent: 4/5 gives 80,
        // 3/4 gives 75, and 2/3 gives 66 once the fraction is dropped.
        if (application.shouldShowMoveInDate() && !mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 4/5");
            mQuestionsProgressBar.setProgress(80);
        } else if (!application.shouldShowMoveInDate() && !mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 3/4");
            mQuestionsProgressBar.setProgress(75);
        } else if (application.shouldShowMoveInDate() && mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 3/4");
            mQuestionsProgressBar.setProgress(75);
        } else if (!application.shouldShowMoveInDate() && mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 2/3");
            mQuestionsProgressBar.setProgress(66);
        }

        //If no option has been selected then disable the Next button by default.
        if (!mCreditScore580to619.isChecked() && !mCreditScore620to659.isChecked() && !mCreditScore660to699.isChecked()
                && !mCreditScore700to740.isChecked() && !mCreditScore740Plus.isChecked() && !mCreditScoreIDontKnow.isChecked()) {
            // Disabling alone only blocks taps, so the text color and background are also swapped
            // by hand to the disabled look.
            mNextBtn.setChecked(false);
            mNextBtn.setEnabled(false);
            mNextBtn.setTextColor(getResources().getColor(R.color.onboarding_continue_cta_text_color));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_disabled_button, null));
        } else{
            // If an option has been selected then enable the next button.
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = RPApplication.get(getActivity());
        return inflater.inflate(R.layout.fragment_lead_score, container, false);
    }

    /**
     * Inventory updates are ignored; nothing on this screen reads them.
     */
    @Override
    public void updateWithInventory(RPInventory inventory) {

    }

    /**
     * Looks up every view once; the single listener set here lets onClick tell the six toggles,
     * Next and close apart by id.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuestionCountTextView = (TextView) view.findViewById(R.id.questionsCount_textView);
        mQuestionsProgressBar = (RoundedHorizontalProgressBar) view.findViewById(R.id.questionsFill_progressBar);
        mCreditScore580to619 = (ToggleButton) view.findViewById(R.id.credit_score_580_619);
        mCreditScore620to659 = (ToggleButton) view.findViewById(R.id.credit_score_620_659);
        mCreditScore660to699 = (ToggleButton) view.findViewById(R.id.credit_score_660_699);
        mCreditScore700to740 = (ToggleButton) view.findViewById(R.id.credit_score_700_740);
        mCreditScore740Plus = (ToggleButton) view.findViewById(R.id.credit_score_740plus);
        mCreditScoreIDontKnow = (ToggleButton) view.findViewById(R.id.credit_score_i_dont_know);
        mNextBtn = (MaterialButton) view.findViewById(R.id.next_btn);
        mCloseBtn = (AppCompatImageView)view.findViewById(R.id.close_btn);

        //Setting OnClickListener to all the toggle buttons
        mCreditScore580to619.setOnClickListener(this);
        mCreditScore620to659.setOnClickListener(this);
        mCreditScore660to699.setOnClickListener(this);
        mCreditScore700to740.setOnClickListener(this);
        mCreditScore740Plus.setOnClickListener(this);
        mCreditScoreIDontKnow.setOnClickListener(this);

        //Setting OnClickListener to the Next button
        mNextBtn.setOnClickListener(this);

        //Setting OnClickListener to the close button
        mCloseBtn.setOnClickListener(this);
    }

    /*Once a choice is made, we uncheck all the other toggle buttons and only the selected button
    remains checked. Along with this, we also enable the CTA button at the bottom.*/
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A ToggleButton flips its own checked state before this listener runs, so each branch
        // sets all six explicitly. The tapped one is checked and the rest are cleared, which also
        // re-checks a toggle tapped while it was already selected, so a second tap never leaves
        // the group empty.
        if (id == R.id.credit_score_580_619) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_580to619");
            mCreditScore580to619.setChecked(true);
            mCreditScore620to659.setChecked(false);
            mCreditScore660to699.setChecked(false);
            mCreditScore700to740.setChecked(false);
            mCreditScore740Plus.setChecked(false);
            mCreditScoreIDontKnow.setChecked(false);
            // Elevation 20 on the chosen toggle and 0 on the others raises only the current
            // choice.
            ViewCompat.setElevation(mCreditScore580to619,20);
            ViewCompat.setElevation(mCreditScore620to659,0);
            ViewCompat.setElevation(mCreditScore660to699,0);
            ViewCompat.setElevation(mCreditScore700to740,0);
            ViewCompat.setElevation(mCreditScore740Plus,0);
            ViewCompat.setElevation(mCreditScoreIDontKnow,0);
            // The same enabled styling as onResume's else branch, repeated in every choice branch
            // so Next becomes usable right after the first pick.
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));

        } else if (id == R.id.credit_score_620_659) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_620to659");
            mCreditScore580to619.setChecked(false);
            mCreditScore620to659.setChecked(true);
            mCreditScore660to699.setChecked(false);
            mCreditScore700to740.setChecked(false);
            mCreditScore740Plus.setChecked(false);
            mCreditScoreIDontKnow.setChecked(false);
            ViewCompat.setElevation(mCreditScore580to619,0);
            ViewCompat.setElevation(mCreditScore620to659,20);
            ViewCompat.setElevation(mCreditScore660to699,0);
            ViewCompat.setElevation(mCreditScore700to740,0);
            ViewCompat.setElevation(mCreditScore740Plus,0);
            ViewCompat.setElevation(mCreditScoreIDontKnow,0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));

        } else if (id == R.id.credit_score_660_699) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_660to699");
            mCreditScore580to619.setChecked(false);
            mCreditScore620to659.setChecked(false);
            mCreditScore660to699.setChecked(true);
            mCreditScore700to740.setChecked(false);
            mCreditScore740Plus.setChecked(false);
            mCreditScoreIDontKnow.setChecked(false);
            ViewCompat.setElevation(mCreditScore580to619,0);
            ViewCompat.setElevation(mCreditScore620to659,0);
            ViewCompat.setElevation(mCreditScore660to699,20);
            ViewCompat.setElevation(mCreditScore700to740,0);
            ViewCompat.setElevation(mCreditScore740Plus,0);
            ViewCompat.setElevation(mCreditScoreIDontKnow,0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));

        } else if (id == R.id.credit_score_700_740) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_700to740");
            mCreditScore580to619.setChecked(false);
            mCreditScore620to659.setChecked(false);
            mCreditScore660to699.setChecked(false);
            mCreditScore700to740.setChecked(true);
            mCreditScore740Plus.setChecked(false);
            mCreditScoreIDontKnow.setChecked(false);
            ViewCompat.setElevation(mCreditScore580to619,0);
            ViewCompat.setElevation(mCreditScore620to659,0);
            ViewCompat.setElevation(mCreditScore660to699,0);
            ViewCompat.setElevation(mCreditScore700to740,20);
            ViewCompat.setElevation(mCreditScore740Plus,0);
            ViewCompat.setElevation(mCreditScoreIDontKnow,0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));

        } else if (id == R.id.credit_score_740plus) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_740plus");
            mCreditScore580to619.setChecked(false);
            mCreditScore620to659.setChecked(false);
            mCreditScore660to699.setChecked(false);
            mCreditScore700to740.setChecked(false);
            mCreditScore740Plus.setChecked(true);
            mCreditScoreIDontKnow.setChecked(false);
            ViewCompat.setElevation(mCreditScore580to619,0);
            ViewCompat.setElevation(mCreditScore620to659,0);
            ViewCompat.setElevation(mCreditScore660to699,0);
            ViewCompat.setElevation(mCreditScore700to740,0);
            ViewCompat.setElevation(mCreditScore740Plus,20);
            ViewCompat.setElevation(mCreditScoreIDontKnow,0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));

        } else if (id == R.id.credit_score_i_dont_know) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_dontknow");
            mCreditScore580to619.setChecked(false);
            mCreditScore620to659.setChecked(false);
            mCreditScore660to699.setChecked(false);
            mCreditScore700to740.setChecked(false);
            mCreditScore740Plus.setChecked(false);
            mCreditScoreIDontKnow.setChecked(true);
            ViewCompat.setElevation(mCreditScore580to619,0);
            ViewCompat.setElevation(mCreditScore620to659,0);
            ViewCompat.setElevation(mCreditScore660to699,0);
            ViewCompat.setElevation(mCreditScore700to740,0);
            ViewCompat.setElevation(mCreditScore740Plus,0);
            ViewCompat.setElevation(mCreditScoreIDontKnow,20);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));

        } else if (id == R.id.next_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_next");
            // When no callback is attached, Next only logs its event and stays on this screen.
            if(dataCallback != null){
                // false marks a normal continue, as opposed to the quit path, which passes true.
                dataCallback.onCreditScore(getScore(), false);

                // Replaces this fragment inside the activity's fragment_container; addToBackStack
                // lets Back return here, where onResume restores the counter and the Next state.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, LeadEvictedFragment.newInstance(dataCallback))
                        .addToBackStack(null)
                        .commit();
            }
        } else if (id == R.id.close_btn) {
            // track the event for closing the questionnaire
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_credit_close");
            // Builds the quit dialog from a custom layout; setCancelable(true) lets Back dismiss
            // it without either tracking event from its buttons.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View quiteQuestionnarieView = inflater.inflate(R.layout.dialog_quit_questionnaire, null);
            alertDialogBuilder.setView(quiteQuestionnarieView);
            alertDialogBuilder.setCancelable(true);

            final AlertDialog dialog = alertDialogBuilder.create();
            AlertDialogFactory.styleAlertDialogButtons(getContext(), dialog);
            if (!dialog.isShowing()) {
                dialog.show();
            }

            // Both choices are views in the custom layout rather than dialog buttons, so each
            // listener closes the dialog itself with cancel().
            quiteQuestionnarieView.findViewById(R.id.return_to_questionnaire_btn).setOnClickListener(btnview -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_return_to_questionnare", "lead_score", null);
                dialog.cancel();
            });

            // Quit can happen before any range is chosen, in which case getScore returns null and
            // that null is what the callback receives, together with true.
            quiteQuestionnarieView.findViewById(R.id.quit_the_questionnaire_tv).setOnClickListener(btnview -> {
                dialog.cancel();
                mTrackingUtil.trackEventWithParameters("leadqualification_quit_the_questionnare", "lead_score", null);
                if(dataCallback != null){
                    dataCallback.onCreditScore(getScore(), true);
                }
            });
        }
    }

    @Override
    public void onSessionCreated(String hash, Bundle args) {

    }

    /**
     * Tests the toggles top to bottom and returns the label of the first one checked. After any
     * choice tap exactly one is checked, so with 660-699 selected the result is "660-699". It
     * returns null when none is checked.
     */
    private String getScore() {
        String creditScore = null;
        if (mCreditScore580to619.isChecked()) {
            creditScore = "580-619";
        } else if(mCreditScore620to659.isChecked()) {
            creditScore = "620-659";
        } else if(mCreditScore660to699.isChecked()) {
            creditScore = "660-699";
        } else if(mCreditScore700to740.isChecked()) {
            creditScore = "700-740";
        } else if(mCreditScore740Plus.isChecked()) {
            creditScore = "740+";
        } else if(mCreditScoreIDontKnow.isChecked()) {
            // The escape is a typographic apostrophe, so the callback receives that exact
            // character, not the ASCII one.
            creditScore = "I don\u2019t know";
        }
        return creditScore;
    }

}
