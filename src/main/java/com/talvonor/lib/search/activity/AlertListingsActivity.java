/*
 * Displays the listings attached to a listing alert in a one-column list and lets the user open or
 * favorite them. onCreate wires the views and a ListingAdapter, then getAlertInfo fetches
 * inventories for the listing_ids intent extra and hands them to the adapter. Favorite taps arrive
 * through onFavoriteStatusChanged. That method either defers to a sign-up screen, whose result
 * re-enters the same path via onActivityResult, or sends a create or delete favorite call. The two
 * inner callbacks handle those calls: they update the local inventory store and send a local
 * "update" broadcast, or rebind the row on failure.
 */
package com.talvonor.lib.search.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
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
import com.talvonor.networking.model.RPSavedSearch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertListingsActivity extends BaseActivity implements TabLayout
        .OnTabSelectedListener, OnItemClickListener, ListingAdapter.OnInventoryFavoriteStatusChangeListener {

    private static final String VS_CATEGORY = "vs_category";

    /**
     * Null until onCreate builds it. onTabSelected checks for null, but the other handlers assume
     * it exists.
     */
    private ListingAdapter mAdapter = null;
    private RPRecyclerView mListView;
    private CollapsingToolbarLayout mToolbarLayout;
    private VisualSearchTabsView mVisualSearchTabsView;
    private EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContainer.setContentView(this, RPApplication.get(this), R.layout.activity_alert_listings);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before the views are looked up because it needs only the intent, preferences and
        // tracking; it cancels the system notification that opened this screen.
        checkAlertOriginNotification();
        mToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mVisualSearchTabsView = (VisualSearchTabsView) findViewById(R.id.visual_search_tabs_view);
        mListView = (RPRecyclerView) findViewById(R.id.listview);
        mEmptyView = (EmptyView) findViewById(android.R.id.empty);
        mListView.setEmptyView(mEmptyView);
        mListView.setBackgroundColor(ContextCompat.getColor(this, R.color.lighter_gray));
        // The empty view gets the no-listing-alert strings and is shown at once. It stays visible
        // until the adapter receives items or an error is shown.
        mEmptyView.getLayoutHolder().setupLoggedInResources(0,
                R.string.no_listing_alert_title,
                R.string.no_listing_alert_text);
        mEmptyView.displayEmptyView(true);
        checkVisualSearchConfig();
        // Turns off change animations so that notifyItemChanged rebinds, such as after a failed
        // favorite request, redraw the row in place. If the animator is absent or of another type,
        // the cast or call throws and the list keeps its default animations.
        try {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mListView.getItemAnimator();
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        catch (Throwable ignored) {
            // ignore
        }
        mAdapter = new ListingAdapter(this, mSearchManager.getInventoryDbHelper(),
                mPicturesUrlFormatter, mPriceFormatter, mInventoryWrapper, mTrackingUtil);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnInventoryFavoriteStatusChangeListener(this);
        mListView.setAdapter(mAdapter);
        // Called last, after the adapter is attached, because its response handler writes straight
        // into mAdapter.
        getAlertInfo();
    }

    /**
     * Forces a plain list by hiding the visual search tabs, turning off nested scrolling and
     * setting one span. The layout manager must be a GridLayoutManager or the cast fails.
     */
    private void checkVisualSearchConfig() {
        mListView.setNestedScrollingEnabled(false);
        mVisualSearchTabsView.setVisibility(View.GONE);
        ((GridLayoutManager) mListView.getLayoutManager()).setSpanCount(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
          case android.R.id.home:
              // The home button goes back only when isAllowingCommit allows it. Otherwise a
              // non-fatal Throwable is logged to Crashlytics and nothing happens. True is returned
              // in both cases, so the event is consumed.
              if (isAllowingCommit()) {
                  onBackPressed();
              } else {
                  FirebaseCrashlytics.getInstance().recordException(new Throwable("Avoid stateLoss crash"));
              }
              return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the sign-up screen launched by onFavoriteStatusChanged; only a
        // successful result that carries extras resumes the favorite.
        if (requestCode == NavigationUtil.REQUEST_CODE.FAVORITE_LISTING_AFTER_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    // Rebuilds a minimal inventory from the object_id and content_type extras:
                    // "listing" maps to LISTING, and any other value, null included, maps to
                    // BUILDING. requestedSignUp true makes the success callback set the heart
                    // directly instead of animating it.
                    RPInventory inventory = new RPInventory();
                    String contentType = data.getStringExtra("content_type");
                    inventory.setId(data.getStringExtra("object_id"));
                    inventory.setContentType(contentType != null && contentType.equals("listing") ? RPInventoryContentType.LISTING : RPInventoryContentType.BUILDING);
                    onFavoriteStatusChanged(inventory, true, true);
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (mTrackingUtil != null) {
            mTrackingUtil.trackVsPhotoCategoryClick(tab.getText().toString());
        }
        if (mAdapter != null) {
            // The tab position indexes the vs_categories string array, so the array needs at least
            // as many entries as there are tabs.
            String[] vsCategoriesArray = getResources().getStringArray(R.array.vs_categories);
            mAdapter.setVsCategory(vsCategoriesArray[tab.getPosition()]);
            // Rebinds only a window of ten rows either side of the visible ones, clamped to the
            // adapter. Example: visible rows 3 to 8 in a 12-item list give begin -7, clamped to 0,
            // and end 18, clamped to 11, so 11 items starting at 0 are rebound.
            int begin = ((GridLayoutManager) mListView.getLayoutManager()).findFirstVisibleItemPosition() - 10;
            int end = ((GridLayoutManager) mListView.getLayoutManager()).findLastVisibleItemPosition() + 10;

            if (begin < 0) {
                begin = 0;
            }
            if (end >= mAdapter.getItemCount()) {
                end = mAdapter.getItemCount() - 1;
            }
            mAdapter.notifyItemRangeChanged(begin, end - begin);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onItemClick(int position) {
        // Tracks the tapped position, then opens listing details with extras marking this alert
        // list as the origin.
        mTrackingUtil.trackSearchListSelect(position);
        Intent i = mAdapter.generateListingDetailsIntent(getApplication(), position);
        i.putExtra("originated_from", "Alert_List");
        i.putExtra("origin", "from_search_list");
        startActivityForResult(i, NavigationUtil.REQUEST_CODE.LISTING_DETAILS_REQUEST_CODE);
    }

    /* *** ListingAdapter.OnInventoryFavoriteStatusChangeListener *** */

    @Override
    public void onFavoriteStatusChanged(RPInventory inventory, boolean isFavorite) {
        // This is the adapter's entry point for a user tap, which is never the post-sign-up retry,
        // so requestedSignUp is false.
        onFavoriteStatusChanged(inventory, isFavorite, false);
    }

    /**
     * Marks favorites as the last saved option on every call. It resolves the row position before
     * branching so the callbacks can find the view holder later.
     */
    private void onFavoriteStatusChanged(RPInventory inventory, boolean isFavorite, final boolean requestedSignUp) {
        mGeneralPreferences.setLastSavedOptionWasFavorites(true);
        final int inventoryPosition = mAdapter.getInventoryPosition(inventory);
        // Logged-out users who have not chosen to skip sign-up get no request. The visible heart
        // is reset to unfavorited, and the sign-up screen opens with the inventory id and content
        // type; the flow resumes through onActivityResult.
        if (!mAccountManager.isLoggedIn() && !mGeneralPreferences.shouldSkipSignUp()) {
            ListingAdapter.Holder actualHolder = (ListingAdapter.Holder) mListView.findViewHolderForAdapterPosition(inventoryPosition);
            if (actualHolder != null) {
                actualHolder.getFavoriteButton().setFavorited(false);
            }
            mTrackingUtil.trackSignupLoginEvents("signup_first_time_opened");
            Bundle requestData = new Bundle();
            requestData.putString("inventory_id", inventory.getId());
            requestData.putString("content_type", inventory.getContentType().strName());
            startActivityForResult(NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(this, requestData), NavigationUtil.REQUEST_CODE.FAVORITE_LISTING_AFTER_LOGIN);
        } else {
            if (isFavorite) {
                // Only the favorite branch checks for a missing inventory or id, and it returns
                // without sending anything.
                if (inventory == null || inventory.getId() == null) {
                    return;
                }
                mGeneralPreferences.setHasFavoritedListing(true);
                Map<String, String> params = new HashMap<>();
                params.put("object_id", inventory.getId());
                params.put("content_type", inventory.getContentType().strName());
                FavoriteRequestCallback hl = new FavoriteRequestCallback(inventoryPosition, requestedSignUp);
                // The account state picks one of three cases. A logged-in user with a real id uses
                // the user-scoped endpoint. A logged-in user whose id is "-1" is logged out and
                // nothing is sent. A guest who skipped sign-up uses the endpoint without a user
                // id.
                if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
                    mService.createFavorite(mAccountManager.getUserId(), params)
                            .enqueue(hl);
                } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
                    logoutUser(this);
                } else {
                    mService.createFavorite(params)
                            .enqueue(hl);
                }
                // Runs in all three cases above, but submitUserView itself does nothing unless the
                // account is logged in.
                submitUserView("favorited", inventory.getId());
            } else {
                // Unfavoriting needs the favorite id from the locally stored copy of this
                // inventory, which FavoriteRequestCallback inserts on success. The same three
                // account cases choose the endpoint.
                UnfavoriteRequestCallback hl = new UnfavoriteRequestCallback(inventory, inventoryPosition);
                if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
                    mService.deleteFavorite(mAccountManager.getUserId(), mSearchManager.getInventoryDbHelper()
                            .select(inventory).getFavoriteId())
                            .enqueue(hl);
                } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
                    logoutUser(this);
                } else {
                    mService.deleteFavorite(mSearchManager.getInventoryDbHelper()
                            .select(inventory).getFavoriteId())
                            .enqueue(hl);
                }
            }
        }
    }

    /**
     * Builds a view event only for logged-in accounts. external_id is added only when an auth
     * token exists, and registered is always true here because of the guard.
     */
    private void submitUserView(String type, String listingId) {
        if (mAccountManager != null && mAccountManager.isLoggedIn()) {
            Map<String, Object> data = new HashMap<>();
            data.put("email", mAccountManager.getEmail());
            if (mAccountManager.getAuthToken() != null) {
                data.put("external_id", mAccountManager.getAuthToken());
            }
            data.put("first_name", mAccountManager.getUserFirstName());
            data.put("last_name", mAccountManager.getUserLastName());
            data.put("listing_id", listingId);
            data.put("realm", "ag");
            data.put("registered", mAccountManager.isLoggedIn());
            data.put("type", type);
            submitView(data);
        }
    }

    /**
     * Applies only to launches from a notification: it records that the notification was opened,
     * tracks it, and cancels it by the id in the extras.
     */
    private void checkAlertOriginNotification() {
        if (getIntent().hasExtra("notificationId")) {
            mGeneralPreferences.setNotificationOpened();
            mTrackingUtil.trackAlertNotificationOpenList();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(getIntent().getIntExtra("notificationId", -1));
        }
    }

    private void getAlertInfo() {
        String alert_id = getIntent().getStringExtra("alert_id");
        String listing_ids = getIntent().getStringExtra("listing_ids");
        // With no listing_ids extra, no request is made. An error message derived from an
        // RPErrorResponse with an empty message and code -1 is shown, and the empty view stays up.
        if (listing_ids == null) {
            RPErrorResponse error = new RPErrorResponse("", -1);
            GFMinimalNotification.make(findViewById(R.id.coordinator_layout), RPSubscriber.getErrorMessage(error,
                    getResources()), 0, 2).show();
        } else {
            mService.getActivityInventoriesForIds(listing_ids)
                    .enqueue(new Callback<List<RPInventory>>() {
                        @Override
                        public void onResponse(Call<List<RPInventory>> call, Response<List<RPInventory>> response) {
                            // Skips all view work once the activity is finishing, since the
                            // response can arrive after the user leaves.
                            if (isFinishing()) {
                                return;
                            }
                            // A non-2xx status or an empty body is reported from the response;
                            // only a successful body replaces the adapter items.
                            if (!response.isSuccessful() || response.body() == null) {
                                RPErrorResponse error = new RPErrorResponse(response);
                                GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
                                        RPSubscriber.getErrorMessage(error, getResources()), 0, 2).show();
                                return;
                            }
                            mAdapter.updateItems(response.body());
                        }

                        @Override
                        public void onFailure(Call<List<RPInventory>> call, Throwable t) {
                            if (isFinishing()) {
                                return;
                            }
                            RPErrorResponse error = new RPErrorResponse(t);
                            GFMinimalNotification.make(findViewById(R.id.coordinator_layout),
                                            RPSubscriber.getErrorMessage(error, getResources()),
                                                    0, 2)
                                    .show();
                        }
                    });
        }
    }

    private void displayAlertInfo(final RPSavedSearch search) {
        getSupportActionBar().setTitle("Alerts in " + search.getLocation());
        mEmptyView.displayEmptyView(mAccountManager.isLoggedIn());
    }

    /**
     * Keeps the row position captured when the request was sent. It also keeps whether this
     * favorite follows sign-up, which decides between setting and animating the heart.
     */
    private class FavoriteRequestCallback implements Callback<RPFavorite> {
        public static final String REQUEST_TAG = "favorite_listing_request";
        private int inventoryPosition;
        private boolean requestedSignUp;

        FavoriteRequestCallback(int inventoryPosition, boolean requestedSignUp) {
            this.inventoryPosition = inventoryPosition;
            this.requestedSignUp = requestedSignUp;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }
                // A success must carry an inventory to be stored; otherwise an error message is
                // shown and the row is left as it is.
                if (response.body() != null && response.body().getInventory() != null) {
                    // Stores the favorite locally so a later unfavorite can read its favorite id.
                    // It then updates the row only if that row's holder is currently bound on
                    // screen.
                    mSearchManager.getInventoryDbHelper().insert(AlertListingsActivity.this, response.body());
                    ListingAdapter.Holder actualHolder = (ListingAdapter.Holder) mListView.findViewHolderForAdapterPosition(inventoryPosition);
                    if (actualHolder != null) {
                        if (requestedSignUp) {
                            actualHolder.getFavoriteButton().setFavorited(true);
                        } else {
                            actualHolder.getFavoriteButton().startAnimation();
                        }
                    }
                    // Sends a local broadcast with action "update" to any receivers registered for
                    // it.
                    LocalBroadcastManager.getInstance(AlertListingsActivity.this).sendBroadcast(new Intent("update"));
                } else {
                    GFMinimalNotification.make(findViewById(R.id.coordinator_layout), getString(R.string.error_fragment_message), 0, 2).show();
                }
            } else {
                // HTTP errors are wrapped and routed through onFailure. Both paths then rebind the
                // row at the stored position, which restores what the adapter holds for it, and
                // show the same message.
                RPErrorResponse error = new RPErrorResponse(response);
                onFailure(call, error);
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable error) {
            if (isFinishing()) {
                return;
            }
            mAdapter.notifyItemChanged(this.inventoryPosition);
            GFMinimalNotification.make(findViewById(R.id.coordinator_layout), "An error occurred", 0, 2).show();
        }
    }

    /**
     * Holds the inventory so that the success path can look up and delete its stored row.
     */
    private class UnfavoriteRequestCallback implements Callback<RPFavorite> {
        public static final String REQUEST_TAG = "unfavorite_listing_request";
        private RPInventory mInventory;
        private int mInventoryPosition;

        public UnfavoriteRequestCallback(final RPInventory inventory, final int inventoryPosition) {
            super();
            mInventory = inventory;
            mInventoryPosition = inventoryPosition;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (response.isSuccessful()) {
                if (isFinishing()) {
                    return;
                }
                // Deletes the stored row under RPCategoryType.find(0) and then broadcasts
                // "update"; no view holder is touched on this path.
                mSearchManager.getInventoryDbHelper().delete(AlertListingsActivity.this,
                        mSearchManager.getInventoryDbHelper()
                        .select(mInventory),
                        RPCategoryType.find(0));
                LocalBroadcastManager.getInstance(AlertListingsActivity.this).sendBroadcast(new Intent("update"));
            } else {
                RPErrorResponse error = new RPErrorResponse(response);
                onFailure(call, error);
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable error) {
            if (isFinishing()) {
                return;
            }
            mAdapter.notifyItemChanged(this.mInventoryPosition);
            GFMinimalNotification.make(findViewById(R.id.coordinator_layout), "An error occurred", 0, 2).show();
        }
    }
}
