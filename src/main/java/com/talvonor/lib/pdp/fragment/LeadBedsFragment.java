/*
 * Runs the bedroom-count step of a lead questionnaire. Five toggles act as a single-choice group,
 * and Next stays disabled until one is picked. onCreateView fetches the application object,
 * onViewCreated binds the views and sends every click to onClick, and onResume sets the step label
 * and progress and works out the Next state again from the toggles. Next passes the chosen count
 * to the LeadDataCallback and replaces this screen with LeadIncomeFragment on the back stack. The
 * close button opens a quit dialog that also reports the count, flagged as a quit. Each user
 * action is logged as a named event through the tracking helper.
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

public class LeadBedsFragment extends BasePdpFragment implements View.OnClickListener {
    private RoundedHorizontalProgressBar mQuestionsProgressBar;
    private TextView mQuestionCountTextView;
    /**
     * The five options behave as radio choices only because onClick checks one and unchecks the
     * other four on every tap.
     */
    private ToggleButton mFilterStudio, mFilterOneBed, mFilterTwoBed, mFilterThreeBed, mFilterFourPlusBed;
    private MaterialButton mNextBtn;
    private AppCompatImageView mCloseBtn;
    private RPApplication application;
    private LeadDataCallback dataCallback;

    public LeadBedsFragment() {
        // Required empty public constructor
    }

    /**
     * The callback is stored straight on the field rather than in arguments. onAttach, which runs
     * when the fragment is added, replaces it with the host activity.
     */
    public static LeadBedsFragment newInstance(LeadDataCallback dataCallback) {
        LeadBedsFragment fragment = new LeadBedsFragment();
        fragment.dataCallback = dataCallback;
        return fragment;
    }

    /** The host activity is the callback, so a fragment the system recreates gets it too. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement LeadDataCallback.
        dataCallback = (LeadDataCallback) context;
    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_view");
        // The progress values are the step fraction as a percentage: step 2 of 5 gives 40, and
        // step 1 of 4 gives 25.
        if(application.shouldShowMoveInDate()) {
            //If move in date screen is to be shown then use these numbers
            mQuestionCountTextView.setText("Question 2/5");
            //For 2nd of 5 stage
            mQuestionsProgressBar.setProgress(40);
        }
        else {
            //If move in date screen is off then use these numbers
            mQuestionCountTextView.setText("Question 1/4");
            //For 1st of 4 stage
            mQuestionsProgressBar.setProgress(25);
        }

        // With no toggle checked there is nothing to send, so Next is disabled and greyed; any
        // checked toggle restores the enabled look. Doing this on every resume keeps Next in line
        // with the toggles when the screen comes back from the back stack.
        if (!mFilterStudio.isChecked() && !mFilterOneBed.isChecked() && !mFilterTwoBed.isChecked() && !mFilterThreeBed.isChecked() && !mFilterFourPlusBed.isChecked()){
            mNextBtn.setChecked(false);
            mNextBtn.setEnabled(false);
            mNextBtn.setTextColor(getResources().getColor(R.color.onboarding_continue_cta_text_color));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_disabled_button, null));
        } else {
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onResume reads it, and onCreateView always runs before onResume.
        application = RPApplication.get(getActivity());
        return inflater.inflate(R.layout.fragment_lead_beds, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuestionCountTextView = view.findViewById(R.id.questionsCount_textView);
        mQuestionsProgressBar = view.findViewById(R.id.questionsFill_progressBar);
        mFilterStudio = view.findViewById(R.id.studio);
        mFilterOneBed = view.findViewById(R.id.one_bed);
        mFilterTwoBed = view.findViewById(R.id.two_bed);
        mFilterThreeBed = view.findViewById(R.id.three_bed);
        mFilterFourPlusBed = view.findViewById(R.id.fourplus_bed);
        mNextBtn = view.findViewById(R.id.next_btn);
        mCloseBtn = view.findViewById(R.id.close_btn);

        // All seven views share this fragment as their listener, and onClick tells them apart by
        // view id.
        mFilterStudio.setOnClickListener(this);
        mFilterOneBed.setOnClickListener(this);
        mFilterTwoBed.setOnClickListener(this);
        mFilterThreeBed.setOnClickListener(this);
        mFilterFourPlusBed.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // A ToggleButton flips its own checked state before this listener runs. Each branch
        // therefore sets all five toggles explicitly, or else tapping the option already chosen
        // would uncheck it. The chosen toggle is raised to elevation 20 and the rest are flattened
        // to 0. Next is then enabled, since exactly one option is now checked.
        if (vId == R.id.studio) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_studio");
            mFilterStudio.setChecked(true);
            mFilterOneBed.setChecked(false);
            mFilterTwoBed.setChecked(false);
            mFilterThreeBed.setChecked(false);
            mFilterFourPlusBed.setChecked(false);
            ViewCompat.setElevation(mFilterStudio, 20);
            ViewCompat.setElevation(mFilterOneBed, 0);
            ViewCompat.setElevation(mFilterTwoBed, 0);
            ViewCompat.setElevation(mFilterThreeBed, 0);
            ViewCompat.setElevation(mFilterFourPlusBed, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.one_bed) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_onebed");
            mFilterStudio.setChecked(false);
            mFilterOneBed.setChecked(true);
            mFilterTwoBed.setChecked(false);
            mFilterThreeBed.setChecked(false);
            mFilterFourPlusBed.setChecked(false);
            ViewCompat.setElevation(mFilterStudio, 0);
            ViewCompat.setElevation(mFilterOneBed, 20);
            ViewCompat.setElevation(mFilterTwoBed, 0);
            ViewCompat.setElevation(mFilterThreeBed, 0);
            ViewCompat.setElevation(mFilterFourPlusBed, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.two_bed) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_twobed");
            mFilterStudio.setChecked(false);
            mFilterOneBed.setChecked(false);
            mFilterTwoBed.setChecked(true);
            mFilterThreeBed.setChecked(false);
            mFilterFourPlusBed.setChecked(false);
            ViewCompat.setElevation(mFilterStudio, 0);
            ViewCompat.setElevation(mFilterOneBed, 0);
            ViewCompat.setElevation(mFilterTwoBed, 20);
            ViewCompat.setElevation(mFilterThreeBed, 0);
            ViewCompat.setElevation(mFilterFourPlusBed, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.three_bed) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_threebed");
            mFilterStudio.setChecked(false);
            mFilterOneBed.setChecked(false);
            mFilterTwoBed.setChecked(false);
            mFilterThreeBed.setChecked(true);
            mFilterFourPlusBed.setChecked(false);
            ViewCompat.setElevation(mFilterStudio, 0);
            ViewCompat.setElevation(mFilterOneBed, 0);
            ViewCompat.setElevation(mFilterTwoBed, 0);
            ViewCompat.setElevation(mFilterThreeBed, 20);
            ViewCompat.setElevation(mFilterFourPlusBed, 0);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.fourplus_bed) {
            // The four-plus option is reported as "4" by getBeds.
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_fourbed");
            mFilterStudio.setChecked(false);
            mFilterOneBed.setChecked(false);
            mFilterTwoBed.setChecked(false);
            mFilterThreeBed.setChecked(false);
            mFilterFourPlusBed.setChecked(true);
            ViewCompat.setElevation(mFilterStudio, 0);
            ViewCompat.setElevation(mFilterOneBed, 0);
            ViewCompat.setElevation(mFilterTwoBed, 0);
            ViewCompat.setElevation(mFilterThreeBed, 0);
            ViewCompat.setElevation(mFilterFourPlusBed, 20);
            mNextBtn.setChecked(true);
            mNextBtn.setEnabled(true);
            mNextBtn.setTextColor(getResources().getColor(R.color.white));
            mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.next_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_next");
            // With no callback, Next only records the tracking event and stays on this screen.
            if(dataCallback != null) {
                // Passes false as the second argument, while the quit path passes true. Next is
                // enabled only after a toggle has been checked, so getBeds normally has a value
                // here.
                dataCallback.onBeds(getBeds(), false);
                // Using replace with addToBackStack lets Back return to this screen, where
                // onResume then brings Next up to date.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, LeadIncomeFragment.newInstance(dataCallback))
                        .addToBackStack(null)
                        .commit();
            }
        }
        else if (vId == R.id.close_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_bedrooms_close");
            // A new quit dialog is built from dialog_quit_questionnaire on each close tap. Its two
            // buttons get listeners after show; these still take effect because they are ordinary
            // view click listeners.
            final AlertDialog.Builder selectionBuilder = new AlertDialog.Builder(getActivity());
            final View selectionView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_quit_questionnaire, null);
            selectionBuilder.setView(selectionView);
            selectionBuilder.setCancelable(true);
            final AlertDialog selectionDialog = selectionBuilder.create();
            AlertDialogFactory.styleAlertDialogButtons(getContext(), selectionDialog);
            if (!selectionDialog.isShowing()) {
                selectionDialog.show();
            }
            // Return only dismisses the dialog and leaves the current answer untouched.
            selectionView.findViewById(R.id.return_to_questionnaire_btn).setOnClickListener(returnView -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_return_to_questionnare", "lead_beds", null);
                selectionDialog.cancel();
            });
            selectionView.findViewById(R.id.quit_the_questionnaire_tv).setOnClickListener(quitView -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_quit_the_questionnare", "lead_beds", null);
                selectionDialog.cancel();
                if(dataCallback != null) {
                    // Quitting still reports the current choice, this time with true. If no option
                    // was picked, getBeds gives null.
                    dataCallback.onBeds(getBeds(), true);
                }
            });
        }
    }

    /**
     * Maps the checked toggle to a count string: studio "0", one bed "1", two "2", three "3",
     * four-plus "4". The chain tests in that order, so with two-bed checked it returns "2", and
     * with nothing checked it returns null.
     */
    private String getBeds() {
        String bedCount = mFilterStudio.isChecked() ? "0" : mFilterOneBed.isChecked() ? "1" : mFilterTwoBed.isChecked() ? "2" : mFilterThreeBed.isChecked() ? "3" : mFilterFourPlusBed.isChecked() ? "4" : null;
        return bedCount;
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
    public void onSessionCreated(String sessionId, Bundle bundle) {
    }
}
