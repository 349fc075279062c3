/*
 * Runs the move-in date question that starts the lead questionnaire, with a date picker, a next
 * button and a close button that opens a quit dialog. On each resume it limits the picker to dates
 * from one day ahead onward and sets the question count from whether the search manager has a
 * bedroom filter applied. On next, it formats the picked date as month/day/year and passes it to
 * the LeadDataCallback, then shows LeadBedsFragment or LeadIncomeFragment. The quit dialog sends
 * the current date with the quit flag set to true.
 */
package com.talvonor.lib.pdp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.pdp.interfaces.LeadDataCallback;
import com.talvonor.lib.util.factory.AlertDialogFactory;
import com.talvonor.lib.view.horizontalprogressbar.RoundedHorizontalProgressBar;
import com.talvonor.networking.model.RPInventory;

public class LeadMoveInFragment extends BasePdpFragment implements View.OnClickListener {
    private DatePicker mMoveInDatePicker;
    private MaterialButton mNextBtn;
    private AppCompatImageView mCloseBtn;
    /**
     * The host activity set in onAttach replaces whatever newInstance stored, so the activity must
     * implement LeadDataCallback.
     */
    private LeadDataCallback dataCallback;
    private RoundedHorizontalProgressBar mQuestionsProgressBar;
    private TextView mQuestionCountTextView;
    private RPApplication application;

    public static LeadMoveInFragment newInstance(LeadDataCallback dataCallback) {
        LeadMoveInFragment fragment = new LeadMoveInFragment();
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
        mTrackingUtil.trackLeadQualificationEvents("leadqualification_movedate_view");
        //Setting the date picker with min date as next day and further
        long now = System.currentTimeMillis();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms. The cast to long comes before the multiplications,
        // so they are done in long arithmetic.
        long dayInMsecs = (long) 24 * 60 * 60 * 1000;
        long nextDayDateInMsec = now + dayInMsecs;
        // The minimum is recomputed on every resume from the current time, so it moves forward if
        // the screen is left open and resumed later.
        mMoveInDatePicker.setMinDate(nextDayDateInMsec);
        // Always question 1. Without a bedroom filter, the bedroom question follows and the total
        // is 5 (1/5 gives 20). With the filter, that question is skipped, giving 4 (1/4 gives 25),
        // which matches LeadIncomeFragment showing 2/4 in that case.
        if (!mSearchManager.getBedroomFilterApplied()) {
            mQuestionCountTextView.setText("Question 1/5");
            mQuestionsProgressBar.setProgress(20);
        } else {
            mQuestionCountTextView.setText("Question 1/4");
            mQuestionsProgressBar.setProgress(25);
        }
        // Styled as enabled unconditionally, because the picker always holds a date and there is
        // nothing to select first.
        mNextBtn.setTextColor(getResources().getColor(R.color.white));
        mNextBtn.setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.onboard_enable_button, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = RPApplication.get(getActivity());
        return inflater.inflate(R.layout.fragment_lead_move_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuestionCountTextView = view.findViewById(R.id.questionsCount_textView);
        mQuestionsProgressBar = view.findViewById(R.id.questionsFill_progressBar);
        mMoveInDatePicker = view.findViewById(R.id.moveIn_DatePicker);
        mNextBtn = view.findViewById(R.id.next_btn);
        mCloseBtn = view.findViewById(R.id.close_btn);

        // Every clickable view reports to onClick, which handles only next_btn and close_btn;
        // clicks on the picker match neither branch and do nothing.
        mMoveInDatePicker.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_movedate_next");
            // DatePicker months are zero-based, hence the +1. Day and month are not zero-padded,
            // so a single-digit month or day appears as one digit.
            String moveInDate = (mMoveInDatePicker.getMonth() + 1) + "/" + mMoveInDatePicker.getDayOfMonth() + "/" + mMoveInDatePicker.getYear();
            if (dataCallback != null) {
                dataCallback.onMoveInDate(moveInDate, false);
                // Mirrors the question count in onResume: the bedroom question is shown only when
                // no bedroom filter is applied; otherwise navigation skips straight to income.
                if (!mSearchManager.getBedroomFilterApplied()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.fragment_container, LeadBedsFragment.newInstance(dataCallback))
                            .addToBackStack(null)
                            .commit();
                } else {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.fragment_container, LeadIncomeFragment.newInstance(dataCallback))
                            .addToBackStack(null)
                            .commit();
                }
            }
        } else if (view.getId() == R.id.close_btn) {
            mTrackingUtil.trackLeadQualificationEvents("leadqualification_movedate_close");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View dialogView = layoutInflater.inflate(R.layout.dialog_quit_questionnaire, null);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            AlertDialogFactory.styleAlertDialogButtons(getContext(), alertDialog);
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }

            dialogView.findViewById(R.id.return_to_questionnaire_btn).setOnClickListener(v -> {
                mTrackingUtil.trackEventWithParameters("leadqualification_return_to_questionnare", "lead_movein", null);
                alertDialog.cancel();
            });
            // The date is read when quit is clicked, so it reflects any change made while the
            // dialog was open, and it is sent with true as the quit flag.
            dialogView.findViewById(R.id.quit_the_questionnaire_tv).setOnClickListener(v -> {
                String moveInDate = (mMoveInDatePicker.getMonth() + 1) + "/" + mMoveInDatePicker.getDayOfMonth() + "/" + mMoveInDatePicker.getYear();
                mTrackingUtil.trackEventWithParameters("leadqualification_quit_the_questionnare", "lead_movein", null);
                alertDialog.cancel();
                if (dataCallback != null) {
                    dataCallback.onMoveInDate(moveInDate, true);
                }
            });
        }
    }

    @Override
    protected int getActionBarTitle() {
        // Returns 0, the same as LeadIncomeFragment.
        return 0;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
    }

    @Override
    public void onSessionCreated(String sessionId, Bundle args) {
    }
}
