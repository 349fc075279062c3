/*
 * Shows a saved alert on the map. onCreate requires an RPAlert in the arguments, onResume titles
 * the screen with it and moves the camera once to its bounding box, and getSearchClusters queries
 * clusters with the alert's own search filters. Fitting bounds needs a measured map, so the move
 * waits for a layout pass when the map has no size yet. mIsMapLocationSet records that the move
 * happened and is saved across recreation, so a rotated or resumed screen keeps its current
 * camera. The location, list and bottom action controls from the base layout are hidden, and
 * cluster failures appear as a short notification.
 */
package com.talvonor.lib.search.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talvonor.lib.notification.GFMinimalNotification;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.talvonor.lib.R;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.networking.model.RPAlert;

public class AlertMapFragment extends BaseMapFragment {

    private RPAlert mAlert;

    private static final String MAP_LOCATION_SET = "map_location_set";
    /**
     * Set only by moveMapToAlertBounds and restored from saved state in onCreate.
     */
    private boolean mIsMapLocationSet = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        final boolean hasAlertObject = bundle != null && bundle.containsKey("alert");
        if (hasAlertObject) {
            mAlert = bundle.getParcelable("alert");
        } else {
            throw new IllegalStateException("AlertMapFragment needs ALERT object to be passed as arguments.");
        }
        if (savedInstanceState != null) {
            mIsMapLocationSet = savedInstanceState.getBoolean(MAP_LOCATION_SET, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(mAlert.getTitle());
        if (!mIsMapLocationSet) {
            // If map is laid out at the time onResume is called, we can move the map
            // Otherwise, if the map not laid out until later in its lifecycle (i.e. during the next onLayout()), we must
            // move the map then. As to not copy/paste the code, not optimally, we will move the map no matter when its
            // laid out, then keep track of if we have moved the map via mIsMapLocationSet
            final MapView mapView = getMapView();
            // newLatLngBounds without an explicit size needs the map view to have dimensions; zero
            // width or height means layout has not happened yet.
            if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
                moveMapToAlertBounds(mAlert);
            } else {
                // The listener removes itself after the first layout so the camera moves only
                // once; below API 16 the older removeGlobalOnLayoutListener name is used.
                mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        moveMapToAlertBounds(mAlert);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onVisibleClustersChanged(GoogleMap map) {
        // No Op
    }

    private void moveMapToAlertBounds(RPAlert alert) {
        // Padding 0 fits the alert's box to the edges of the map view.
        getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(alert.getBoundingBox(), 0));
        mIsMapLocationSet = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides controls that the base map layout provides; this screen only views the alert's
        // area.
        view.findViewById(R.id.location_button).setVisibility(View.GONE);
        view.findViewById(R.id.list_button).setVisibility(View.GONE);
        view.findViewById(R.id.bottom_action).setVisibility(View.GONE);
    }

    @Override
    protected String getScreenName() {
        return "Alert Search Map";
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.alert;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // don't show anything
    }

    /**
     * Save tracking variables for screen rotations.
     *
     * @param outState bundle to save too
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(MAP_LOCATION_SET, mIsMapLocationSet);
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
    protected void onClustersFailed(RPErrorResponse rpErrorResponse) {
        // The message text comes from RPSubscriber.getErrorMessage for this error response and is
        // shown on this fragment's view.
        GFMinimalNotification.make(getView(), RPSubscriber.getErrorMessage(rpErrorResponse, getActivity().getResources()), 0, 2).show();
    }

    @Override
    protected void getSearchClusters(int x, int y, int zoom, int providerState) {
        // No request is made while mAlert is null. Results go to SearchBaseFragment's shared
        // ClustersRequestCallback with the same tile, zoom and provider state, and the listing cap
        // comes from getMaxListingsCap for that zoom.
        if (mAlert != null) {
            mService
                    .search(x, y, zoom, getMaxListingsCap(zoom), mAlert.toSearchFilters().toHashMap())
                    .enqueue(new SearchBaseFragment.ClustersRequestCallback(x, y, zoom, providerState));
        }
    }
}
