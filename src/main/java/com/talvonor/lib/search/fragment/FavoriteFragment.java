/*
 * Shows the user's saved listings in a one-column list and lets each row be unfavorited, emailed,
 * called or booked for a tour. Control starts in onResume, which registers a local broadcast
 * receiver and then either asks for a session first or calls refresh directly. refresh wires this
 * fragment into the adapter as its row listeners and calls getFavorites, whose callback stores the
 * results through the inventory database helper and hands them to the adapter. Row actions enqueue
 * Retrofit calls whose callbacks check that the fragment still has an activity before touching
 * views, and results of started screens come back through onActivityResult under request codes 4
 * and 21.
 */
package com.talvonor.lib.search.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.instantapps.InstantApps;
import com.google.android.material.tabs.TabLayout;
import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.fragment.BaseFragment;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.search.activity.MainActivity;
import com.talvonor.lib.search.adapter.FavoriteAdapter;
import com.talvonor.lib.search.adapter.ListingAdapter;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.OnItemClickListener;
import com.talvonor.lib.view.EmptyView;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.lib.view.VisualSearchTabsView;
import com.talvonor.networking.model.RPCategoryType;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPMessage;
import com.talvonor.networking.model.RPResultPage;
import com.talvonor.networking.model.RPSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own listener for the adapter's row actions and for the visual-search tab bar, so
 * every callback works on the same instance fields. The host activity is cast to MainActivity in
 * many places, and fields inherited from BaseFragment such as mSearchManager must already be set
 * when onActivityCreated runs.
 */
public class FavoriteFragment extends BaseFragment implements OnItemClickListener,
        ListingAdapter.OnInventoryFavoriteStatusChangeListener,
        ListingAdapter.OnEmailSelectedListener, ListingAdapter.OnCallSelectedListener,
        ListingAdapter.OnScheduleATourListener, ListingAdapter.OnRequestTourListener,
        TabLayout.OnTabSelectedListener {

    public static final String TAG = "FavoriteFragment";
    /**
     * Action that makes a resumed fragment reload its favorites through refresh when it is sent
     * with LocalBroadcastManager.
     */
    public static final String UPDATE = "update";
    private static final String VS_CATEGORY = "vs_category";
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched in
     * onRequestPermissionsResult; any other code is passed to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Action of the local broadcast sent after a screen started with request code 21 returns
     * RESULT_OK; it carries that screen's result Intent as the "search_location" extra.
     */
    public static final String BROADCAST_FRAGMENT_SELECTED_NEARBY = "broadcast_fragment_selection_nearby";

    /**
     * These views are looked up in onViewCreated and are null before it runs, so every method that
     * uses them assumes the view already exists.
     */
    EmptyView mEmptyView;
    View mEmptyContainer;
    RPRecyclerView mListView;
    Button mSearchNow;
    VisualSearchTabsView mVsTabView;

    /**
     * Built in onActivityCreated rather than onViewCreated, so it is null until then; the
     * broadcast receiver and onTabSelected check for null, while refresh and showFavorites assume
     * it is set.
     */
    private FavoriteAdapter mAdapter = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, and uses
        // attachToRoot false so the fragment manager adds the view to container itself.
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab bar lives in the parent fragment's view, so this fragment must be nested and its
        // parent's view must already exist; otherwise getParentFragment() or getView() returns
        // null and this line throws.
        mVsTabView = (VisualSearchTabsView) getParentFragment().getView().findViewById(R.id.visual_search_tabs_view);
        mVsTabView.setOnTabSelectedListener(this);
        mListView = (RPRecyclerView) view.findViewById(R.id.listview);
        mEmptyContainer = view.findViewById(R.id.empty_container);
        mEmptyView = (EmptyView) view.findViewById(android.R.id.empty);
        mSearchNow = (Button) view.findViewById(R.id.search_now);

        // Hands the container that holds the empty view and the search button to the list as its
        // empty view.
        mListView.setEmptyView(mEmptyContainer);

        // The logged-in and logged-out states use the same title and text;
        // displayEmptyView(isLoggedIn) later chooses which set is shown.
        mEmptyView.getLayoutHolder().setupLoggedInResources(1, R.string.upsell_favorites_title, R.string.upsell_favorites_text);
        mEmptyView.getLayoutHolder().setupLoggedOutResources(1, R.string.upsell_favorites_title, R.string.upsell_favorites_text);

        mSearchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search button reuses the floating-action-button handler, which switches the
                // MainActivity pager to page 0.
                onClickFabActionButton();
            }
        });

        mListView.setNestedScrollingEnabled(false);
        mVsTabView.setVisibility(View.GONE);
        // The cast assumes the list's layout manager is a GridLayoutManager, and onTabSelected
        // makes the same assumption; one span turns the grid into a single column.
        GridLayoutManager layoutManager = (GridLayoutManager) mListView.getLayoutManager();
        layoutManager.setSpanCount(1);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The adapter gets the search manager's inventory database helper, the same helper that
        // getFavorites writes through replaceFavorites and that the unfavorite callback deletes
        // from.
        mAdapter = new FavoriteAdapter(activity, mSearchManager.getInventoryDbHelper(),
                mPicturesUrlFormatter, mPriceFormatter, mInventoryWrapper, mTrackingUtil);
        mAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lighter_gray));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so broadcasts reach the
        // fragment only while it is resumed; anything sent while it is paused is missed, and the
        // reload below makes up for it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvonor.networking.db.INTENT_INVENTORY_DB_UPDATE");
        filter.addAction("action_authenticated");
        filter.addAction(UPDATE);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);

        // Without an authenticated account, the fragment first requests a session and refreshes
        // only once the token is stored; when mAccountManager is null or already authenticated, it
        // refreshes immediately.
        if (mAccountManager != null && !mAccountManager.isAuthenticated()) {
            createSession();
        } else {
            refresh();
        }
    }

    /**
     * Handles the three actions registered in onResume. A database-update broadcast only redraws
     * the rows the adapter already holds, while authentication and UPDATE reload the favorites
     * from the server.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts once the fragment has no activity, because refresh and the
            // adapter updates need one.
            if (!isDetached() && getActivity() != null) {
                if ("com.talvonor.networking.db.INTENT_INVENTORY_DB_UPDATE".equals(intent.getAction())) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else if ("action_authenticated".equals(intent.getAction())) {
                    refresh();

                } else if (UPDATE.equals(intent.getAction())) {
                    refresh();

                }
            }
        }
    };

    /**
     * Asks the service for a session only while the account is unauthenticated. On a successful
     * response with a body, it stores the token, creates a push token if none is held, and reloads
     * the favorites. A failed or unsuccessful call leaves the screen unrefreshed until the next
     * onResume, visibility change or broadcast.
     */
    private void createSession() {
        if (mAccountManager != null && !mAccountManager.isAuthenticated() && mService != null) {
            mService.createSession().enqueue(new Callback<RPSession>() {

                @Override
                public void onResponse(Call<RPSession> call, Response<RPSession> response) {
                    if (mAccountManager != null && response.isSuccessful() && response.body() != null) {
                        mAccountManager.newSession(response.body().getToken());
                        // Creates a push token only when none is held, so a repeated session does
                        // not request a second one.
                        if (!mPushNotificationManager.hasCurrentPushToken()) {
                            mPushNotificationManager.createPushToken(mService, null);
                        }
                        refresh();
                    }

                }

                @Override
                public void onFailure(Call<RPSession> call, Throwable t) {
                    // Do nothing here
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code 4 comes from the in-app contact form in startContactActivity; 21 comes both
     * from the listing-details screen opened by onItemClick and from the email chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // A successful contact form returns its fields as extras, which sendMessage posts
                // to the service with markAsFavoriteIfSuccess set to true; RESULT_FIRST_USER
                // instead switches the MainActivity pager to page 2.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        sendMessage(data.getExtras(), true);
                    }
                } else if (resultCode == Activity.RESULT_FIRST_USER) {
                    ((MainActivity) getActivity()).mViewPager.setCurrentItem(2);
                }
                break;
            case 21:
                if (resultCode == Activity.RESULT_FIRST_USER) {
                    ((MainActivity) getActivity()).mViewPager.setCurrentItem(2);
                }

                // After switching to page 0, the broadcast goes out 500 ms later rather than at
                // once; the result Intent is copied into a final local so the Runnable can read
                // it.
                if (resultCode == Activity.RESULT_OK) {
                    ((MainActivity) getActivity()).mViewPager.setCurrentItem(0);
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
                    final Intent toggleIntent = new Intent(BROADCAST_FRAGMENT_SELECTED_NEARBY);
                    final Intent data1 = data;
                    // new Handler() binds to the current thread's looper, which is the main thread
                    // because onActivityResult runs there.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            toggleIntent.putExtra("search_location", data1);
                            manager.sendBroadcast(toggleIntent);
                        }
                    }, 500);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The pager calls this when the page is shown or hidden; only the shown case reloads, and
     * refresh returns early when there is no activity yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // A call made before attachment or after detachment does nothing, so neither the adapter
        // nor the views are touched without an activity.
        if (isDetached() || getActivity() == null) {
            return;
        }
        // Hides the floating action button only when this fragment is visible and the MainActivity
        // tab at index 1 is selected; the count and null checks keep getTabAt(1) from being read
        // on a bar with fewer tabs.
        if (getActivity() != null && getUserVisibleHint()
                && ((MainActivity) getActivity()).getTabLayout().getTabCount() > 1
                && ((MainActivity) getActivity()).getTabLayout().getTabAt(1) != null
                && ((MainActivity) getActivity()).getTabLayout().getTabAt(1).isSelected()) {
            setupFloatingActionButton();
        }

        boolean isLoggedIn = mAccountManager.isLoggedIn();
        mEmptyView.displayEmptyView(isLoggedIn);
        // The listeners are set again on every refresh, and favorites mode is switched on before
        // getFavorites replaces the adapter's items.
        mAdapter.setOnInventoryFavoriteStatusChangeListener(this);
        mAdapter.setOnCallSelectedListener(this);
        mAdapter.setOnEmailSelectedListener(this);
        mAdapter.setmOnScheduleATourListener(this);
        mAdapter.setOnRequestATourListener(this);
        mAdapter.setIsFavoritesList(true);
        getFavorites();
    }

    @Override
    public void onItemClick(int position) {
        // Opens the details screen with request code 21, so its result comes back to case 21 of
        // onActivityResult.
        Intent intent = mAdapter.generateListingDetailsIntent(getActivity().getApplication(), position);
        intent.putExtra("originated_from", "My Places");
        intent.putExtra("origin", "from_favorites");
        startActivityForResult(intent, 21);
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected void onClickFabActionButton() {
        ((MainActivity) getActivity()).getViewPager().setCurrentItem(0);
    }

    @Override
    public void onFavoriteStatusChanged(final RPInventory inventory, boolean isFavorite) {
        // Chooses by account state. A logged-in user with a real id deletes the favorite under
        // that id; a logged-in user with id "-1" is logged out and nothing is deleted; anyone else
        // deletes by favorite id alone. The favorite id comes from the row stored in the inventory
        // database, so the listing must have been saved there first, for example by
        // replaceFavorites.
        if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
            mService.deleteFavorite(mAccountManager.getUserId(), mSearchManager.getInventoryDbHelper().select(inventory).getFavoriteId())
                    .enqueue(new UnfavoriteRequestCallback(inventory));
        } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
            logoutUser();
        } else {
            mService.deleteFavorite(mSearchManager.getInventoryDbHelper().select(inventory).getFavoriteId()).enqueue(new
                    UnfavoriteRequestCallback(inventory));
        }
    }

    @Override
    public void OnEmailSelected(RPInventory inventory) {
        FragmentActivity activity = getActivity();
        // On first contact, and only when the security note is enabled in preferences, the dialog
        // is shown instead of the contact screen; after dismissing it the user has to choose email
        // again to continue.
        if (mAccountManager.isFirstContact() && ((BaseActivity)activity).isAllowingCommit() && mGeneralPreferences.shouldDisplaySecurityNoteMessage()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.security_note_title)
                    .setMessage(R.string.security_note_message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            startContactActivity(inventory);
        }
    }

    @Override
    public void OnCallSelected(RPInventory inventory) {
        // In an instant app, the call intent comes from NavigationUtil and no permission check is
        // made. The installed app needs CALL_PHONE first, and without it the permission request
        // starts and no call is placed.
        if (InstantApps.isInstantApp(getContext())) {
            startActivity(NavigationUtil.INSTANT_APPS.getCallIntent(getContext(), inventory.getFormattedPhone()));
        } else {
            if (checkPhonePermission()) {
                callPhone(inventory);
            }
        }
    }

    /**
     * Tracks the tab's label, then switches the adapter's photo category and redraws only the rows
     * near the screen.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mTrackingUtil != null) {
            mTrackingUtil.trackVsPhotoCategoryClick(tab.getText().toString());
        }
        if (mAdapter != null) {
            // The tab position indexes the vs_categories array, so the array needs at least as
            // many entries as there are tabs.
            mAdapter.setVsCategory(getResources().getStringArray(R.array.vs_categories)[tab.getPosition()]);
            // Widens the visible range by ten rows on each side and clamps it to the adapter. For
            // example, with visible rows 3 to 8 and 12 items, first becomes max(0, -7) = 0 and
            // last becomes min(18, 12) = 12, so 12 rows starting at 0 are redrawn.
            int firstVisibleItem = ((GridLayoutManager) mListView.getLayoutManager()).findFirstVisibleItemPosition() - 10;
            int lastVisibleItem = ((GridLayoutManager) mListView.getLayoutManager()).findLastVisibleItemPosition() + 10;
            firstVisibleItem = firstVisibleItem < 0 ? 0 : firstVisibleItem;
            lastVisibleItem = lastVisibleItem > mAdapter.getItemCount() ? mAdapter.getItemCount() : lastVisibleItem;
            mAdapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Returns true only when CALL_PHONE is already granted. Otherwise it starts the system
     * request, whose answer arrives in onRequestPermissionsResult, and returns false, so the
     * caller places no call this time.
     */
    public boolean checkPhonePermission() {
        int hasPhonePermission = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (hasPhonePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grantResults array, which occurs when the request is cancelled, is
                // treated as a denial. Either way the user has to select the listing again to
                // call.
                if ((grantResults != null) && (grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                            "Call permission enabled. Select property to call.",
                            0).show();

                } else {

                    GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                            "Call permission must be enabled",
                            0).show();

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected String getScreenName() {
        return "Favorites Tab";
    }

    /**
     * Shows the loading state, then requests page 1 of "favorites". The endpoint follows the same
     * three account cases as onFavoriteStatusChanged, and in the "-1" case no request is sent at
     * all.
     */
    protected void getFavorites() {
        mEmptyView.displayLoading();

        Callback<RPResultPage<RPFavorite>> favoritesCallback = new Callback<RPResultPage<RPFavorite>>() {
            @Override
            public void onResponse(Call<RPResultPage<RPFavorite>> call, final Response<RPResultPage<RPFavorite>> response) {
                // The callback can run after the user has left the screen, so it does nothing once
                // the fragment has no activity; otherwise the empty view always leaves the loading
                // state.
                if (!isDetached() && getActivity() != null) {
                    if (response.isSuccessful()) {
                        // An unsuccessful HTTP status shows no message here, unlike a network
                        // failure, which onFailure reports.
                        onFavoriteSuccess(response.body().getResults());
                    }
                    mEmptyView.displayEmptyView(mAccountManager.isLoggedIn());
                }
            }

            @Override
            public void onFailure(Call <RPResultPage<RPFavorite>> call, Throwable e) {
                if (!isDetached() && getActivity() != null) {
                    RPErrorResponse response = new RPErrorResponse(e);
                    GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout), response.getMessage(), 0, 2).show();
                    mEmptyView.displayEmptyView(mAccountManager.isLoggedIn());
                }
            }

        };
        if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
            String userId = mAccountManager.getUserId();
            mService.getFavorites(userId, 1, "favorites").enqueue(favoritesCallback);
        } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
            logoutUser();
        } else {
            mService.getFavorites(1, "favorites").enqueue(favoritesCallback);
        }
    }
    /**
     * Collects each favorite's inventory into a list in server order, replaces the favorites
     * stored in the inventory database with this single page, and then shows the list.
     */
    private void onFavoriteSuccess(List<RPFavorite> pageFavorites) {
        List<RPInventory> pageResults = new ArrayList<RPInventory>();
        for(RPFavorite favorite : pageFavorites){
            pageResults.add(favorite.getInventory());
        }
        mSearchManager.getInventoryDbHelper().replaceFavorites(getActivity(), pageFavorites);
        showFavorites(pageResults);
    }

    private void setupFloatingActionButton() {
        ((MainActivity) getActivity()).getFloatingActionButton().hide();
    }

    private void showFavorites(List<RPInventory> favorites) {
        // Converts 60 dp to pixels for the bottom padding, for example 150 px at density 2.5,
        // which leaves space below the last row.
        mListView.setPadding(mListView.getPaddingLeft(), mListView.getPaddingTop(), mListView.getPaddingRight(), (int) (60 * getResources().getDisplayMetrics().density));
        // Replaces the items only when List.equals finds a difference element by element, so an
        // identical reload does not rebind the rows.
        if(!mAdapter.getItems().equals(favorites)) {
            mAdapter.updateItems(favorites);
        }
        mEmptyView.displayEmptyView(mAccountManager.isLoggedIn());
        // Hides the floating action button again, but only while tab 1 is selected and this page
        // is visible.
        if (((MainActivity) getActivity()).getTabLayout().getSelectedTabPosition() == 1 && getUserVisibleHint()) {
            ((MainActivity) getActivity()).getFloatingActionButton().hide();
        }
    }

    /**
     * One instance is created per delete request and holds the listing whose favorite button was
     * toggled. On success it removes the stored row and the adapter item; on any error it marks
     * the row's button as favorited again and reports the problem.
     */
    private class UnfavoriteRequestCallback implements  Callback<RPFavorite> {
        public static final String REQUEST_TAG = "unfavorite_listing_request";
        private RPInventory mInventory;

        public UnfavoriteRequestCallback(RPInventory inventory) {
            mInventory = inventory;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // The stored row is looked up again with select before it is deleted under
                // RPCategoryType.find(0). The position is read before remove because the item can
                // no longer be found after it, and notifyItemRemoved then animates that slot.
                mSearchManager.getInventoryDbHelper().delete(getActivity(), mSearchManager.getInventoryDbHelper().select(mInventory), RPCategoryType.find(0));
                int position = mAdapter.getInventoryPosition(mInventory);
                mAdapter.remove(mInventory);
                mAdapter.notifyItemRemoved(position);
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable e) {
            onError(new RPErrorResponse(e));
        }

        private void onError(RPErrorResponse response) {
            // Errors that arrive while the fragment is hidden or detached are dropped, so the
            // button stays as the user toggled it.
            if (isDetached() || getActivity() == null || !getUserVisibleHint()) {
                return;
            }

            // Restore the favorite button held by the adapter's ViewHolder
            int position = mAdapter.getInventoryPosition(mInventory);
            // The holder is null when the row has scrolled off screen, and in that case the button
            // is not restored here.
            FavoriteAdapter.FavoriteHolder holder = (FavoriteAdapter.FavoriteHolder) mListView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.getFavoriteButton().setFavorited(true);
                mAdapter.notifyItemChanged(position);
            }

            // A 401 goes to onAuthError with REQUEST_TAG; any other status shows the message that
            // RPSubscriber derives from the response.
            if (RPSubscriber.isResponseStatusCode(401, response)) {
                onAuthError(REQUEST_TAG, null);
            } else {
                GFMinimalNotification.make(
                        getActivity().findViewById(R.id.coordinator_layout),
                        RPSubscriber.getErrorMessage(response, getResources()),
                        0,
                        2).show();
            }
        }
    }

    /**
     * Tracks the opening of the form and records the lead origin, which sendMessage later reads
     * back for its own tracking.
     */
    private void startContactActivity(RPInventory inventory) {
        mTrackingUtil.trackLead("email_form_open", inventory.getId(), inventory.getSource(),
                inventory.getTitle(), inventory.getRevenue(), null,
                "favorites", "favorite_listing_cell", inventory.getDealCategory());
        mGeneralPreferences.setmLeadOriginatedFrom("Favorites_email");
        // The email-client route uses request code 21 and the in-app form uses 4, so only the
        // form's result is posted by sendMessage.
        if (!isInAppContact(inventory)) {
            startActivityForResult(getEmailContactIntent(inventory), 21);
        } else {
            startActivityForResult(getInAppContactIntent(inventory, inventory.getContentType()),
                    4);
        }
    }

    private boolean isInAppContact(RPInventory inventory) {
        // Every listing uses the in-app form except one whose email ends in "craigslist.org"; a
        // null email also goes in-app, so getEmailContactIntent is never given a null address from
        // here.
        return (inventory.getEmail() == null || !inventory.getEmail().endsWith("craigslist.org"));
    }

    private Intent getEmailContactIntent(RPInventory inventory) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", inventory.getEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, inventory.getLocationTitle());

        File contactCard = new File(mCacheDir.getPath(), "renter_card.jpg");

        // Fills the email_content format string with the title for buildings and with the location
        // title for every other content type.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_content),
                (inventory.getContentType() == RPInventoryContentType.BUILDING) ? inventory.getTitle() : inventory.getLocationTitle()));
        return Intent.createChooser(intent, getText(R.string.send_email));
    }

    private Intent getInAppContactIntent(RPInventory inventory, RPInventoryContentType inventoryContentType) {
        return NavigationUtil.LEAD.getSendEmailIntent(getContext(), inventory, inventoryContentType, "from_favorites", null, null);
    }

    /**
     * Copies into the request only the optional form fields present in the Bundle, so a missing
     * key is left out rather than sent as null. For the tour and application flags, a key present
     * with a null value is sent as null; otherwise Boolean.parseBoolean gives true for "true" in
     * any letter case and false for anything else. evicted_before is left out when its value is
     * null.
     */
    private void sendMessage(Bundle data, boolean markAsFavoriteIfSuccess) {
        HashMap<String, Object> params = new HashMap<>();
        if (data.containsKey("first_name")) {
            params.put("first_name", data.getString("first_name"));
        }
        if (data.containsKey("last_name")) {
            params.put("last_name", data.getString("last_name"));
        }
        if (data.containsKey("email")) {
            params.put("email", data.getString("email"));
        }
        if (data.containsKey("phone")) {
            params.put("phone", data.getString("phone"));
        }
        if (data.containsKey("move_date")) {
            params.put("move_date", data.getString("move_date"));
        }
        if (data.containsKey("beds")) {
            params.put("beds", data.getString("beds"));
        }
        if (data.containsKey("annual_income")) {
            params.put("annual_income", data.getString("annual_income"));
        }
        if (data.containsKey("credit_score")) {
            params.put("credit_score", data.getString("credit_score"));
        }
        if (data.containsKey("evicted_before") && data.getString("evicted_before") != null) {
            params.put("evicted_before", Boolean.parseBoolean(data.getString("evicted_before")));
        }
        if (data.containsKey("self_guided_tour")) {
            if (data.getString("self_guided_tour") == null) {
                params.put("self_guided_tour",
                        data.getString("self_guided_tour"));
            } else {
                params.put("self_guided_tour",
                        Boolean.parseBoolean(data.getString("self_guided_tour")));
            }
        }
        if (data.containsKey("video_call_tour")) {
            if (data.getString("video_call_tour") == null) {
                params.put("video_call_tour",
                        data.getString("video_call_tour"));
            } else {
                params.put("video_call_tour",
                        Boolean.parseBoolean(data.getString("video_call_tour")));
            }
        }
        if (data.containsKey("application_opt_in")) {
            if (data.getString("application_opt_in") == null) {
                params.put("application_opt_in",
                        data.getString("application_opt_in"));
            } else {
                params.put("application_opt_in",
                        Boolean.parseBoolean(data.getString("application_opt_in")));
            }
        }

        // getBoolean and getFloat return false and 0.0f when the key is missing, so these values
        // are always defined.
        boolean isRenterCardAttached = data.getBoolean("is_renter_card_attached");
        String inventoryId = data.getString("inventory_id");
        String source = data.getString("inventory_source");
        String name = data.getString("inventory_name");
        float revenue = data.getFloat("inventory_revenue");
        String dealCategory = data.getString("deal_category");

        // Unlike the optional fields above, body, the attachment flag and the SMS fields are
        // always sent, as null or false when absent.
        params.put("body", data.getString("body"));
        params.put("is_renter_card_attached", isRenterCardAttached);
        params.put("sms_opt_in", data.getBoolean("sms_opt_in"));
        params.put("sms_consent_entities", data.getString("sms_consent_entities"));
        if (data.getString("inventory_type") != null) {
            // The content type is lowercased with the default locale and is omitted when the
            // Bundle has no inventory_type.
            params.put("content_type", data.getString("inventory_type").toLowerCase());
        }
        params.put("object_id", inventoryId);
        // The lead is tracked as soon as the request is queued, before the server answers; the
        // success tracking happens separately in onSendMessageSuccess.
        mService.createMessage(params).enqueue(new MessageRequestCallback(markAsFavoriteIfSuccess, inventoryId, source, name, revenue));
        mTrackingUtil.trackLead("email", inventoryId, source, name,
                revenue, null, "favorites", mGeneralPreferences.getmLeadOriginatedFrom(), dealCategory);
    }

    /**
     * The flag only changes the confirmation text; no favorite is created in this method.
     */
    private void onSendMessageSuccess(boolean markAsFavoriteIfSuccess, String inventoryId, String source, String inventoryName, float inventoryRevenue) {
        // Confirm that the message has been sent, then track the lead
        GFMinimalNotification.make(
                getActivity().findViewById(R.id.coordinator_layout),
                (markAsFavoriteIfSuccess) ? R.string.message_sent_and_listing_saved : R.string.message_sent,
                0).show();
        mTrackingUtil.trackEmailSuccess(inventoryId, source, inventoryName, inventoryRevenue);
        mTrackingUtil.trackECommercePurchase(inventoryId, inventoryRevenue, inventoryName, "My Places", null, "My Places");
    }

    /**
     * Carries the lead data captured when the message was sent, because the callback runs later,
     * after the Bundle is gone.
     */
    private class MessageRequestCallback implements Callback<RPMessage> {
        private final boolean mMarkAsFavoriteIfSuccess;
        private final String mInventoryId;
        private final String mSource;
        private final String mInventoryTitle;
        private final float mInventoryRevenue;

        MessageRequestCallback(boolean markAsFavoriteIfSuccess, String inventoryId, String source, String inventoryTitle, float inventoryRevenue) {
            super();
            mMarkAsFavoriteIfSuccess = markAsFavoriteIfSuccess;
            mInventoryId = inventoryId;
            mSource = source;
            mInventoryTitle = inventoryTitle;
            mInventoryRevenue = inventoryRevenue;
        }

        @Override
        public void onResponse(Call<RPMessage> call, Response<RPMessage> response) {
            // An unsuccessful HTTP status is ignored here; only a successful response for an
            // attached fragment shows the confirmation.
            if (response.isSuccessful() && !isDetached() && getActivity() != null) {
                onSendMessageSuccess(mMarkAsFavoriteIfSuccess, mInventoryId, mSource, mInventoryTitle, mInventoryRevenue);
            }
        }

        @Override
        public void onFailure(Call<RPMessage> call, Throwable t) {
            // The failure is tracked even when the fragment is detached; the user sees a message
            // only through onError.
            mTrackingUtil.trackLeadFormSendFailed();
            if (t instanceof RPErrorResponse) {
                onError(new RPErrorResponse(t));
            }
        }

        /**
         * Follows the same guard as the unfavorite callback, but a 401 is passed to onAuthError
         * with no tag.
         */
        public void onError(RPErrorResponse response) {
            if (isDetached() || getActivity() == null || !getUserVisibleHint()) {
                return;
            }

            if (RPSubscriber.isResponseStatusCode(401, response)) {
                onAuthError(null, null);
            } else {
                GFMinimalNotification.make(
                        getActivity().findViewById(R.id.coordinator_layout),
                        RPSubscriber.getErrorMessage(response, getResources()),
                        0,
                        2).show();
            }
        }
    }

    /**
     * Records the lead origin before opening the tour screen; startActivity is used, so no result
     * comes back here.
     */
    @Override
    public void OnScheduleATourListene(RPInventory inventory) {
        mGeneralPreferences.setmLeadOriginatedFrom("Favorites_schedule_tour");
        startActivity(NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(getContext(), inventory, "from_favorites"));
    }

    @Override
    public void OnRequestTourListener(RPInventory inventory) {
        mGeneralPreferences.setmLeadOriginatedFrom("Favorites_request_tour");
        startActivity(NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(getContext(), inventory, "from_favorites"));
    }

    @Override
    public void onSessionCreated(String token, Bundle results) {
    }

    /**
     * ACTION_CALL dials without a confirmation step and needs CALL_PHONE granted; OnCallSelected
     * calls this only after checkPhonePermission returns true. The phone lead and the purchase are
     * tracked before the dialer starts.
     */
    public void callPhone(RPInventory inventory){
        BaseActivity baseActivity = (BaseActivity)getActivity();
        baseActivity.checkPhoneLead(getActivity());
        mTrackingUtil.trackLead("phone", inventory.getId(), inventory.getSource(),
                inventory.getTitle(), inventory.getRevenue(), null,
                "My Places", "Favorites", inventory.getDealCategory());
        mTrackingUtil.trackECommercePurchase(inventory, null, "My Places", "My Places");
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(
                "tel:" + inventory.getFormattedPhone())));
    }
}
