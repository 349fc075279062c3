/*
 * First step of creating an alert: the user positions a map, and once zoom is at least 13 the Next
 * action sends the visible bounds to FiltersActivity with action_create_alert. On a fresh start,
 * onResume places the camera at the search manager's stored target and zoom; a recreated fragment
 * does not move it. Every camera change re-checks the zoom, toggling the zoom hint and dimming or
 * enabling the Next action view. Clusters are searched with filters built once from the search
 * manager in onActivityCreated, and the base class's marker and session callbacks are ignored.
 */
package com.talvonor.lib.search.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.talvonor.lib.R;
import com.talvonor.lib.search.activity.FiltersActivity;
import com.talvonor.networking.model.RPCluster;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPLocation;

public class CreateAlertMapFragment extends BaseMapFragment {

    private static final String TAG = "CreateAlertMapFragment";

    public static final String FRAGMENT_TAG = "alert_map_fragment";
    public static final String CAMERA_POSITION = "camera_position";

    private static final String ALERT_NAME_KEY = "alert_name_key";

    private MenuItem mNextMenuItem = null;
    private String mAlertName = null;
    /**
     * Set when restored from saved state; onResume then skips moving the camera, so the stored
     * search position is not applied again.
     */
    private boolean mHasSavedInstance = false;
    /**
     * Built in onActivityCreated and reused by every cluster search, so getSearchClusters relies
     * on that having run first.
     */
    private RPFilters mFilters = null;

    TextView mInstructionsTextView;
    View mZoomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            mHasSavedInstance = true;
            mAlertName = savedInstanceState.getString(ALERT_NAME_KEY, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the step label formatted with 1 is bold: the span covers the builder's length
        // before the instructions are appended, and SPAN_INCLUSIVE_EXCLUSIVE keeps text appended
        // at its end out of the span.
        SpannableStringBuilder spannableInstructions = new SpannableStringBuilder(getString(R.string.step_x, 1));
        spannableInstructions.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableInstructions.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableInstructions.append(String.format(" %s", getString(R.string.create_alert_map_instructions)));
        mInstructionsTextView.setText(spannableInstructions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own layout instead of calling the base onCreateView, and keeps the zoom
        // hint and instructions views for later toggling.
        View view = getActivity().getLayoutInflater().inflate(R.layout.create_alert_map_layout, container, false);
        mZoomView = view.findViewById(R.id.zoom_view);
        mInstructionsTextView = (TextView) view.findViewById(R.id.map_instructions);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.actionbar_context_menu_next, menu);
        mNextMenuItem = menu.findItem(R.id.action_next);
        // A menu item with an action view does not deliver the normal menu click, so this listener
        // routes taps back into onOptionsItemSelected.
        mNextMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(mNextMenuItem);
            }
        });
        // The menu can be created after the map is ready, so Next's state is applied now rather
        // than at the next camera change; before this, mNextMenuItem is null, which
        // setAlertCreationEnabled tolerates.
        if (getMap() != null) {
            setAlertCreationEnabled(getMap().getCameraPosition());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ALERT_NAME_KEY, mAlertName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_next) {
            onDoneClicked();
        } else {
            // Other items go to the base class, whose result is returned.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void onDoneClicked() {
        Intent intent = new Intent(getActivity(), FiltersActivity.class);
        intent.setAction("action_create_alert");
        // The alert area is the map's visible region at the moment of the tap.
        intent.putExtra("alert_bounds", getMap().getProjection().getVisibleRegion().latLngBounds);
        startActivity(intent);
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.adjust_map;
    }

    @Override
    protected String getScreenName() {
        return "Create Alert Map";
    }

    @Override
    public void onItemClick(int position) {
        // No Op
    }

    @Override
    public void onResume() {
        super.onResume();

        final GoogleMap map = getMap();
        if (map != null && !mHasSavedInstance) {
            // Uses the stored zoom because the camera has not moved yet; Next's state follows from
            // onCreateOptionsMenu or onCameraChange.
            mZoomView.setVisibility(shouldEnableNextMenuItem(mSearchManager.getZoom()) ? View.GONE : View.VISIBLE);

            final LatLng latLng = mSearchManager.getTarget();
            final float zoom = mSearchManager.getZoom();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    protected void onVisibleClustersChanged(GoogleMap map) {
        // No Op
    }

    @Override
    public void onSessionCreated(String requestTag, Bundle requestArgs) {
        // No Op
    }

    @Override
    public void onMarkerSelected(Marker marker, RPLocation location) {
        // No Op
    }

    @Override
    public void onMarkerSelected(Marker marker, RPCluster cluster, boolean fromMarkerClick) {
        // No Op
    }

    @Override
    public void onMarkerSelectedFromCluster(Marker marker, RPInventory inventory) {
        // No Op
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
        // Reads the map's current camera position rather than the argument, re-applying the zoom
        // rule on every change.
        setAlertCreationEnabled(getMap().getCameraPosition());
    }

    private void setAlertCreationEnabled(CameraPosition cameraPosition) {
        // At zoom 12.5 the result is false, so the zoom hint shows and Next is dimmed; at zoom 13
        // it is true, so the hint hides and Next is enabled.
        boolean flag = shouldEnableNextMenuItem(cameraPosition.zoom);
        mZoomView.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (mNextMenuItem != null) {
            setOptionMenuEnabled(mNextMenuItem, flag);
        }
    }

    // Alerts can only be created at zoom level 13 or closer
    private boolean shouldEnableNextMenuItem(float zoom) {
        return zoom >= 13.0f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFilters = mSearchManager.generateFiltersObject();
    }

    @Override
    protected void getSearchClusters(int x, int y, int zoom, int providerState) {
        mService
                .search(x, y, zoom, getMaxListingsCap(zoom), mFilters.toHashMap())
                .enqueue(new SearchBaseFragment.ClustersRequestCallback(x, y, zoom, providerState));
    }

    private void setOptionMenuEnabled(MenuItem item, boolean flag) {
        View view = item.getActionView();
        // The action view itself is disabled because taps go through its own listener; alpha 0.6
        // marks the disabled state visually.
        view.setAlpha(flag ? 1f : 0.6f);
        view.setEnabled(flag);
    }
}
