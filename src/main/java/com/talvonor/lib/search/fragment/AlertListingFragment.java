/*
 * Shows the listings of one saved alert in the list inherited from ListingFragment, plus a map
 * button that opens AlertMapActivity for the same alert. The alert arrives in the arguments either
 * as an id/name pair or as a full RPAlert; onCreate takes one form or throws if neither is
 * present. Each onResume calls getClusters, which requests the alert's inventory and, when only
 * the id is known, the alert itself. The map button becomes visible only once listings exist and
 * mAlert is non-null. Launches from an alerts notification clear that notification and record the
 * click once per fresh creation.
 */
package com.talvonor.lib.search.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.search.activity.AlertMapActivity;
import com.talvonor.lib.search.adapter.ListingAdapter;
import com.talvonor.networking.model.RPAlert;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link ListingFragment} use specifically for showing alert listings
 */
public class AlertListingFragment extends ListingFragment {

    /**
     * Overwritten in onCreate, which either assigns it from the arguments or throws, so this
     * default never reaches a request.
     */
    private String mAlertId = "0";
    private String mAlertName = null;
    /**
     * Stays null when only id and name were passed until getAlert in getClusters fills it; while
     * null, the map button stays hidden and a tap would forward id and name instead of the object.
     */
    private RPAlert mAlert = null;
    private View mMapViewButton = null;
    /**
     * True for a fragment recreated from saved state; onResume also sets it when handling a
     * notification launch, so the click is tracked at most once even across repeated resumes.
     */
    private boolean mHasSavedState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHasSavedState = savedInstanceState != null;
        if ("from_alerts_notifications".equals(getActivity().getIntent().getAction())) {
            RPApplication.clearListingNotification();
        }

        final Bundle bundle = getArguments();
        // The id/name pair wins when both forms are present: arguments holding alert_id,
        // alert_name and alert use the two strings and leave mAlert null, so getClusters still
        // fetches the alert.
        final boolean hasAlertIdAndName = bundle != null && bundle.containsKey("alert_id") && bundle.containsKey("alert_name");
        final boolean hasAlertObject = bundle != null && bundle.containsKey("alert");
        if (hasAlertIdAndName) {
            mAlertId = bundle.getString("alert_id");
            mAlertName = bundle.getString("alert_name");
        } else if (hasAlertObject) {
            mAlert = bundle.getParcelable("alert");
            mAlertId = mAlert.getId();
            mAlertName = mAlert.getTitle();
        } else {
            throw new IllegalStateException("AlertListingFragment needs (alert ID && alert NAME) || (ALERT object) to be passed as arguments.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with the root as parent so its layout params fit, then added by hand; the view
        // returned by ListingFragment is cast to ViewGroup for this.
        mMapViewButton = getActivity().getLayoutInflater().inflate(R.layout.map_button_layout, (ViewGroup) view, false);
        ((ViewGroup) view).addView(mMapViewButton);

        return view;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the loading state with alert-specific empty texts; onInventoryAvailable or the
        // inventory failure callback later switches to the empty view.
        mEmptyView.getLayoutHolder().setupLoggedInResources(0, R.string.no_listing_alert_title, R.string.no_listing_alert_text);
        mEmptyView.displayLoading();

        mMapViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AlertMapActivity.class);
                Bundle bundle = new Bundle();
                // The intent action is re-checked at tap time, and the flag passed on tells
                // AlertMapActivity the flow began from a notification.
                if ("from_alerts_notifications".equals(getActivity().getIntent().getAction())) {
                    RPApplication.clearListingNotification();
                    bundle.putBoolean("from_alerts_notifications", true);
                }
                // Forwards whichever form is known; once getAlert has filled mAlert, the full
                // object is sent.
                if (mAlert == null) {
                    bundle.putString("alert_id", mAlertId);
                    bundle.putString("alert_name", mAlertName);
                } else {
                    bundle.putParcelable("alert", mAlert);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The two requests run independently and may finish in either order. That is why both
     * onInventoryAvailable and the getAlert callback decide the map button's visibility: each
     * shows it only if the other's data is already present.
     */
    protected void getClusters() {
        mService
                .getAlertInventory(mAccountManager.getUserId(), mAlertId)
                .enqueue(new Callback<RPResult<RPInventory>>() {
                    @Override
                    public void onResponse(Call<RPResult<RPInventory>> call, Response<RPResult<RPInventory>> response) {
                        // Callbacks can arrive after the fragment has left its activity, so views
                        // are touched only while attached. A non-successful response is ignored,
                        // which leaves the loading state on screen.
                        if (!isDetached() && getActivity() != null) {
                            if (response.isSuccessful()) {
                                onInventoryAvailable(response.body().getResults());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RPResult<RPInventory>> call, Throwable t) {
                        if (!isDetached() && getActivity() != null) {
                            // A network failure ends loading by showing the empty view, passing
                            // the current login state.
                            mEmptyView.displayEmptyView(mAccountManager.isLoggedIn());
                        }
                    }
                });

        // Fetched only when the arguments carried just id and name; a failure is ignored, leaving
        // mAlert null and the map button hidden.
        if (mAlert == null) {
            mService
                    .getAlert(mAccountManager.getUserId(), mAlertId)
                    .enqueue(new Callback<RPAlert>() {
                        @Override
                        public void onResponse(Call<RPAlert> call, Response<RPAlert> response) {
                            if (!isDetached() && getActivity() != null) {
                                if (response.isSuccessful()) {
                                    mAlert = response.body();
                                    // Shows the button only if the inventory has already filled
                                    // the list; otherwise onInventoryAvailable shows it when the
                                    // listings arrive.
                                    if (getListView().getAdapter().getItemCount() != 0) {
                                        mMapViewButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RPAlert> call, Throwable t) {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(mAlertName);

        // Runs on every resume, so each return to this screen reloads the alert's inventory.
        getClusters();

        Intent i = getActivity().getIntent();
        // Tracks the click only on the first resume of a fresh creation: recreated fragments start
        // with mHasSavedState true, and the flag is set here before tracking.
        if ("from_alerts_notifications".equals(i.getAction()) && !mHasSavedState) {
            mHasSavedState = true;
            Bundle b = i.getExtras();
            if (b != null && b.containsKey("track_notification_click")) {
                mTrackingUtil.trackNotificationClick(b.getString("nofitication_action"), b.getString("nofitication_label"));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // don't show anything
    }

    @Override
    protected String getScreenName() {
        return "Alert Search List";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.alert;
    }

    private void onInventoryAvailable(List<RPInventory> inventory) {
        // The list is filled first, so the adapter count checked by the getAlert callback already
        // reflects this inventory.
        fillListAdapter(inventory);
        // The map button needs both listings and the loaded alert; the empty view is shown only
        // when there are no listings.
        if (inventory == null || inventory.isEmpty()) {
            mMapViewButton.setVisibility(View.GONE);
            mEmptyView.displayEmptyView(mAccountManager.isLoggedIn());
        } else {
            mMapViewButton.setVisibility(mAlert == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The inherited list's adapter is cast to ListingAdapter; the origin extra marks the
        // details screen as opened from alerts.
        final ListingAdapter adapter = (ListingAdapter) mListView.getAdapter();
        Intent intent = adapter.generateListingDetailsIntent(getActivity().getApplication(), position);
        intent.putExtra("origin", "from_alerts");

        // On API 21 and above the image and favourite button animate as shared elements, taken
        // from the on-screen holder at the tapped position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ListingAdapter.Holder holder = (ListingAdapter.Holder) mListView.findViewHolderForAdapterPosition(position);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                    Pair.create(holder.getImageTransitionView(), getString(R.string.transition_image)),
                    Pair.create(holder.getFavoriteButton(), getString(R.string.transition_favorite)));
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }
}
