/*
 * Runs the eviction step, the final question of the lead questionnaire. A yes/no pair of toggles
 * acts as a single choice, and Submit stays disabled until one is picked. onViewCreated binds the
 * views and routes all clicks to onClick, and onResume sets the step label at full progress and
 * works out the Submit state again. Submit passes the answer to the LeadDataCallback as the string
 * "true" or "false" and does not navigate. The close button opens a quit dialog that reports the
 * same answer. Each action is logged through the tracking helper.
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

public class LeadEvictedFragment extends BasePdpFragment implements View.OnClickListener {
    private RoundedHorizontalProgressBar mQuestionsProgressBar;
    private TextView mQuestionCountTextView;
    private ToggleButton mEvictedNo, mEvictedYes;
    private MaterialButton mSubmitBtn;
    private AppCompatImageView mCloseBtn;
    private RPApplication application;
    private LeadDataCallback dataCallback;


    public LeadEvictedFragment() {
        // Required empty public constructor
    }

    /**
     * The callback is set straight on the field; onAttach replaces it with the host activity once
     * the fragment is added.
     */
    public static LeadEvictedFragment newInstance(LeadDataCallback dataCallback) {
        LeadEvictedFragment fragment = new LeadEvictedFragment();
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
        mTrackingUtil.trackLeadQualificationEvents("leadqualification_eviction_view");

        // The four branches cover every combination of the two flags, so exactly one runs. The
        // total is 5 with the move-in date shown and no bedroom filter applied. Each other
        // condition removes one: move-in off gives 4, a bedroom filter applied gives 4, and both
        // together give 3. Progress is 100 in every case because this is the last step.
        if(application.shouldShowMoveInDate() && !mSearchManager.getBedroomFilterApplied()){
            mQuestionCountTextView.setText("Question 5/5");
            mQuestionsProgressBar.setProgress(100);
        } else if(!application.shouldShowMoveInDate() && !mSearchManager.getBedroomFilterApplied()){
            mQuestionCountTextView.setText("Question 4/4");
            mQuestionsProgressBar.setProgress(100);
        }else if(application.shouldShowMoveInDate() && mSearchManager.getBedroomFilterApplied()){
            mQuestionCountTextView.setText("Question 4/4");
            mQuestionsProgressBar.setProgress(100);
        }else if(!application.shouldShowMoveInDate() && mSearchManager.getBedroomFilterApplied()){
            mQuestionCountTextView.setText("Question 3/3");
            mQuestionsProgressBar.setProgress(100);
        }
        // Submit is enabled only once yes or no is checked. This is checked again on each resume
        // so the button matches the toggles when the screen returns.
        if (!mEvictedNo.isChecked() && (!mEvictedYes.isChecked())){
            mSubmitBtn.setChecked(false);
            mSubmitBtn.setEnabled(false);
            mSubmitBtn.setTextColor(getResources().getColor(R.color.onboarding_continue_cta_text_color));
            mSubmitBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_disabled_button, null));
        } else {
            mSubmitBtn.setChecked(true);
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
            mSubmitBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field for onResume, which always runs after onCreateView.
        application = RPApplication.get(getActivity());
        return inflater.inflate(R.layout.fragment_lead_evicted, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuestionCountTextView = view.findViewById(R.id.questionsCount_textView);
        mQuestionsProgressBar = view.findViewById(R.id.questionsFill_progressBar);
        mEvictedNo = view.findViewById(R.id.evicted_no);
        mEvictedYes = view.findViewById(R.id.evicted_yes);
        mSubmitBtn = view.findViewById(R.id.submit_btn);
        mCloseBtn = view.findViewById(R.id.close_btn);

        mEvictedNo.setOnClickListener(this);
        mEvictedYes.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Both toggles are set explicitly because a ToggleButton flips itself before this listener
        // runs; otherwise tapping the chosen answer again would clear it. The chosen answer is
        // raised to elevation 20.
        if (vId == R.id.evicted_no) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_eviction_no");
            mEvictedNo.setChecked(true);
            mEvictedYes.setChecked(false);
            ViewCompat.setElevation(mEvictedNo, 20);
            ViewCompat.setElevation(mEvictedYes, 0);
            mSubmitBtn.setChecked(true);
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
            mSubmitBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.evicted_yes) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_eviction_yes");
            mEvictedNo.setChecked(false);
            mEvictedYes.setChecked(true);
            ViewCompat.setElevation(mEvictedNo, 0);
            ViewCompat.setElevation(mEvictedYes, 20);
            mSubmitBtn.setChecked(true);
            mSubmitBtn.setEnabled(true);
            mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
            mSubmitBtn.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.onboard_enable_button, null));
        }
        else if (vId == R.id.submit_btn){
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_eviction_submit");
            // No fragment transaction follows the report, unlike Next on the bedroom screen.
            if(dataCallback != null) {
                dataCallback.onEvicted(isEvicted());
            }
        }
        else if (vId == R.id.close_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_eviction_close");
            final AlertDialog.Builder selectionBuilder = new AlertDialog.Builder(getActivity());
            final View selectionView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_quit_questionnaire, null);
            selectionBuilder.setView(selectionView);
            selectionBuilder.setCancelable(true);
            final AlertDialog selectionDialog = selectionBuilder.create();
            AlertDialogFactory.styleAlertDialogButtons(getContext(), selectionDialog);
            if (!selectionDialog.isShowing()) {
                selectionDialog.show();
            }
            selectionView.findViewById(R.id.return_to_questionnaire_btn).setOnClickListener(returnView -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_return_to_questionnare", "lead_eviction", null);
                selectionDialog.cancel();
            });
            // Quitting uses the same onEvicted call as Submit, with no separate quit flag. If
            // neither answer was chosen, the callback receives null.
            selectionView.findViewById(R.id.quit_the_questionnaire_tv).setOnClickListener(quitView -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_quit_the_questionnare", "lead_eviction", null);
                selectionDialog.cancel();
                if(dataCallback != null) {
                    dataCallback.onEvicted(isEvicted());
                }
            });
        }
    }

    /**
     * Returns "false" when No is checked, "true" when Yes is checked, and null when neither is.
     * Returning a String rather than a boolean is what allows the unanswered case to be null.
     */
    private String isEvicted() {
        String evictedStatus = mEvictedNo.isChecked() ? "false" : mEvictedYes.isChecked() ? "true" :  null;
        return evictedStatus;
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
