/*
 * Shows the current property's similar properties as a snapping card list on a property detail
 * screen, and handles the actions the list's adapter reports back: opening details, calling,
 * emailing, scheduling or requesting tours, and favoriting. updateWithInventory either fills the
 * adapter or hides the whole section. The adapter is created in onActivityCreated and registers
 * this fragment as its listener. Contact and sign-up flows leave for another activity and come
 * back through onActivityResult, which then posts the composed message or retries the favorite.
 * Server replies arrive on the inner Retrofit callbacks, which mostly check that the fragment
 * still has an activity before touching views, notifications or the local inventory database.
 */
package com.talvonor.lib.pdp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.instantapps.InstantApps;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.talvonor.lib.R;
import com.talvonor.lib.RPLogger;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.search.adapter.ListingAdapter;
import com.talvonor.lib.search.adapter.MapListingAdapter;
import com.talvonor.lib.search.widget.RPBottomSheetBehavior;
import com.talvonor.lib.util.MapRecyclerViewEdgeItemItemDecoration;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.OnItemClickListener;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.networking.model.RPCategoryType;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPMessage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements each adapter listener so that a tap on any card control in the similar-properties
 * list ends up in one of the handlers below. The favorite listener is attached in onResume; the
 * others are attached in onActivityCreated.
 */
public class SimilarPropertiesFragment extends BasePdpFragment
        implements OnItemClickListener, ListingAdapter.OnInventoryFavoriteStatusChangeListener,
        ListingAdapter.OnEmailSelectedListener, ListingAdapter.OnCallSelectedListener, ListingAdapter.OnScheduleATourListener,
        ListingAdapter.OnRequestTourListener {

    /**
     * Log tag used by the RPLogger calls in this class and its inner callbacks.
     */
    public static final String TAG = "pdp_similar_properties";
    /**
     * Inflated as an RPRecyclerView. ScrollListener casts its layout manager to GridLayoutManager.
     */
    protected RecyclerView mListView;
    private LinearLayout mSimilarPropertiesContainer;
    /**
     * ScrollListener reads this to learn whether a card has snapped into place before it records a
     * swipe.
     */
    private LinearSnapHelper mSnapHelper;
    private ScrollListener mScrollListener;
    /**
     * Stays null until onActivityCreated runs, which is why onResume checks it before use.
     */
    private MapListingAdapter mAdapter = null;
    /**
     * Holds the property last passed to updateWithInventory, whose similar properties fill the
     * list.
     */
    private RPInventory mInventory;
    /**
     * Must match in checkPhonePermission and onRequestPermissionsResult, because the result is
     * routed by this code.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        return getActivity().getLayoutInflater().inflate(R.layout.section_similar_properties_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (RPRecyclerView) view.findViewById(R.id.rv_similar_properties);
        mSimilarPropertiesContainer = view.findViewById(R.id.similar_properties_container);
        // Item spacing is the cell padding divided by 2.2 and truncated to an int. For example, a
        // padding of 22 px gives 10 px.
        mListView.addItemDecoration(new MapRecyclerViewEdgeItemItemDecoration((int) (getResources().getDimensionPixelSize(R.dimen.map_list_cell_padding) / 2.2)));

        // Settles a fling on the nearest card. ScrollListener depends on findSnapView returning
        // that card.
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(mListView);
        mScrollListener = new ScrollListener();
        // This listener is used only for swipe analytics; it does not change scrolling.
        mListView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        FragmentActivity activity = getActivity();
        // Relies on the search manager, formatters, inventory wrapper and tracking util that
        // BasePdpFragment supplies, so those must be ready before the activity is created.
        mAdapter = new MapListingAdapter(activity,
                mSearchManager.getInventoryDbHelper(),
                mPicturesUrlFormatter,
                mPriceFormatter,
                mInventoryWrapper,
                mTrackingUtil,
                false);
        // Routes card taps, calls, emails and tour requests to this fragment. The favorite
        // listener is registered separately in onResume.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnCallSelectedListener(this);
        mAdapter.setOnEmailSelectedListener(this);
        mAdapter.setmOnScheduleATourListener(this);
        mAdapter.setOnRequestATourListener(this);
        mListView.setAdapter(mAdapter);
        // Keeps three off-screen item views cached, so swiping back and forth need not rebind
        // them.
        mListView.setItemViewCacheSize(3);
        mListView.setDrawingCacheEnabled(true);
        mListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void OnScheduleATourListene(RPInventory inventory) {
        // Records the tap and stores the lead origin in preferences before leaving. sendMessage
        // later reads that origin back for its lead tracking.
        mTrackingUtil.trackScheduleTourEvents("schedule_tour_post_similar_properties");
        mGeneralPreferences.setmLeadOriginatedFrom("SP_schedule_tour");
        startActivity(NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(getContext(), inventory, "from_pdp_similar_properties"));
    }

    @Override
    public void OnRequestTourListener(RPInventory inventory) {
        // Follows the same order as the schedule-tour handler: tracking, then storing the lead
        // origin, then starting the request-tour screen.
        mTrackingUtil.trackRequestTourTapped("PDP_Similar_properties");
        mGeneralPreferences.setmLeadOriginatedFrom("SP_request_tour");
        startActivity(NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(getContext(), inventory, "from_pdp_similar_properties"));
    }

    @Override
    protected String getScreenName() {
        return "Search List";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().invalidateOptionsMenu();
        // Re-attaches the favorite listener and rebinds every visible card, so the cards are drawn
        // from the adapter's current data after returning to this screen.
        if (mAdapter != null) {
            mAdapter.setOnInventoryFavoriteStatusChangeListener(this);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // SEND_MESSAGE is the request code startContactActivity uses for the in-app contact
            // form. RESULT_OK with data posts the message, and a result code of 1 opens the main
            // screen on its account tab. The external-email chooser uses code 21, which no case
            // here handles, so its result causes no action.
            case NavigationUtil.REQUEST_CODE.SEND_MESSAGE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        sendMessage(data.getExtras(), false);
                    }
                } else if (resultCode == 1) {
                    startActivity(NavigationUtil.SEARCH.getMainIntent(getActivity(), NavigationUtil.SEARCH.ACCOUNT_TAG));
                }
                break;
            // This is the return from the sign-up screen that onFavoriteStatusChanged starts for
            // logged-out users. It rebuilds a minimal inventory from the id and content type in
            // the result.
            case NavigationUtil.REQUEST_CODE.FAVORITE_LISTING_AFTER_LOGIN:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String inventoryId = data.getStringExtra("object_id");
                    String contentType = data.getStringExtra("content_type");

                    RPInventory inventory = new RPInventory();
                    inventory.setId(inventoryId);
                    // Only the exact value "listing" maps to LISTING. Any other value, including
                    // null, is treated as BUILDING.
                    inventory.setContentType(contentType != null && contentType.equals("listing") ? RPInventoryContentType.LISTING : RPInventoryContentType.BUILDING);
                    // Passing true for fromAcctActivity makes FavoriteRequestCallback mark the
                    // heart as favorited instead of playing the animation.
                    onFavoriteStatusChanged(inventory, true, true);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // A denied or empty result only shows a notice. The call is never placed
            // automatically, so after granting, the user has to tap call again.
            case REQUEST_CODE_ASK_PERMISSIONS:
                //If request is cancelled, result array is empty
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                            "Call permission enabled. Select property to call."
                            , 0).show();

                } else {
                    // Permission Denied

                    GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                            "Call permission must be enabled"
                            , 0).show();

                }
                // Returning here stops this request code from also reaching the superclass
                // handler.
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.search;
    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
        // The Firebase trace times this update and is stopped on both branches.
        // getSimilarProperties() must not return null, because isEmpty is called on it directly.
        Trace myTrace = FirebasePerformance.startTrace("pdp_similar_properties_fragment_render_time");
        mInventory = inventory;
        if (!mInventory.getSimilarProperties().isEmpty()) {
            // An empty list hides the whole container instead of showing an empty carousel.
            mSimilarPropertiesContainer.setVisibility(View.VISIBLE);
            fillListAdapter(mInventory.getSimilarProperties());
        } else {
            //hide the section
            mSimilarPropertiesContainer.setVisibility(View.GONE);
        }

        myTrace.stop();
    }

    /**
     * Keeps the existing left, top and right padding and sets the bottom padding to 60 dp in
     * pixels. For example, at a density of 2.0 it becomes 120 px.
     */
    protected void fillListAdapter(List<RPInventory> mSimilarProperties) {
        //Set padding for extended recyclerview only while adding new items.
        mListView.setPadding(mListView.getPaddingLeft(),
                mListView.getPaddingTop(),
                mListView.getPaddingRight(),
                (int) (60 * getResources().getDisplayMetrics().density));
        mAdapter.addItems(mSimilarProperties);
    }

    @Override
    public void onFavoriteStatusChanged(RPInventory inventory, boolean selected) {
        // Favorite taps from the adapter always use the non-sign-up path, so a successful request
        // animates the heart.
        onFavoriteStatusChanged(inventory, selected, false);
    }

    @Override
    public void OnEmailSelected(RPInventory inventory) {
        FragmentActivity activity = getActivity();

        // On a first contact, and only when the host can still commit and preferences allow it, a
        // security note is shown instead. Its OK button only dismisses the note, so the contact
        // screen opens on a later tap. The cast requires the host to be a BaseActivity.
        if (mAccountManager.isFirstContact() && ((BaseActivity) activity).isAllowingCommit() && mGeneralPreferences.shouldDisplaySecurityNoteMessage()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.security_note_title)
                    .setMessage(R.string.security_note_message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // The hosting activity stays open so the contact screen's result for request code 4
            // comes back to this fragment.
            startContactActivity(inventory);
        }
    }

    @Override
    public void OnCallSelected(RPInventory inventory) {
        // Instant apps get an intent built by NavigationUtil and skip the permission check.
        // Installed apps need CALL_PHONE before callPhone places the call directly.
        if (InstantApps.isInstantApp(getContext())) {
            startActivity(NavigationUtil.INSTANT_APPS.getCallIntent(getContext(), inventory.getFormattedPhone()));
        } else {
            if (checkPhonePermission()) {
                callPhone(inventory);
            }
        }
    }


    /**
     * Returns true only if CALL_PHONE is already granted. Otherwise it asks for the permission
     * through the fragment, so the answer arrives in this class's onRequestPermissionsResult, and
     * it returns false.
     */
    public boolean checkPhonePermission() {
        //Request the call permission if it is not granted yet
        int phonePermission = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }

    private void startContactActivity(RPInventory inventory) {
        // The lead is tracked and its origin stored before either contact screen opens. The origin
        // is read back in sendMessage when the form is submitted.
        mTrackingUtil.trackLead("email_form_open", inventory.getId(), inventory.getSource(), inventory.getTitle(), inventory.getRevenue(), "pdp_similar_properties", "pdp", "pdp_similar_properties_section", inventory.getDealCategory());
        mGeneralPreferences.setmLeadOriginatedFrom("SP_email");
        // Addresses ending in the checked domain open an external email chooser with request code
        // 21. All other inventories use the in-app form, whose result is handled under
        // SEND_MESSAGE.
        if (!isInAppContact(inventory)) {
            startActivityForResult(getEmailContactIntent(inventory), 21);
        } else {
            startActivityForResult(getInAppContactIntent(inventory, inventory.getContentType()), NavigationUtil.REQUEST_CODE.SEND_MESSAGE);
        }
    }

    private boolean isInAppContact(RPInventory inventory) {
        return !(inventory.getEmail() != null && inventory.getEmail().endsWith("craigslist.org"));
    }

    private Intent getEmailContactIntent(RPInventory inventory) {
        // Builds a mailto URI addressed to the inventory email, with the location title as the
        // subject.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", inventory.getEmail(), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, inventory.getLocationTitle());
        // Logs only whether a renter card image is cached; the result does not change the intent.
        RPLogger.d(TAG, "Renter Card file exists ? : " + new File(mCacheDir.getPath(), "renter_card.jpg").exists());
        String location;
        // Buildings use their title and other content types use the location title. That text
        // fills the placeholder in the email_content string.
        if (inventory.getContentType() == RPInventoryContentType.BUILDING) {
            location = inventory.getTitle();
        } else {
            location = inventory.getLocationTitle();
        }
        emailIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_content), location));
        return Intent.createChooser(emailIntent, getText(R.string.send_email));
    }

    private Intent getInAppContactIntent(RPInventory inventory, RPInventoryContentType contentType) {
        // Opens the in-app lead form, passing "from_search_map" as the origin.
        return NavigationUtil.LEAD.getSendEmailIntent(getContext(), inventory, contentType, "from_search_map", null, null);
    }

    /**
     * Builds the message request from the extras that the contact form returned. Optional text
     * fields are copied only when their key is present, and their values may still be null.
     */
    private void sendMessage(final Bundle bundle, final boolean favoriteIfSuccess) {
        Map<String, Object> body = new HashMap<>();
        if (bundle.containsKey("first_name"))
            body.put("first_name", bundle.getString("first_name"));
        if (bundle.containsKey("last_name"))
            body.put("last_name", bundle.getString("last_name"));
        if (bundle.containsKey("email"))
            body.put("email", bundle.getString("email"));
        if (bundle.containsKey("phone"))
            body.put("phone", bundle.getString("phone"));
        if (bundle.containsKey("move_date"))
            body.put("move_date", bundle.getString("move_date"));
        if (bundle.containsKey("beds"))
            body.put("beds", bundle.getString("beds"));
        if (bundle.containsKey("annual_income"))
            body.put("annual_income", bundle.getString("annual_income"));
        if (bundle.containsKey("credit_score"))
            body.put("credit_score", bundle.getString("credit_score"));
        // evicted_before is added only when it has a non-null value. parseBoolean gives true only
        // for "true" in any letter case, so a value like "yes" becomes false.
        if (bundle.containsKey("evicted_before") && bundle.getString("evicted_before") != null)
            body.put("evicted_before", Boolean.parseBoolean(bundle.getString("evicted_before")));
        // The three tour and opt-in flags follow one rule: a key that is present but null is sent
        // as null, and any other value is sent as a parsed boolean.
        if (bundle.containsKey("self_guided_tour")) {
            if (bundle.getString("self_guided_tour") == null)
                body.put("self_guided_tour", bundle.getString("self_guided_tour"));
            else
                body.put("self_guided_tour", Boolean.parseBoolean(bundle.getString("self_guided_tour")));
        }
        if (bundle.containsKey("video_call_tour")) {
            if (bundle.getString("video_call_tour") == null)
                body.put("video_call_tour", bundle.getString("video_call_tour"));
            else
                body.put("video_call_tour", Boolean.parseBoolean(bundle.getString("video_call_tour")));
        }
        if (bundle.containsKey("application_opt_in")) {
            if (bundle.getString("application_opt_in") == null)
                body.put("application_opt_in", bundle.getString("application_opt_in"));
            else
                body.put("application_opt_in", Boolean.parseBoolean(bundle.getString("application_opt_in")));
        }
        // getBoolean returns false for a missing key, so both flags default to false.
        boolean isRenterCardFileAvailable = bundle.getBoolean("is_renter_card_attached");
        body.put("sms_opt_in", bundle.getBoolean("sms_opt_in"));
        body.put("sms_consent_entities", bundle.getString("sms_consent_entities"));
        final String inventoryId = bundle.getString("inventory_id");
        final String inventorySource = bundle.getString("inventory_source");
        final String inventoryName = bundle.getString("inventory_name");
        final String inventoryType = bundle.getString("inventory_type");
        // Lowercases the inventory type for the content_type field, for example "LISTING" becomes
        // "listing". It stays null when the type extra is absent.
        final String contentType = inventoryType != null ? inventoryType.toLowerCase() : null;
        // getFloat returns 0.0f for a missing key, so revenue is never null after autoboxing.
        final Float revenue = bundle.getFloat("inventory_revenue");
        final String dealCategory = bundle.getString("deal_category");

        body.put("body", bundle.getString("body"));
        body.put("is_renter_card_attached", isRenterCardFileAvailable);
        // content_type is added only when an inventory type was returned.
        if (bundle.getString("inventory_type")!=null){
        body.put("content_type", contentType); }
        body.put("object_id", inventoryId);
        // The request runs asynchronously. The lead tracking on the next line fires right away,
        // whatever the request's outcome, using the origin the tap handlers stored.
        mService.createMessage(body).enqueue(new MessageRequestCallback(favoriteIfSuccess, inventoryId, inventorySource, inventoryName, contentType, revenue));
        mTrackingUtil.trackLead("email", inventoryId, inventorySource, inventoryName, revenue, null, "My Places", mGeneralPreferences.getmLeadOriginatedFrom(), dealCategory);
    }

    /**
     * Shows the sent notice on the host's coordinator layout and records the email-success and
     * purchase events. Those events are labelled "My Places".
     */
    private void onSendMessageSuccess(String inventoryId, String inventorySource, String inventoryName, String contentType, Float revenue) {
        GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                R.string.message_sent, 0).show();
        mTrackingUtil.trackEmailSuccess(inventoryId, inventorySource, inventoryName, revenue);
        mTrackingUtil.trackECommercePurchase(inventoryId, revenue, inventoryName, "My Places", null, "My Places");
    }

    /**
     * Keeps the inventory details from the result bundle, so the success tracking can run after
     * the bundle has gone out of scope.
     */
    private class MessageRequestCallback implements Callback<RPMessage> {

        public static final String REQUEST_TAG = "send_message_request";
        private final boolean mMarkAsFavoriteIfSuccess;
        private final String mInventoryId;
        private final String mSource;
        private final String mTitle;
        private final String mContentType;
        private final Float mRevenue;

        MessageRequestCallback(boolean markAsFavoriteIfSuccess, String inventoryId, String inventorySource, String inventoryName, String contentType, Float revenue) {
            mMarkAsFavoriteIfSuccess = markAsFavoriteIfSuccess;
            mInventoryId = inventoryId;
            mSource = inventorySource;
            mTitle = inventoryName;
            mContentType = contentType;
            mRevenue = revenue;
        }

        @Override
        public void onResponse(Call<RPMessage> call, Response<RPMessage> response) {
            // The success notice and tracking are skipped once the fragment has lost its activity,
            // so nothing is reported for a screen that is gone. Unsuccessful responses are tracked
            // as failed and passed to the error display.
            if (response.isSuccessful() && !isDetached() && getActivity() != null) {
                onSendMessageSuccess(mInventoryId, mSource, mTitle, mContentType, mRevenue);
            } else if (!response.isSuccessful()) {
                mTrackingUtil.trackEmailFailed();
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPMessage> call, Throwable throwable) {
            // Every failure is tracked, but only RPErrorResponse throwables reach onError. Other
            // throwables, such as I/O failures, show nothing to the user.
            mTrackingUtil.trackEmailFailed();
            if (throwable instanceof RPErrorResponse) {
                onError(new RPErrorResponse(throwable));
            }
        }

        /**
         * Reports errors only while the fragment is attached and marked visible. A 401 starts
         * re-authentication; any other error shows the message RPSubscriber derives from the
         * response.
         */
        public void onError(RPErrorResponse error) {
            if (!isDetached() && getActivity() != null) {
                if (getUserVisibleHint()) {
                    if (RPSubscriber.isResponseStatusCode(401, error)) {
                        onAuthError(null, null);
                    } else {
                        GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                                RPSubscriber.getErrorMessage(error, getResources()), 0, 2).show();
                    }
                }
            }
        }
    }

    /**
     * Uses ACTION_CALL, which needs the CALL_PHONE permission that OnCallSelected checks first.
     * The host activity's phone-lead check and the lead and purchase tracking run before the
     * dialer starts.
     */
    public void callPhone(RPInventory inventory) {
        ((BaseActivity) getActivity()).checkPhoneLead(getActivity());
        mTrackingUtil.trackLead("phone", inventory.getId(), inventory.getSource(), inventory.getTitle(), inventory.getRevenue(), null, "My Places", "Similar_properties", inventory.getDealCategory());
        mTrackingUtil.trackECommercePurchase(inventory, null, "My Places", "My Places");
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + inventory.getFormattedPhone()));
        RPLogger.d(TAG, "Phone is " + inventory.getFormattedPhone());
        startActivity(phoneIntent);
    }

    /**
     * The adapter position is captured when the request is made. requestedSignUp chooses between
     * setting the heart directly after sign-up and playing the favorite animation.
     */
    private class FavoriteRequestCallback implements Callback<RPFavorite> {

        public static final String REQUEST_TAG = "favorite_listing_request";
        private int inventoryPosition;
        private boolean requestedSignUp;

        FavoriteRequestCallback(int pos, boolean fromAcctAuth) {
            inventoryPosition = pos;
            requestedSignUp = fromAcctAuth;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                RPLogger.d(TAG, "favorite success");
                if (isDetached() || getActivity() == null) return;
                if (response.body() != null && response.body().getInventory() != null) {
                    // Saves the returned favorite in the local database. An unfavorite later looks
                    // up its favorite id there through select.
                    mSearchManager.getInventoryDbHelper().insert(getActivity(), response.body());
                    // The holder is null when the card is scrolled off screen, and then no view is
                    // updated.
                    final ListingAdapter.Holder holder = (ListingAdapter.Holder) mListView.findViewHolderForAdapterPosition(inventoryPosition);
                    if (holder != null) {
                        if (requestedSignUp) {
                            holder.getFavoriteButton().setFavorited(true);
                        } else {
                            holder.getFavoriteButton().startAnimation();
                        }
                    }
                } else {
                    GFMinimalNotification.make(getView(),
                            getString(R.string.error_fragment_message), 0, 2).show();
                }
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (isDetached() || getActivity() == null) return;
            // On a network failure, the card is rebound from adapter data so its heart is redrawn,
            // and a generic error notice is shown.
            mAdapter.notifyItemChanged(inventoryPosition);

            GFMinimalNotification.make(getView(),
                    "An error occurred", 0, 2).show();
        }

        /**
         * Acts only on a 401 while the fragment is attached and visible, passing REQUEST_TAG to
         * onAuthError. Other error responses show nothing to the user.
         */
        private void onError(RPErrorResponse error) {
            RPLogger.d(TAG, "favorite failure");
            if (isDetached() || getActivity() == null) return;
            if (getUserVisibleHint()) {
                if (RPSubscriber.isResponseStatusCode(401, error)) {
                    onAuthError(REQUEST_TAG, null);
                }
            }
        }
    }

    /**
     * Removes the local favorite row once the server confirms the delete. Failures are handled the
     * same way as in FavoriteRequestCallback.
     */
    private class UnfavoriteRequestCallback implements Callback<RPFavorite> {

        public static final String REQUEST_TAG = "unfavorite_listing_request";
        private RPInventory mInventory;
        private int mInventoryPosition;

        public UnfavoriteRequestCallback(RPInventory inventory, int position) {
            mInventory = inventory;
            mInventoryPosition = position;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                if (isDetached() || getActivity() == null) return;
                RPLogger.d(TAG, "Unfavorite success");

                // Deletes the stored row that select finds for this inventory, under the category
                // returned by RPCategoryType.find(0).
                mSearchManager.getInventoryDbHelper().delete(getActivity(),
                        mSearchManager.getInventoryDbHelper().select(mInventory),
                        RPCategoryType.find(0));
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (isDetached() || getActivity() == null) return;
            mAdapter.notifyItemChanged(mInventoryPosition);

            GFMinimalNotification.make(getView(),
                    "An error occurred", 0, 2).show();

        }

        private void onError(RPErrorResponse error) {
            RPLogger.d(TAG, "Unfavorite failure");
            if (isDetached() || getActivity() == null) return;

            if (getUserVisibleHint()) {
                if (RPSubscriber.isResponseStatusCode(401, error)) {
                    onAuthError(REQUEST_TAG, null);
                }
            }
        }
    }

    /**
     * Has three paths. A logged-out user who has not skipped sign-up is sent to sign-up. A
     * favorite is created on the server. Otherwise the favorite is deleted. The lead-origin
     * preference is set first on every path.
     */
    private void onFavoriteStatusChanged(RPInventory inventory, boolean favorite, boolean fromAcctActivity) {
        mGeneralPreferences.setLastSavedOptionWasFavorites(true);
        final int inventoryPosition = mAdapter.getInventoryPosition(inventory);

        if (!mAccountManager.isLoggedIn() && !mGeneralPreferences.shouldSkipSignUp()) {

            // Clears the heart the user just tapped, because no favorite exists until sign-up
            // finishes and onActivityResult retries the favorite.
            ListingAdapter.Holder holder = (ListingAdapter.Holder) mListView.findViewHolderForAdapterPosition(inventoryPosition);
            if (holder != null) {
                holder.getFavoriteButton().setFavorited(false);
            }

            mTrackingUtil.trackSignupLoginEvents("signup_first_time_opened");
            Bundle extras = new Bundle();
            extras.putString("inventory_id", inventory.getId());
            extras.putString("content_type", inventory.getContentType().strName());

            // The sign-up screen is skipped when the host was started from lead qualification, so
            // in that case nothing further happens.
            if (!getActivity().getIntent().getBooleanExtra("isFromLeadQualification", false)) {
                startActivityForResult(NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(getContext(), extras), NavigationUtil.REQUEST_CODE.FAVORITE_LISTING_AFTER_LOGIN);
            }
        } else if (favorite) {
            if (inventory == null || inventory.getId() == null) return;
            mGeneralPreferences.setHasFavoritedListing(true);
            HashMap<String, String> body = new HashMap<>();
            body.put("object_id", inventory.getId());
            body.put("content_type", inventory.getContentType().strName());
            FavoriteRequestCallback callback = new FavoriteRequestCallback(inventoryPosition, fromAcctActivity);
            // A logged-in user with the id "-1" is logged out instead of sending a request. A user
            // who is not logged in but has skipped sign-up uses the endpoint without a user id.
            if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
                mService.createFavorite(mAccountManager.getUserId(), body).enqueue(callback);
            } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
                logoutUser();
            } else {
                mService.createFavorite(body).enqueue(callback);

            }
            ((BaseActivity) getActivity()).checkFavoriteRatingCount(getActivity());
            // The rating-count check and submitUserView run after all three favorite branches,
            // including the logout branch. submitUserView still returns early when no user is
            // logged in.
            submitUserView("favorited",
                    inventory.getId());
        } else {
            UnfavoriteRequestCallback callback = new UnfavoriteRequestCallback(inventory, inventoryPosition);
            if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
                // The favorite id comes from the local row that FavoriteRequestCallback stored, so
                // that row must exist before an unfavorite is sent.
                mService.deleteFavorite(mAccountManager.getUserId(), mSearchManager.getInventoryDbHelper().select(inventory).getFavoriteId()).enqueue(callback);
            } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
                logoutUser();
            } else {
                mService.deleteFavorite(mSearchManager.getInventoryDbHelper().select(inventory).getFavoriteId()).enqueue(callback);
            }
        }
    }

    /**
     * Sends a view event through the host activity, and only for a logged-in user. Because of that
     * early return, "registered" is always true in the data. external_id is included only when an
     * auth token exists.
     */
    private void submitUserView(String actionValue,
                                String inventoryId) {
        if (null == mAccountManager || !mAccountManager.isLoggedIn()) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", mAccountManager.getEmail());
        if (mAccountManager.getAuthToken() != null) {
            data.put("external_id", mAccountManager.getAuthToken());
        }
        data.put("first_name", mAccountManager.getUserFirstName());
        data.put("last_name", mAccountManager.getUserLastName());
        data.put("listing_id", inventoryId);
        data.put("realm", "ag");
        data.put("registered", mAccountManager.isLoggedIn());
        data.put("type", actionValue);

        ((BaseActivity) getActivity()).submitView(data);
    }

    /**
     * Tracks swipes only when a card has snapped and the list's bottom-sheet state is 3. The first
     * completely visible position decides which event fires.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        /**
         * -1 means no swipe has been tracked yet, so the first snapped position always counts as
         * new.
         */
        private int mLastScrolledItem = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mSnapHelper != null) {
                try {
                    View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (snapView != null) {
                        int position = ((GridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            if (RPBottomSheetBehavior.from(mListView).getState() == 3) {
                                // The swipe-end event fires on every scroll callback while the
                                // last item is first fully visible. Swipes to other positions are
                                // tracked once for each change of position.
                                if (position == mAdapter.getItemCount() - 1) {
                                    mTrackingUtil.trackMapListSwipeEnd();
                                } else if (mLastScrolledItem != position) {
                                    mTrackingUtil.trackMapListSwipe();
                                    int oldLastScrolledItem = mLastScrolledItem;
                                    mLastScrolledItem = position;
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // swipe tracking failures are ignored
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        mTrackingUtil.trackSearchListSelect(position);
        // The adapter builds the details intent for the tapped position. Both origin extras tag
        // the launch as coming from this section.
        Intent intent = mAdapter.generateListingDetailsIntent(getActivity().getApplication(), position);
        intent.putExtra("originated_from", "PDP_Similar_properties");
        intent.putExtra("origin", "from_search_list");
        startActivityForResult(intent, NavigationUtil.REQUEST_CODE.LISTING_DETAILS_REQUEST_CODE);
        // The host activity is finished right after the launch, so backing out of the details
        // screen does not return to this screen.
        getActivity().finish();
    }

    /**
     * Nothing needs to happen here after a session is created.
     */
    @Override
    public void onSessionCreated(String token, Bundle authArgs) {
    }
}
