/*
 * Runs the budget step of an onboarding flow, in which the user picks a minimum and a maximum
 * price from two linked dropdowns. The price options come from remote-config strings for a lowest
 * value, a highest value and a step; getListOfValues turns them into string lists whose position 0
 * is a label meaning "no bound". Choosing a minimum rebuilds the maximum list so it starts one
 * step higher, and choosing a maximum rebuilds the minimum list so it ends one step lower. Next
 * and skip both open sign-up when a bedroom filter is already applied, and otherwise replace this
 * fragment with BedsFragment; close finishes the activity.
 */
package com.talvonor.lib.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.FacebookSdk;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.search.activity.MainActivity;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class PriceFragment extends BaseFragment {
    /**
     * Works as the continue button. It is checked and enabled only after either spinner has moved
     * off its label position.
     */
    ToggleButton mNextBtn;

    TextView skip_step;
    AppCompatImageView mCloseBtn;
    ToggleButton onboarding_beds_1, onboarding_beds_2, onboarding_beds_3, onboarding_beds_studio;
    AppCompatSpinner min_spinner, max_spinner;
    CustomAdapter min_adapter, max_adapter;
    FirebaseRemoteConfigUtil mRemoteConfigUtil;
    /**
     * These are parsed from remote config in onCreateView. The step value is used both to build
     * the lists and to keep the minimum and maximum at least one step apart.
     */
    int diffPriceValueForSpinner, maxPriceValueForSpinner, minPriceValueForSpinner;
    /**
     * Position 0 is the label entry, which means no bound is chosen. Both dropdown listeners and
     * the Next handler read these positions.
     */
    int minSelectedPosition = 0;
    int maxSelectedPosition = 0;
    /**
     * Holds the text of the last chosen entry, or stays empty until the user picks one. The Next
     * handler parses it as an integer price.
     */
    String maxSpinnerSelectedValue = "";
    String minSpinnerSelectedValue = "";
    private RelativeLayout min_spinner_layout,max_spinner_layout;
    private RPApplication application;

    public PriceFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of {@link PriceFragment}
     *
     * @param optionsBundle an optional {@link Bundle} used as the fragment arguments
     */
    public static PriceFragment newInstance(final Bundle optionsBundle) {
        // A null bundle is swapped for an empty one, so getArguments never returns null here, and
        // the arguments can be passed straight on to BedsFragment.
        final PriceFragment fragment = new PriceFragment();
        Bundle args = optionsBundle;
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setupTransition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The close handler uses this to check whether a deep link is waiting.
        application = RPApplication.get(getContext());
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_price, container, false);
        mNextBtn = (ToggleButton) v.findViewById(R.id.next_btn);
        skip_step = (TextView) v.findViewById(R.id.skip_step);
        mCloseBtn = (AppCompatImageView) v.findViewById(R.id.close_btn);
        mRemoteConfigUtil = new FirebaseRemoteConfigUtil(getActivity());
        // Integer.parseInt throws NumberFormatException if a remote-config string is not a plain
        // integer, and that would stop the view from being created.
        maxPriceValueForSpinner = Integer.parseInt(mRemoteConfigUtil.getPriceRangeFilterMaxValue());
        minPriceValueForSpinner = Integer.parseInt(mRemoteConfigUtil.getPriceRangeFilterMinValue());
        diffPriceValueForSpinner = Integer.parseInt(mRemoteConfigUtil.getPriceRangeFilterDiffValue());

        min_spinner = (AppCompatSpinner) v.findViewById(com.talvonor.lib.search.R.id.min_spinner);
        max_spinner = (AppCompatSpinner) v.findViewById(com.talvonor.lib.search.R.id.max_spinner);
        min_spinner_layout = (RelativeLayout)v.findViewById(R.id.min_spinner_layout);
        max_spinner_layout = (RelativeLayout)v.findViewById(R.id.max_spinner_layout);

        // Both lists start with the full range. For example, min 500, max 2000 and step 500 give
        // [label, "500", "1000", "1500", "2000"].
        min_adapter = new CustomAdapter(FacebookSdk.getApplicationContext(), getListOfValues(minPriceValueForSpinner, maxPriceValueForSpinner, "min"));
        min_spinner.setAdapter(min_adapter);
        max_adapter = new CustomAdapter(FacebookSdk.getApplicationContext(), getListOfValues(minPriceValueForSpinner, maxPriceValueForSpinner, "max"));
        max_spinner.setAdapter(max_adapter);

        minSelectedPosition = min_spinner.getSelectedItemPosition();
        maxSelectedPosition = min_spinner.getSelectedItemPosition();

        // The listener returns false so the spinner still handles the touch and opens its
        // dropdown. The pressed background is reset to the normal one in onItemSelected.
        min_spinner.setOnTouchListener(new View.OnTouchListener() {
              @Override
              public boolean onTouch(View v, MotionEvent event) {
                  min_spinner_layout.setBackground(getResources().getDrawable(R.drawable.bg_spinner_pressed));
                  return false;
              }
          });

        max_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                max_spinner_layout.setBackground(getResources().getDrawable(R.drawable.bg_spinner_pressed));
                return false;
            }
        });

        min_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position,long id) {

                min_spinner_layout.setBackground(getResources().getDrawable(R.drawable.bg_search_layout));

                // Only a real price entry is recoloured. The label at position 0 is left as
                // getView drew it.
                if(position > 0 && min_spinner.getSelectedView() != null){
                    TextView tvSelected = (TextView) min_spinner.getSelectedView();
                    tvSelected.setTextColor(getResources().getColor(R.color.signup_outline_enabled_color));
                }

                // Returns early when the position has not changed. This covers callbacks that
                // repeat the current selection, for example after an adapter swap, so the button
                // state, tracking and list rebuilds below are not run again.
                if(minSelectedPosition == position)return;
                minSelectedPosition = position;
                // The button stays disabled only while both spinners show their labels. A chosen
                // minimum or a chosen maximum alone is enough to continue.
                if (minSelectedPosition==0 && maxSelectedPosition==0){
                    mNextBtn.setChecked(false);
                    mNextBtn.setEnabled(false);
                    mNextBtn.setTextColor(getResources().getColor(R.color.onboarding_continue_cta_text_color));
                }else {
                    mNextBtn.setChecked(true);
                    mNextBtn.setEnabled(true);
                    mNextBtn.setTextColor(getResources().getColor(R.color.white));
                }

                minSpinnerSelectedValue = parent.getItemAtPosition(position).toString();
                mTrackingUtil.trackEventWithParameters("onboarding_min_selected", "version1", null);

                // Choosing the minimum label removes the lower bound, so the maximum list goes
                // back to the full range. The previous maximum is found again by its text.
                if(parent.getItemAtPosition(position).toString().equalsIgnoreCase(getResources().getString(com.talvonor.lib.search.R.string.onboarding_min_tag))){
                    max_adapter = new CustomAdapter(FacebookSdk.getApplicationContext(), getListOfValues(minPriceValueForSpinner, maxPriceValueForSpinner, "max"));
                    max_spinner.setAdapter(max_adapter);
                    if(!maxSpinnerSelectedValue.isEmpty()){
                        max_spinner.setSelection(max_adapter.getItemValue(maxSpinnerSelectedValue));
                        if(max_spinner.getSelectedView() != null){
                            TextView tvSelected = (TextView) max_spinner.getSelectedView();
                            tvSelected.setTextColor(getResources().getColor(R.color.signup_outline_enabled_color));
                        }
                    }

                }else{
                    // The maximum list starts one step above the chosen minimum. For example,
                    // choosing "1000" with step 500 and max 2000 gives [label, "1500", "2000"].
                    // The earlier maximum is then looked up by its text in the new list.
                    max_adapter = new CustomAdapter(FacebookSdk.getApplicationContext(), getListOfValues(Integer.parseInt(parent.getItemAtPosition(position).toString())+diffPriceValueForSpinner, maxPriceValueForSpinner, "max"));
                    max_spinner.setAdapter(max_adapter);
                    if(!maxSpinnerSelectedValue.isEmpty()){
                        max_spinner.setSelection(max_adapter.getItemValue(maxSpinnerSelectedValue));
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        max_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position,long id) {

                max_spinner_layout.setBackground(getResources().getDrawable(R.drawable.bg_search_layout));
                if(position > 0 && max_spinner.getSelectedView() != null){
                    TextView tvSelected = (TextView) max_spinner.getSelectedView();
                    tvSelected.setTextColor(getResources().getColor(R.color.signup_outline_enabled_color));
                }

                if(maxSelectedPosition == position)return;
                maxSelectedPosition = position;

                if (minSelectedPosition==0 && maxSelectedPosition==0){
                    mNextBtn.setChecked(false);
                    mNextBtn.setEnabled(false);
                    mNextBtn.setTextColor(getResources().getColor(R.color.onboarding_continue_cta_text_color));
                }else{
                    mNextBtn.setChecked(true);
                    mNextBtn.setEnabled(true);
                    mNextBtn.setTextColor(getResources().getColor(R.color.white));
                }
                // Stored as text so the Next handler can parse it, and so the min handler can find
                // the same value again after rebuilding the max list.
                maxSpinnerSelectedValue = parent.getItemAtPosition(position).toString();
                mTrackingUtil.trackEventWithParameters("onboarding_max_selected", "version2", null);

                // When the maximum label is chosen, the minimum list is left as it is and is not
                // rebuilt.
                if(!parent.getItemAtPosition(position).toString().equalsIgnoreCase(getResources().getString(com.talvonor.lib.search.R.string.onboarding_max_tag))){
                    // The minimum list ends one step below the chosen maximum. For example,
                    // choosing "1500" with min 500 and step 500 gives [label, "500", "1000"].
                    min_adapter = new CustomAdapter(FacebookSdk.getApplicationContext(), getListOfValues(minPriceValueForSpinner, Integer.parseInt(parent.getItemAtPosition(position).toString())-diffPriceValueForSpinner, "min"));
                    min_spinner.setAdapter(min_adapter);
                    // Re-applies the stored minimum position in the rebuilt list, and only if a
                    // real minimum had been chosen.
                    if(minSelectedPosition != 0){
                        min_spinner.setSelection(minSelectedPosition);
                        if(min_spinner.getSelectedView() != null){
                            TextView tvSelected = (TextView) min_spinner.getSelectedView();
                            tvSelected.setTextColor(getResources().getColor(R.color.signup_outline_enabled_color));
                        }

                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A label position means no bound. The minimum becomes 0 and the maximum becomes
                // the remote-config maximum, so choosing "1000" with the max label gives the range
                // 1000 to maxPriceValueForSpinner.
                if(minSelectedPosition==0){
                    mSearchManager.setMinPrice(0);
                }else{
                    mSearchManager.setMinPrice(Integer.parseInt(minSpinnerSelectedValue));
                }
                if(maxSelectedPosition==0){
                    mSearchManager.setMaxPrice(maxPriceValueForSpinner);
                }else{
                    mSearchManager.setMaxPrice(Integer.parseInt(maxSpinnerSelectedValue));
                }
                // If a bedroom filter is already applied, the beds step is skipped and sign-up
                // opens with request code 22, flagged as coming from onboarding.
                if(mSearchManager.getBedroomFilterApplied()) {

                    mTrackingUtil.trackOnboardingEvents("onboarding_budget_from_deeplink");
                    final Intent siginupActivity = NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(getContext());
                    siginupActivity.putExtra("from_onboarding", true);
                    siginupActivity.putExtra("from_onboarding_version_one", true);
                    startActivityForResult(siginupActivity, 22);
                }else {
                    mTrackingUtil.trackOnboardingEvents("onboarding_budget_next");
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // getId() is the container this fragment occupies, so BedsFragment takes its
                    // place. Adding to the back stack lets Back return to the price step.
                    transaction.replace(getId(), BedsFragment.newInstance(getArguments()), "beds");
                    transaction.addToBackStack("beds");
                    transaction.commit();
                }
            }
        });

        // Skip does not write any price to the search manager. Otherwise it takes the same two
        // routes as Next, with its own tracking event.
        skip_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mSearchManager.getBedroomFilterApplied()) {

                    mTrackingUtil.trackOnboardingEvents("onboarding_budget_from_deeplink");
                    final Intent siginupActivity = NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(getContext());
                    siginupActivity.putExtra("from_onboarding", true);
                    siginupActivity.putExtra("from_onboarding_version_one", true);
                    startActivityForResult(siginupActivity, 22);
                }else {
                    mTrackingUtil.trackOnboardingEvents("onboarding_budget_skip");
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(getId(), BedsFragment.newInstance(getArguments()), "beds");
                    transaction.addToBackStack("beds");
                    transaction.commit();
                }
            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a deep link waiting, a fresh MainActivity is opened before this activity
                // finishes. Without one, the activity finishes with RESULT_OK after tracking the
                // close.
                if (application.isSRPDeepLinkAvailable()) {

                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {

                    mTrackingUtil.trackOnboardingEvents("onboarding_budget_x");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

        });
        return v;
    }

    /**
     * Builds the dropdown entries. The label string comes first and is chosen by spinnerType
     * ("min" or "max", ignoring case), followed by every value from minValue up to and including
     * maxValue in steps of diffPriceValueForSpinner. A spinnerType that is neither adds no label.
     * If minValue is greater than maxValue, only the label is returned.
     */
    public List getListOfValues(int minValue, int maxValue, String spinnerType){
        // Creating a new ArrayList
        List list = new ArrayList<String>();

        // Populating list with values
        if(spinnerType.equalsIgnoreCase("min")){
            list.add(getResources().getString(com.talvonor.lib.search.R.string.onboarding_min_tag));
        }else if(spinnerType.equalsIgnoreCase("max")){
            list.add(getResources().getString(com.talvonor.lib.search.R.string.onboarding_max_tag));
        }
        while(minValue <= maxValue) {
            // Values are stored as plain integer text with no currency sign, so they can be parsed
            // back with Integer.parseInt. The adapter adds the "$" only when it draws the row.
            list.add(minValue+"");
            minValue = minValue + diffPriceValueForSpinner;
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.log_in;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void trackEvent() {

    }

    @Override
    protected String getScreenName() {
        return "Login";
    }

    @Override
    public void onSessionCreated(String accessToken, Bundle options) {

    }

    /**
     * Adapts a list of price strings for a spinner. Each row is drawn from
     * onboarding_price_custom_spinner using the string at that index.
     */
    class CustomAdapter extends BaseAdapter{
        Context context;
        /**
         * The constructor replaces this initial empty list with the list it is given.
         */
        private List<String> priceValues = new ArrayList<String>();
        LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, List<String> priceValues) {
            this.context = applicationContext;
            this.priceValues = priceValues;
            inflter = (LayoutInflater.from(applicationContext));
        }
        @Override
        public int getCount() {
            return priceValues.size();
        }

        @Override
        public Object getItem(int i) {
            return priceValues.get(i);
        }
        /**
         * Returns the index of the exact text s in the list, or -1 if it is not there. The
         * listeners use it to re-select a value after rebuilding a list.
         */
        public int getItemValue(String s) {
            return priceValues.indexOf(s);
        }
        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows can only be told apart by position or by text.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and does not reuse the recycled view.
            view = inflter.inflate(R.layout.onboarding_price_custom_spinner, null);
            TextView price = (TextView) view.findViewById(R.id.title);
            price.setTextColor(context.getResources().getColor(R.color.signup_outline_enabled_color));
                // The min and max labels are shown as they are, and any other entry is shown as a
                // price with "$" in front, so "1500" appears as "$1500".
                if(getItem(i).toString().equalsIgnoreCase(context.getResources().getString(R.string.onboarding_min_tag)))
                    price.setText(getItem(i).toString());
                else if(getItem(i).toString().equalsIgnoreCase(context.getResources().getString(R.string.onboarding_max_tag)))
                    price.setText(getItem(i).toString());
                else
                    price.setText("$"+getItem(i));
            return view;
        }
    }
}
