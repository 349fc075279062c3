/*
 * Runs the map tab of the search screen on top of BaseMapFragment. Every camera move copies the
 * visible bounds, target and zoom into the search manager, and cluster tiles are fetched through a
 * Retrofit service. Results open as a contextual action-mode list, or as a school bottom sheet
 * when a school marker is picked. Location changes arrive as pending intents from activity results
 * or deep links, and handleMapUpdates applies them only once the map is ready. The user's own
 * location goes from permission checks through the fused location client to a reverse-geocoded
 * location lookup. Polygon drawing, saved-search replay and alert creation all share the host
 * MainActivity's save-search bar, and local broadcast receivers are registered only between
 * onResume and onPause.
 */
package com.talvonor.lib.search.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvonor.lib.R;
import com.talvonor.lib.RPLogger;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.search.activity.CreateAlertActivity;
import com.talvonor.lib.search.activity.FiltersActivity;
import com.talvonor.lib.search.activity.MainActivity;
import com.talvonor.lib.search.widget.RPBottomSheetBehavior;
import com.talvonor.lib.util.BaseRemoteConfigViewFactory;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.GeocoderUtils;
import com.talvonor.lib.util.LocationHelper;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.view.RPSaveSearchBar;
import com.talvonor.lib.view.VectorToggleButton;
import com.talvonor.networking.model.RPActivity;
import com.talvonor.networking.model.RPAlert;
import com.talvonor.networking.model.RPFilters;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPListings;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPLocationType;
import com.talvonor.networking.model.RPMapInventoryCluster;
import com.talvonor.networking.model.RPResultPage;
import com.talvonor.networking.model.RPSavedSearch;
import com.talvonor.networking.model.RPSchool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields used here but not declared here, such as mSearchManager, mMarkerManager,
 * mPolygonCaptureManager, mService, mTrackingUtil and mSearchThisArea, are inherited from
 * BaseMapFragment or its ancestors. The fragment registers itself as the save-search bar's
 * listener in onViewCreated, so the bar's save, image and success callbacks arrive below.
 */
public class SearchMapFragment extends BaseMapFragment implements RPSaveSearchBar.SaveSearchBarListener {
    public static final String TAG = "Search Map fragment";
    /**
     * Argument key for a LatLng. handleMapUpdates moves to it at DEFAULT_USER_LOCATION_ZOOM, but
     * only on a restore pass where no last search bounds exist.
     */
    public static final String MAP_INIT_LOCATION = "init_location";
    /**
     * Argument key for a LatLngBounds that is fitted with zero padding. It is checked only when
     * MAP_INIT_LOCATION is absent.
     */
    public static final String MAP_INIT_LOCATION_BOUNDS = "init_location_bounds";

    /**
     * Saved-state key that carries mMyLocationEnabled across recreation.
     */
    private static final String MY_LOCATION_ENABLED = "my_location_enabled";
    /**
     * Zoom level shared by the initial-location move and by moveMapToLocation for the device
     * location.
     */
    private static final float DEFAULT_USER_LOCATION_ZOOM = 14;

    /**
     * Set when a save succeeds while a bottom sheet is expanded, so the alerts tooltip is not
     * shown over the sheet. onListDismissed consumes it and shows the tooltip then.
     */
    private boolean mShouldDisplaySavedSearchTooltip;
    /**
     * True after a saved polygon search has been replayed. onPolygonCaptureApplied then sets the
     * save bar to state 2 instead of 1, and the list action mode clears the flag when it is
     * destroyed.
     */
    private boolean mDidLaunchSavedPolygonSearch;
    private VectorToggleButton mMapTypeSelector;
    private ProgressBar mMapLoadingProgressBar;
    private VectorToggleButton mPolygonCaptureButton;
    private View mPolygonDrawView;
    /**
     * Non-null only while the listings action mode is shown. Every place that finishes it also
     * nulls it, so the next fillAndShowList starts a new one instead of reusing a finished mode.
     */
    private ActionMode mListActionMode;
    private View mMapContentView;
    /**
     * Created in onCreateView. It serves both the one-shot last-location lookup and the continuous
     * updates started after request code 33.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Restored from saved state, then overwritten from the current permission in handleMapUpdates
     * and forced to true by the location button.
     */
    private boolean mMyLocationEnabled;
    /**
     * Captured in the list action mode's onPrepareActionMode and hidden there. onCameraChange
     * shows it again after a camera move that is not suppressed by mIgnoreFirstCameraChange.
     */
    private MenuItem mResetZoomMenuItem;
    /**
     * The school counterparts of the list action mode and its reset-zoom item. They are
     * package-visible, unlike the list versions.
     */
    ActionMode mSchoolActionMode;
    MenuItem mSchoolResetZoomMenuItem;
    /**
     * Holds the string id of the in-progress location message. Other notification paths reset it
     * to 0.
     */
    private int mFeedbackBarCurrentMessageId = 0;
    /**
     * Asks handleMapUpdates to place the camera from saved bounds or from arguments. It is set on
     * each resume, on a fresh view and after a deep link, and cleared after one restore pass.
     */
    private boolean mRestoreSearchLocation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Read only when the key is present. Otherwise the flag stays false until handleMapUpdates
        // derives it from the permission.
        if (savedInstanceState != null && savedInstanceState.containsKey(MY_LOCATION_ENABLED)) {
            mMyLocationEnabled = savedInstanceState.getBoolean(MY_LOCATION_ENABLED);
        }
        // The title goes out by broadcast before any view exists. The location's name is
        // preferred, and its display name is used only when the name is null.
        if (getArguments() != null && getArguments().getParcelable("search_location") != null) {
            RPLocation rpLocation = getArguments().getParcelable("search_location");
            updateActionBarText(rpLocation.getName() == null ? rpLocation.getDisplayName() : rpLocation.getName());
        }
        setTrackingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater rather than the one passed in, and does not attach
        // to the container.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.map_layout, container, false);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        mMapContentView = view.findViewById(R.id.map_content);
        mMapTypeSelector = view.findViewById(R.id.map_type_selector);
        mPolygonCaptureButton = view.findViewById(R.id.polygon_capture);
        mPolygonDrawView = view.findViewById(R.id.polygone_draw_view);

        // The progress bar lives in the parent fragment's view, so without a parent the field
        // stays null.
        if (getParentFragment() != null) {
            mMapLoadingProgressBar = getParentFragment().requireView().findViewById(R.id.map_load_progress);
        }

        // enablePolygonSearch returns early when there is no activity or the fragment is detached.
        // Otherwise the draw button is enabled with full opacity and elevation.
        enablePolygonSearch(true);
        setupPolygonCaptureButton();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a first-time creation sets the restore flag here. A recreated view relies on
        // onResume, which sets it on every resume anyway.
        if (savedInstanceState == null) {
            mRestoreSearchLocation = true;
        }
        refresh();
        ((MainActivity) requireActivity()).getSaveSearchBar().setSaveSearchBarListener(this);

        // setOnClickListener replaces any listener set on this view earlier. The click drops the
        // remembered camera position and finishes whichever action modes are open, nulling each so
        // it can be recreated later.
        mSearchThisArea.setOnClickListener(view1 -> {
            mPreviousCameraPosition = null;
            if (mListActionMode != null) {
                mListActionMode.finish();
                mListActionMode = null;
            }

            if (mSchoolActionMode != null) {
                mSchoolActionMode.finish();
                mSchoolActionMode = null;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume schedules one camera restore on the next handleMapUpdates pass.
        mRestoreSearchLocation = true;
        requireActivity().invalidateOptionsMenu();

        // The back-press receiver is created once and reused on every resume, so register and
        // unregister always pair on the same instance.
        if (mOnBackPressedBroadcastReceiver == null) {
            mOnBackPressedBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onBackPressed();
                }
            };
        }

        // All three receivers are removed in onPause, so back presses, tab-init and saved-search
        // selections broadcast while the fragment is paused are not received here.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mOnBackPressedBroadcastReceiver,
                NavigationUtil.getOnBackPressedIntentFilter());

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mTabInitReceiver,
                new IntentFilter("tabs_init"));

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mSavedSearchReceiver,
                new IntentFilter("saved_search_selected_map"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mOnBackPressedBroadcastReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mTabInitReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mSavedSearchReceiver);
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_map_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The create-alert action starts CreateAlertActivity without expecting a result, unlike
        // onSearchBarSave, which goes through mCreateAlertOrSearchLauncher.
        if (item.getItemId() == R.id.action_add) {
            mTrackingUtil.trackCreateAlertClick("from search map");
            launchCreateAlertActivity();
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            mTrackingUtil.trackFiltersClick();
            Intent intent = new Intent(getActivity(), FiltersActivity.class);
            // The filters screen is started by the parent fragment, so its result reaches the
            // parent rather than onActivityResult here. handleActivityResult below has a case for
            // request code 6. Without a parent, nothing is launched but the item still counts as
            // handled.
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(intent, 6);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                //These lines of code are written to update the heart icon on the list item.
                if (resultCode == Activity.RESULT_OK) {
                    // Both object_id and content_type extras are required. If either one is
                    // missing, the heart icon is not updated.
                    if (data == null || data.getExtras() == null || !data.hasExtra("object_id") || !data.hasExtra("content_type")) {
                        return;
                    }
                    RPInventory inventory = new RPInventory();
                    String contentType = data.getStringExtra("content_type");

                    inventory.setId(data.getStringExtra("object_id"));
                    // Only the exact string "listing" maps to LISTING. Any other value, including
                    // null, becomes BUILDING.
                    inventory.setContentType(contentType != null && contentType.equals("listing") ?
                            RPInventoryContentType.LISTING : RPInventoryContentType.BUILDING);
                    onFavoriteStatusChanged(inventory, true, true);
                }
                break;
            }

            case 21: {
                if (resultCode == Activity.RESULT_OK) {
                    // onBackPressed runs first: it unselects the current marker, or finishes the
                    // host activity when no marker is selected. The returned intent is then parked
                    // for the next handleMapUpdates pass instead of being applied at once.
                    onBackPressed();
                    mPendingLocationChangeIntent = data;
                }
                break;
            }

            case 33: {
                if (resultCode == Activity.RESULT_OK) {
                    // On an OK result, continuous location updates start and feed
                    // locationCallback. That callback is built by initLocationUpdatesCallBack and
                    // stops the updates after the first fix.
                    LocationRequest mLocationRequest = LocationHelper.checkForLocationRequest();
                    LocationHelper.startLocationUpdates(mFusedLocationClient, mLocationRequest, locationCallback);
                }
                break;
            }


        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the my-location flag is persisted. The camera position and the search state are
        // kept by the search manager and the base class.
        if (outState != null) {
            outState.putBoolean(MY_LOCATION_ENABLED, mMyLocationEnabled);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the page becomes hidden. After 300 ms the save bar is set to state 1
        // unless it is in state 2. The activity is checked again because the fragment may have
        // lost it during the delay.
        if (isVisibleToUser == false) {
            new Handler().postDelayed(() -> {
                if (getActivity() != null) {
                    RPSaveSearchBar saveSearchBar = ((MainActivity) getActivity()).getSaveSearchBar();
                    if (saveSearchBar != null && saveSearchBar.getState() != 2) {
                        saveSearchBar.setState(1);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void refresh() {
        // refresh hides the floating action button, hides the parent's visual search tabs, and
        // turns the shared map/list button into a "list" button. Clicking it asks for the list
        // view by broadcast.
        setupFloatingActionButton();
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            View buttonContainer = getParentFragment().getView();
            buttonContainer.findViewById(R.id.visual_search_tabs_view).setVisibility(View.GONE);

            Button button = (Button) buttonContainer.findViewById(R.id.map_list_button);
            button.setText(R.string.list);
            button.setOnClickListener(view1 -> {
                mTrackingUtil.trackSearchListClick();
                showListViewFragment();

            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // The listener is removed before setChecked. Otherwise syncing the toggle to the map's
        // current type would run onMapTypeChanged, which records a tracking event and rewrites the
        // map-type preference.
        mMapTypeSelector.setOnCheckedChangeListener(null);
        mMapTypeSelector.setChecked(googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID);
        mMapTypeSelector.setOnCheckedChangeListener((compoundButton, isChecked) -> onMapTypeChanged(isChecked));
    }

    @Override
    protected void handleDeepLinkUpdate() {

        // The update is applied while the deep-link arguments are still present. The arguments are
        // then cleared so later restore passes do not replay them, and the flag is raised again so
        // the next pass restores the search location.
        handleMapUpdates();
        if (getArguments() != null) {
            getArguments().clear();
        }
        mRestoreSearchLocation = true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        // The two branches exclude each other. An expanded school sheet takes priority and is
        // collapsed along with its action mode. Otherwise, a tap outside the drawn polygons during
        // capture finishes the list action mode, and its onDestroyActionMode turns capture off.
        if (mSchoolBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mSchoolBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            hideList();
            if (mSchoolActionMode != null) {
                mSchoolActionMode.finish();
                mSchoolActionMode = null;
            }
        } else if (mPolygonCaptureManager.isCaptureEnabled() && !mPolygonCaptureManager.isPositionWithinPolygonBounds(latLng)) {
            mTrackingUtil.trackDrawSearchTapToDismiss();
            if (mListActionMode != null) {
                mListActionMode.finish();
                mListActionMode = null;
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition pos) {
        super.onCameraChange(pos);
        //Update search manager coordinates with new location.
        LatLngBounds bounds = getMap().getProjection().getVisibleRegion().latLngBounds;
        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;

        mSearchManager.setSWLatitude(sw.latitude);
        mSearchManager.setSWLongitude(sw.longitude);
        mSearchManager.setNELatitude(ne.latitude);
        mSearchManager.setNELongitude(ne.longitude);
        mSearchManager.setTarget(pos.target);

        RPLogger.d(TAG, "Bounds : " + sw + " " + ne);
        RPLogger.d(TAG, "Target : " + pos.target + " @ " + pos.zoom);
        mSearchManager.setZoom(pos.zoom);

        // A forced move is one the code started itself, through moveMapToBounds, moveMapToLocation
        // or a restore. The flag is consumed once: the title comes from the search location, and
        // the save bar is shown only if the fragment is visible and tab 0 is selected.
        if (mForcedMapMove) {
            mForcedMapMove = false;

            if (!mIgnoreTitleUpdateOnCameraChange) {
                if (mSearchManager.getSearchLocation() != null) {
                    RPLocation rpLocation = mSearchManager.getSearchLocation();
                    updateActionBarText(rpLocation.getName() == null ? rpLocation.getDisplayName() : rpLocation.getName());
                }
            }

            if (isVisible()) {
                if ((((MainActivity) requireActivity()).mTabLayout.getSelectedTabPosition() == 0)) {
                    ((MainActivity) requireActivity()).getSaveSearchBar().setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The zoom is floored before comparing. For example, 8.7 floors to 8, so the save bar
            // is hidden and the bottom padding is the tab height only. At 9.2 the value floors to
            // 9, so the else branch shows the bar and pads by tab height plus bar height.
            if (((int) Math.floor(pos.zoom)) < 9) {
                if (!mIgnoreTitleUpdateOnCameraChange) {
                    // After the first full tile load sets mUpdateTitleOnCameraChange, a user pan
                    // shows the generic map-location title. The search location's own name is kept
                    // when its shape zoom-out flag is set.
                    if (mUpdateTitleOnCameraChange && !mSearchManager.getLocationShapeZoomout()) {
                        updateActionBarText(getResources().getString(R.string.map_location));
                    } else if (mSearchManager.getSearchLocation() != null) {
                        RPLocation rpLocation = mSearchManager.getSearchLocation();
                        updateActionBarText(rpLocation.getName() == null ? rpLocation.getDisplayName() : rpLocation.getName());
                    }

                }

                ((MainActivity) requireActivity()).getSaveSearchBar().setVisibility(View.GONE);
                if (getMap() != null) {
                    getMap().setPadding(0, 0, 0, ((MainActivity) requireActivity()).getTabLayout().getHeight()
                    );
                }

            } else {
                if (!mIgnoreTitleUpdateOnCameraChange) {
                    if (mUpdateTitleOnCameraChange && !mSearchManager.getLocationShapeZoomout()) {
                        updateActionBarText(getResources().getString(R.string.map_location));
                    } else if (mSearchManager.getSearchLocation() != null) {
                        RPLocation rpLocation = mSearchManager.getSearchLocation();
                        updateActionBarText(rpLocation.getName() == null ? rpLocation.getDisplayName() : rpLocation.getName());
                    }

                }

                if (isVisible()) {
                    if ((((MainActivity) requireActivity()).mTabLayout.getSelectedTabPosition() == 0)) {
                        ((MainActivity) requireActivity()).getSaveSearchBar().setVisibility(View.VISIBLE);
                    }
                }
                if (getMap() != null) {
                    getMap().setPadding(0, 0, 0, ((MainActivity) requireActivity()).getTabLayout().getHeight()
                            + ((MainActivity) requireActivity()).getSaveSearchBar().getHeight());
                }
            }
        }

        // Progress restarts at 0 on every camera change. onNewClustersResultAvailable raises it
        // again as tiles for the new view arrive.
        mMapLoadingProgressBar.setProgress(0);
        // The reset-zoom item reappears after any user camera move. Code that moves the camera
        // itself sets mIgnoreFirstCameraChange just before, so the item is not re-shown by that
        // move.
        if (mResetZoomMenuItem != null && !mIgnoreFirstCameraChange) {
            mResetZoomMenuItem.setVisible(true);
            if (getActivity() != null) {
                if (mListActionMode != null) {
                    if (mListActionMode.getMenu() != null) {
                        getActivity().onPrepareOptionsMenu(mListActionMode.getMenu()); // Updates the visibility of hidden icon
                    }
                }
            }

        }
        if (mSchoolResetZoomMenuItem != null && !mIgnoreFirstCameraChange) {
            mSchoolResetZoomMenuItem.setVisible(true);
            if (getActivity() != null) {
                if (mSchoolActionMode != null) {
                    if (mSchoolActionMode.getMenu() != null) {
                        getActivity().onPrepareOptionsMenu(mSchoolActionMode.getMenu()); // Updates the visibility of hidden icon
                    }
                }
            }
        }
        // The ignore flag covers exactly one camera change and is cleared here whichever branch
        // ran.
        mIgnoreFirstCameraChange = false;
    }

    @Override
    protected void performingNewSearch() {
        super.performingNewSearch();
    }

    @Override
    protected void getSearchClusters(int tileX, int tileY, int zoom, int tileOffset) {
        // Filters are rebuilt from the search manager on each tile request. The tile coordinates
        // and offset go into the callback, so the response is applied to the tile that asked for
        // it.
        RPFilters filters = mSearchManager.generateFiltersObject();
        mService.searchListings(
                tileX,
                tileY,
                zoom,
                getMaxListingsCap(zoom),
                filters.toHashMap())
                .enqueue(new MapInventoryClustersRequestCallback(tileX, tileY, zoom, tileOffset));
    }

    @Override
    protected void handleMapUpdates() {
        super.handleMapUpdates();
        // Nothing happens until the map is ready. The pending intent and the restore flag stay
        // set, so a later call can apply them.
        if (!isMapReady()) {
            return;
        }

        if (!isDetached() && getActivity() != null) {

            // The my-location layer follows the current permission state. setMyLocationEnabled
            // throws SecurityException without location permission, and since the flag comes from
            // that same check, the catch only logs.
            mMyLocationEnabled = LocationHelper.isLocationPermissionEnabled(getContext());

            try {
                getMap().setMyLocationEnabled(mMyLocationEnabled);
            } catch (SecurityException exception) {
                RPLogger.d(TAG, "This should never happen");
            }

            // Each pass applies either the pending location intent or the restore, never both. The
            // pending intent wins, and the restore flag stays set for a later pass.
            if (mPendingLocationChangeIntent != null) {

                if (mPendingLocationChangeIntent.hasExtra("search_location")) {
                    RPLocation rpLocation = mPendingLocationChangeIntent.getParcelableExtra("search_location");
                    if (rpLocation != null) {
                        updateActionBarText(rpLocation.getName() == null ? rpLocation.getDisplayName() : rpLocation.getName());
                        mSearchManager.setSearchLocation(rpLocation);
                        // The search manager gets the region visible before the move.
                        // onCameraChange overwrites it with the new region once moveMapToBounds
                        // has actually moved the camera.
                        LatLngBounds bounds = getMap().getProjection().getVisibleRegion().latLngBounds;
                        mSearchManager.setSWLongitude(bounds.southwest.longitude);
                        mSearchManager.setNELongitude(bounds.northeast.longitude);
                        mSearchManager.setSWLatitude(bounds.southwest.latitude);
                        mSearchManager.setNELatitude(bounds.northeast.latitude);
                        mSearchManager.setTarget(getMap().getCameraPosition().target);
                        moveMapToBounds(rpLocation.getLatLngBounds());

                        // For a school location, a new school request is made only when the
                        // location carries a school id and no school is cached. Otherwise the
                        // cached school's marker is redrawn. Non-school locations clear the map
                        // layers, fetch the area's shape as GeoJSON when a shape URL exists, and
                        // remove any leftover school marker.
                        if (mSearchManager.isSchoolSearchLocation()) {
                            if (rpLocation.getSchoolId() != null && mSearchManager.getSchoolSearchLocation() == null) {
                                schoolSearch(String.valueOf(rpLocation.getSchoolId()));
                            } else if (mSearchManager.getSchoolSearchLocation() != null) {
                                addSchoolMarkerOnMap(mSearchManager.getSchoolSearchLocation());

                            }
                        } else {
                            mMarkerManager.clearLayers();
                            if (mSearchManager.getSearchLocation() != null && mSearchManager.getSearchLocation().getShapeUrl() != null) {
                                mService.geoJson(mSearchManager.getSearchLocation().getShapeUrl())
                                        .enqueue(new GeoJsonCallback());
                            }

                            if (schoolMarker != null) {
                                schoolMarker.remove();
                                schoolMarker = null;
                            }
                        }
                    }
                }

                // The intent is dropped even if it had no search_location extra, so a malformed
                // intent is not retried. Any selected marker is then unselected.
                mPendingLocationChangeIntent = null;
                onMarkerUnselected(false);
            } else if (mRestoreSearchLocation) {
                // Bounds remembered by the search manager take priority over the fragment
                // arguments.
                if (hasLastSearchLocation()) {
                    restoreLastSearchLocation();
                } else {
                    Bundle arguments = getArguments();
                    if (arguments != null && arguments.containsKey("search_location")) {
                        RPLocation rpLocation = arguments.getParcelable("search_location");
                        updateActionBarText(rpLocation.getName() == null ? rpLocation.getDisplayName() : rpLocation.getName());
                    }
                    // Argument priority: an exact LatLng first, then bounds, then the search
                    // manager's own target and zoom. Each move is marked as forced so
                    // onCameraChange treats it as programmatic.
                    if (arguments != null && arguments.containsKey(MAP_INIT_LOCATION)) {
                        LatLng location = arguments.getParcelable(MAP_INIT_LOCATION);
                        mForcedMapMove = true;
                        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(location, DEFAULT_USER_LOCATION_ZOOM));
                    } else if (arguments != null && arguments.containsKey(MAP_INIT_LOCATION_BOUNDS)) {
                        LatLngBounds bounds = arguments.getParcelable(MAP_INIT_LOCATION_BOUNDS);
                        moveMapToBounds(bounds);
                    } else {
                        mForcedMapMove = true;
                        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                                mSearchManager.getTarget(),
                                mSearchManager.getZoom()));
                    }
                }

                // Cleared after one pass, so later map updates do not keep snapping the camera
                // back.
                mRestoreSearchLocation = false;
            }
        }
    }



    @Override
    protected void fillAndShowList(boolean pushAnalytics, List<RPInventory> inventoryList) {
        // When a tab other than 0 is selected, no list is shown. Active polygon capture is turned
        // off, or else the selected marker is unselected and marked as previously viewed, and the
        // search-this-area button is hidden.
        if (((MainActivity) requireActivity()).getTabLayout().getSelectedTabPosition() != 0) {
            if (mPolygonCaptureManager.isCaptureEnabled()) {
                mPolygonCaptureManager.disableCapture();
                mForcedMapMove = true;
                onMarkerUnselected(true);
            } else {
                Marker viewedMarker = mMarkerManager.getSelectedMarker();
                mMarkerManager.unselectMarker(true);
                mMarkerManager.setMarkerAsPreviouslyViewed(viewedMarker);
            }
            mSearchThisArea.setVisibility(View.GONE);
            return;
        }

        // Listings are reordered before the base class shows them, and only when the remote-config
        // flag is on.
        if (mRemoteConfigUtil.isSortByRevenueEnabled()) {
            sortListings(inventoryList);
        }

        super.fillAndShowList(pushAnalytics, inventoryList);

        ((MainActivity) requireActivity()).getFloatingActionButton().hide();
        if (getMap() != null) {
            // Bottom padding of 42 dp converted to pixels. For example, at density 2.0 it is 84
            // px, which leaves room for the collapsed list.
            getMap().setPadding(0, 0, 0, (int) (42 * getResources().getDisplayMetrics().density));
        }

        if (mListActionMode == null) {
            // The action mode is created only once per display. Later calls while it is open only
            // refresh its title and subtitle below.
            mListActionMode = ((MainActivity) requireActivity()).startSupportActionMode(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    // Creating the mode hides the tab bar and the map-type and draw buttons.
                    // hideList restores them.
                    MenuInflater inflater = new MenuInflater(getContext());
                    inflater.inflate(R.menu.map_listings_actions, menu);
                    ((MainActivity) requireActivity()).getTabLayout().setVisibility(View.GONE);
                    updateMapOptionsVisibility(View.INVISIBLE);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    // The reset-zoom item is captured and hidden each time the mode is prepared.
                    // Returning false reports that the menu was not changed.
                    mResetZoomMenuItem = menu.findItem(R.id.action_reset_zoom);
                    mResetZoomMenuItem.setVisible(false);
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    // The item is matched by its title text, not its id. The ignore flag is set so
                    // the camera move it triggers does not re-show the item it just hid.
                    if (menuItem.getTitle().equals(getString(R.string.menu_reset_zoom))) {
                        mIgnoreFirstCameraChange = true;
                        if (mPolygonCaptureManager.isCaptureEnabled()) {
                            mPolygonCaptureManager.ensurePolygonsVisible();
                            mTrackingUtil.trackDrawSearchResetZoom();
                        } else {
                            mTrackingUtil.trackMapSingleAnnotationResetZoom();
                            mMarkerManager.ensureSelectedInventoryVisible();
                        }
                        menuItem.setVisible(false);
                    }
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                    // This callback runs on every finish() of the list mode, so it is the common
                    // teardown. It always clears the saved-polygon replay flag and hides
                    // search-this-area.
                    mDidLaunchSavedPolygonSearch = false;
                    if (mPolygonCaptureManager.isCaptureEnabled()) {
                        // In capture mode, capture is turned off and the search area is redrawn.
                        // School searches redraw the school marker with a 1000 ms delay, and other
                        // searches refetch the location shape.
                        mPolygonCaptureManager.disableCapture();
                        mForcedMapMove = true;
                        onMarkerUnselected(true);
                        // get the markers of schools and show them on the map

                        if (mSearchManager.isSchoolSearchLocation()) {
                            mMarkerManager.clearLayers();

                            handleSchoolMarker(true, 1000);

                        } else {
                            mMarkerManager.clearLayers();
                            if (mSearchManager.getSearchLocation() != null && mSearchManager.getSearchLocation().getShapeUrl() != null) {
                                mService.geoJson(mSearchManager.getSearchLocation().getShapeUrl())
                                        .enqueue(new GeoJsonCallback());
                            }
                        }

                    } else {
                        // Outside capture mode, the selected marker is unselected, flagged as a
                        // map click, and marked as previously viewed.
                        Marker viewedMarker = mMarkerManager.getSelectedMarker();
                        mMarkerManager.unselectMarker(true);
                        mMarkerManager.setmIsMapClick(true);
                        mMarkerManager.setMarkerAsPreviouslyViewed(viewedMarker);
                    }
                    mSearchThisArea.setVisibility(View.GONE);
                }
            });

            // The close button's listener is replaced so that a cancel tracking event is sent
            // before the mode finishes. If the view is not found, the default close behaviour
            // stays.
            View closeButton = requireActivity().findViewById(R.id.action_mode_close_button);
            if (closeButton != null) {
                closeButton.setOnClickListener(view -> {
                    mTrackingUtil.trackMapSingleAnnotationCancelled();
                    if (mListActionMode != null) {
                        mListActionMode.finish();
                        mListActionMode = null;
                    }
                });
            }
        }
        // The header comes from the first inventory item: buildings use their title, and other
        // content types use their location title. The subtitle is the item's city and state. An
        // empty list shows no item header and refits the drawn polygons, with the resulting camera
        // change ignored.
        if (!inventoryList.isEmpty()) {
            RPInventory rpInventory = inventoryList.get(0);
            if (rpInventory != null) {
                if (rpInventory.getContentType() != null) {
                    mListActionMode.setTitle(rpInventory.getContentType() == RPInventoryContentType.BUILDING ? rpInventory.getTitle() : rpInventory.getLocationTitle());
                }
                mListActionMode.setSubtitle(getString(R.string.city_and_state, rpInventory.getCity(), rpInventory.getState()));
            }
        } else {
            mIgnoreFirstCameraChange = true;
            mPolygonCaptureManager.ensurePolygonsFullyVisible();
        }

        // While capturing, the header shows the price range of all results. The subtitle counts
        // them: 1 gives "1 Listing", while 0 or 5 give "0 Listings" or "5 Listings". An empty
        // result refits the polygons again.
        if (mPolygonCaptureManager.isCaptureEnabled()) {
            mListActionMode.setTitle(mPolygonCaptureManager.calculatePriceRangeForInventories(inventoryList));
            if (inventoryList.size() != 1) {
                mListActionMode.setSubtitle(inventoryList.size() + " Listings");
                if (inventoryList.isEmpty()) {
                    mIgnoreFirstCameraChange = true;
                    mPolygonCaptureManager.ensurePolygonsFullyVisible();
                }
            } else {
                mListActionMode.setSubtitle(inventoryList.size() + " Listing");
            }
            // The first result's marker is highlighted only when the marker manager has a marker
            // for it.
            if (inventoryList.size() > 0 && mMarkerManager.getMarkerFromInventory(inventoryList.get(0)) != null) {
                mMarkerManager.updateSelectedMarker(mMarkerManager.getMarkerFromInventory(inventoryList.get(0)));
            }
        }
    }

    @Override
    public void onSchoolMarkerSelected(Marker selectedMarker, RPSchool rpSchool) {
        // The school is kept in rpSchoolmain, which restoreLastSearchLocation later checks to
        // choose how to redraw.
        rpSchoolmain = rpSchool;
        long schoolSheetDelay = 0;
        // If the listings sheet is expanded, it is collapsed first, and the school sheet waits
        // 1000 ms. With nothing to collapse, the delay is 0.
        if (mListView != null && !isDetached() && getActivity() != null) {
            RPBottomSheetBehavior bottomSheetBehavior = RPBottomSheetBehavior
                    .from(mListView);

            int state = bottomSheetBehavior.getState();
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                schoolSheetDelay = 1000;
            }
        }
        // The school sheet opens only if it is collapsed now. The posted task runs later even with
        // a 0 ms delay, so the check below still sees the state as it was on entry.
        if (mSchoolBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            new Handler().postDelayed(() ->
            {
                mMarkerManager.updateSelectedMarker(selectedMarker);
                mSchoolBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                updateMapOptionsVisibility(View.INVISIBLE);
                ((MainActivity) requireActivity()).getTabLayout().setVisibility(View.GONE);
                // The camera position is remembered when the sheet opens, for the base class to
                // return to. Clicking search-this-area clears it.
                mPreviousCameraPosition = getMap().getCameraPosition();
                // The school action mode is created once. Its title and subtitle are set only on
                // creation, from the school held at that moment.
                if (mSchoolActionMode == null) {
                    mSchoolActionMode = ((MainActivity) requireActivity()).startSupportActionMode(new ActionMode.Callback() {
                        @Override
                        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                            MenuInflater inflater = new MenuInflater(getContext());
                            inflater.inflate(R.menu.map_listings_actions, menu);
                            ((MainActivity) requireActivity()).getTabLayout().setVisibility(View.GONE);
                            updateMapOptionsVisibility(View.INVISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                            mSchoolResetZoomMenuItem = menu.findItem(R.id.action_reset_zoom);
                            mSchoolResetZoomMenuItem.setVisible(false);
                            return false;
                        }

                        @Override
                        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                            if (menuItem.getTitle().equals(getString(R.string.menu_reset_zoom))) {
                                mIgnoreFirstCameraChange = true;
                                // The qualified super call reaches the base-class method from
                                // inside this anonymous callback.
                                SearchMapFragment.super.ensureSelectedSchoolMarkerVisible();
                                menuItem.setVisible(false);
                            }
                            return false;
                        }

                        @Override
                        public void onDestroyActionMode(ActionMode actionMode) {
                            // Teardown acts only if the school sheet is still expanded. It
                            // collapses the sheet, restores the tabs and map buttons, and clears
                            // the selection when the selected marker's tag is a school.
                            if (mSchoolBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                mSchoolBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                mSearchThisArea.setVisibility(View.GONE);
                                if (mSchoolActionMode != null) {
                                    mSchoolActionMode.finish();
                                    mSchoolActionMode = null;
                                    ((MainActivity) requireActivity()).getTabLayout().setVisibility(View.VISIBLE);
                                    updateMapOptionsVisibility(View.VISIBLE);
                                    if (mMarkerManager.getSelectedMarker().getTag() instanceof RPSchool) {

                                        mMarkerManager.updateSelectedMarker(null);
                                        onSchoolMarkerUnselected(true);
                                    }
                                }
                            }
                        }
                    });

                    View closeButton = requireActivity().findViewById(R.id.action_mode_close_button);
                    if (closeButton != null) {

                        closeButton.setOnClickListener(view -> {
                            mTrackingUtil.trackMapSchoolAnnotationCancelled();

                            if (mSchoolActionMode != null) {
                                mSchoolActionMode.finish();
                                mSchoolActionMode = null;
                            }
                        });
                    }
                    mSchoolActionMode.setTitle(rpSchoolmain.getName());
                    mSchoolActionMode.setSubtitle(rpSchoolmain.getSchoolAddress().getCity());
                }

            }, schoolSheetDelay);
        }

        // If the school sheet was already expanded on entry, selecting a school closes it and runs
        // hideList instead of opening it again.
        if (mSchoolBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mSchoolBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            hideList();
        }
    }

    @Override
    protected void hideList() {
        super.hideList();
        // Leaving the list ends saved-polygon mode at once. The UI restore waits 500 ms and is
        // skipped if the fragment has lost its activity by then.
        mMarkerManager.setIsSavedSearchPolygonMode(false);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (isAdded() && mainActivity != null) {
            mainActivity.getTabLayout()
                    .postDelayed(() -> {
                        if (!isDetached() && getActivity() != null) {
                            ((MainActivity) getActivity()).getTabLayout().setVisibility(View.VISIBLE);
                            if (getMap() != null) {
                                // Padding goes back to tab height plus save-bar height, matching
                                // onCameraChange at zoom 9 or above.
                                getMap().setPadding(0, 0, 0, ((MainActivity) getActivity()).getTabLayout().getHeight()
                                        + ((MainActivity) getActivity()).getSaveSearchBar().getHeight());
                            }
                            updateMapOptionsVisibility(View.VISIBLE);
                            if (mListActionMode != null) {
                                mListActionMode.finish();
                                mListActionMode = null;
                            }

                            // The school action mode is finished only once the school sheet has
                            // collapsed, so an open school sheet keeps its mode.
                            if (mSchoolBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                if (mSchoolActionMode != null) {
                                    mSchoolActionMode.finish();
                                    mSchoolActionMode = null;
                                }

                            }

                        }
                    }, 500);
        }
    }

    @Override
    protected void onListDismissed() {
        super.onListDismissed();
        // Shows a tooltip that was deferred because a sheet was open when the save finished.
        if (mShouldDisplaySavedSearchTooltip) {
            mShouldDisplaySavedSearchTooltip = false;
            onSearchBarSaveSuccess(((MainActivity) requireActivity()).getSaveSearchBar().areFiltersApplied());
        }
    }

    @Override
    public void onPolygonCaptureStarted() {
        super.onPolygonCaptureStarted();
        ((MainActivity) requireActivity()).getSaveSearchBar().setState(0);

        // Markers are hidden only above zoom 9. For example, 10.5 hides them, while exactly 9.0
        // leaves them shown.
        if (getMap().getCameraPosition().zoom > 9)
            mMarkerManager.hideAllMarkers();

        if (mSearchManager.isSchoolSearchLocation() && schoolMarker != null)
            schoolMarker.setVisible(false);

        mMarkerManager.clearLayers();

        // While capturing, the button stops capture. onPolygonCaptureEnded reinstalls the start
        // listener through setupPolygonCaptureButton.
        mPolygonCaptureButton.setOnClickListener(view -> {
            mPolygonCaptureManager.stopPolygonCapture();
            mTrackingUtil.trackDrawSearchModeToggledOff();
        });

        // Set our background color and a darker version for pressed states.
        int fillColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary);
        int fillColorDark = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark);

        // A non-empty theme highlight colour replaces the default primary colour, and its pressed
        // shade is derived with factor 0.9 instead of using the primary-dark colour.
        FirebaseRemoteConfigUtil.AppTheme theme = mRemoteConfigUtil.getNewAppTheme();
        if (theme.getHighlightColor() != null && theme.getHighlightColor().length() > 0) {
            fillColor = Color.parseColor(theme.getHighlightColor());
            // Pressed color is a darker shade of the highlight color
            fillColorDark = BaseRemoteConfigViewFactory.darker(fillColor, 0.9f);
        }

        GradientDrawable fillDrawable = (GradientDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.theme_button_selector_normal);
        if (fillDrawable != null) {
            fillDrawable.setColor(fillColor);
        }

        // Android picks the first matching row: pressed, focused and activated all use the dark
        // shade. The empty state array is the fallback and uses the fill colour.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},  // pressed
                        new int[]{android.R.attr.state_focused},  // focused
                        new int[]{android.R.attr.state_activated},  // activated
                        new int[]{}                               // default
                },
                new int[]{
                        fillColorDark,
                        fillColorDark,
                        fillColorDark,
                        fillColor
                }
        );

        // The colour list becomes the ripple colour over the tinted fill drawable, with no mask
        // layer.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, fillDrawable, null);

        mPolygonCaptureButton.setBackground(rippleDrawable);
        mPolygonCaptureButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

    }

    @Override
    public void onPolygonCaptureEnded() {
        super.onPolygonCaptureEnded();

        ((View) ((MainActivity) requireActivity()).getTabLayout().getParent()).setVisibility(View.VISIBLE);


        // Markers and area layers are restored only when capture is really off. The school marker
        // is redrawn with no delay, unlike the 1000 ms used when a list closes.
        if (!mPolygonCaptureManager.isCaptureEnabled()) {
            mMarkerManager.showAllMarkers();

            // get the markers of schools and show them on the map
            if (mSearchManager.isSchoolSearchLocation()) {
                handleSchoolMarker(false, 0);
            } else {
                mMarkerManager.clearLayers();
                if (mSearchManager.getSearchLocation() != null && mSearchManager.getSearchLocation().getShapeUrl() != null) {
                    mService.geoJson(mSearchManager.getSearchLocation().getShapeUrl())
                            .enqueue(new GeoJsonCallback());
                }

            }

        }
        // The start listener and the default button look are restored, undoing
        // onPolygonCaptureStarted.
        setupPolygonCaptureButton();
        mPolygonCaptureButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.map_button_selector));
        mPolygonCaptureButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.map_tile_text_color));

    }

    @Override
    public void onPolygonCaptureApplied() {
        super.onPolygonCaptureApplied();

        // Each drawn polygon's points are copied into a LatLngList, so the save bar can store
        // every shape of a multi-polygon search.
        List<RPSavedSearch.LatLngList> polygonPointsList = new ArrayList<>();

        for (Polygon polygon : mPolygonCaptureManager.getPolygons()) {
            RPSavedSearch.LatLngList latLngPoints = new RPSavedSearch.LatLngList();
            latLngPoints.setPolygonPoints(polygon.getPoints());
            polygonPointsList.add(latLngPoints);
        }

        ((MainActivity) requireActivity()).getSaveSearchBar().setSearchMapData(mSearchManager.getSearchLocation(),
                RPSavedSearch.TYPE_MAP,
                getMap().getCameraPosition().target,
                getMap().getCameraPosition().zoom,
                mSearchManager.generateFiltersObject(),
                polygonPointsList);

        ((MainActivity) requireActivity()).getSaveSearchBar()
                .setState(mDidLaunchSavedPolygonSearch ? 2 : 1);
    }

    @Override
    public void onSearchBarSave() {
        Intent intent = new Intent(getActivity(), CreateAlertActivity.class);
        RPSaveSearchBar saveSearchBar = ((MainActivity) requireActivity()).getSaveSearchBar();
        // The alert path is taken when the remote-config alert-text flag is on and either no
        // filters are applied or the bar is already saving an alert. It passes the bar's activity.
        // Otherwise the bar's saved search is passed.
        if (mRemoteConfigUtil.isAlertTextEnabled() && (!saveSearchBar.areFiltersApplied() || saveSearchBar.isSavingAlert())) {
            intent.putExtra("activity", saveSearchBar.getActivity());
            intent.putExtra("is_creating_alert", true);
        } else {
            intent.putExtra("saved_search", saveSearchBar.getSavedSearch());
        }

        // The result returns to mCreateAlertOrSearchLauncher, which screenshots the map and saves
        // the activity.
        mCreateAlertOrSearchLauncher.launch(intent);
    }

    @Override
    public void onSearchBarImageRetrieved(RPActivity activity) {
        // When the bar has its screenshot, the activity is posted to the service by saveActivity.
        saveActivity(activity);
    }

    @Override
    public void onSearchBarSaveSuccess(boolean filtersApplied) {
        if (getActivity() != null && !isDetached()) {
            // The preference records that the last save was not a favourite. The indicator on the
            // custom view of tab index 1 is shown.
            mGeneralPreferences.setLastSavedOptionWasFavorites(false);

            View tabAlert = ((MainActivity) getActivity()).getTabLayout().getTabAt(1).getCustomView();
            tabAlert.findViewById(R.id.tab_alert_indicator).setVisibility(View.VISIBLE);

            // If either bottom sheet is expanded, the tooltip is deferred to onListDismissed.
            // Otherwise its text depends on whether filters were applied, and it is shown at once.
            if (RPBottomSheetBehavior.from(mListView).getState() == BottomSheetBehavior.STATE_EXPANDED
                    || RPBottomSheetBehavior.from(schoolBottomSheet).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mShouldDisplaySavedSearchTooltip = true;
            } else {
                if (filtersApplied) {
                    ((TextView) getActivity().findViewById(R.id.save_search_tooltip_text)).setText(getString(R.string.find_your_alerts_here));
                } else {
                    ((TextView) getActivity().findViewById(R.id.save_search_tooltip_text)).setText(getString(R.string.your_search_is_saved_here));

                }
                ((MainActivity) getActivity()).displayAlertsTooltip();
            }
        }
    }

    private void setupPolygonCaptureButton() {
        mPolygonCaptureButton.setOnClickListener(view -> {
            // Drawing starts only when every visible tile has loaded, and only if
            // canBeginPolygonCapture accepts the current zoom against 11.0. Each refusal shows its
            // own notification.
            if (isMapTilesLoaded()) {
                if (getActivity() != null && !mPolygonCaptureManager.canBeginPolygonCapture(mMarkerManager, getMap().getCameraPosition().zoom, 11.0f)) {
                    GFMinimalNotification notification = GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout), R.string.zoom_to_enable_drawing, -1);
                    notification.show();
                } else {
                    mPolygonCaptureManager.startMultiPolygonCapture((MainActivity) getActivity(), mPolygonDrawView);
                    mTrackingUtil.trackDrawSearchMode();
                    // The first time drawing starts, the info popup is shown.
                    displayFreeFormInfoDialog();
                }
            } else {
                GFMinimalNotification notification = GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout),
                        R.string.wait_until_map_clusters_loaded, -1);
                notification.show();

            }
        });
    }

    private boolean isMapTilesLoaded() {
        // Returns false when the map or marker manager is missing. The zoom is floored, for
        // example 12.8 to 12, as onVisibleClustersChanged also does, so both ask about the same
        // tile level.
        if (getMap() == null || mMarkerManager == null)
            return false;
        LatLngBounds bounds = getMap().getProjection().getVisibleRegion().latLngBounds;
        int mapZoomLevel = (int) Math.floor(getMap().getCameraPosition().zoom);
        return mMarkerManager.areAllVisibleTilesLoaded(bounds, mapZoomLevel);
    }

    private void setupFloatingActionButton() {
        ((MainActivity) requireActivity()).getFloatingActionButton().hide();
    }

    private void enablePolygonSearch(boolean enable) {
        // Without an activity, or when detached, the button keeps its current state.
        if (getActivity() == null || isDetached())
            return;

        mPolygonCaptureButton.setEnabled(enable);
        if (enable) {
            mPolygonCaptureButton.setAlpha(1f);
            // Elevation of 3 dp in pixels. For example, at density 3.0 it is 9 px.
            ViewCompat.setElevation(mPolygonCaptureButton, (int) (3 * getResources().getDisplayMetrics().density));
        } else {
            mPolygonCaptureButton.setAlpha(.75f);
            ViewCompat.setElevation(mPolygonCaptureButton, 0);
        }
    }

    public void updateMapOptionsVisibility(int visibility) {
        // mMapType comes from the base class. Visibility is written only when it differs from the
        // requested value.
        if (mMapType.getVisibility() != visibility)
            mMapType.setVisibility(visibility);

        if (mPolygonCaptureButton.getVisibility() != visibility)
            mPolygonCaptureButton.setVisibility(visibility);
    }

    private void displayFreeFormInfoDialog() {
        // The popup keeps appearing on each capture start until its callback clears the
        // preference.
        if (mGeneralPreferences.shouldShowFreeFormSearchInfoDialog()) {
            mPolygonCaptureManager.displayPopup(mPolygonCaptureButton, () -> {
                mGeneralPreferences.setShouldShowFreeFormSearchInfoDialog(false);
            });
        }
    }

    private boolean hasLastSearchLocation() {
        double[] neBounds = mSearchManager.getNEBounds();
        // Compares only the first north-east bounds value. The search manager counts as having a
        // last location unless that value is exactly -71.3.
        return neBounds[0] != -71.3;
    }

    private void restoreLastSearchLocation() {
        // The bounds are built now, but the camera moves only after the map reports it has loaded,
        // because newLatLngBounds needs a measured map.
        if (getMap() != null && getMapView() != null) {

            LatLng southwest = new LatLng(mSearchManager.getSWLatitude(), mSearchManager.getSWLongitude());
            LatLng northeast = new LatLng(mSearchManager.getNELatitude(), mSearchManager.getNELongitude());
            LatLngBounds bounds = new LatLngBounds(southwest, northeast);
            getMap().setOnMapLoadedCallback(() -> {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
                mForcedMapMove = true;
                getMap().moveCamera(cameraUpdate);
                RPLocation rpLocation = mSearchManager.getSearchLocation();
                if (mSearchManager.isSchoolSearchLocation()) {
                    // During active polygon capture, the camera is restored but layers and school
                    // markers are left alone, so the drawn shapes stay on screen.
                    if (mPolygonCaptureManager.isCaptureEnabled()) {
                        return;
                    }
                    // With a school id and no cached school, a new school request is made. With a
                    // cached school, the marker is shown directly if no school was selected in
                    // this fragment, or hidden and redrawn with a 1000 ms delay if one was.
                    if (rpLocation != null && rpLocation.getSchoolId() != null && mSearchManager.getSchoolSearchLocation() == null) {
                        // new RP school request
                        schoolSearch(String.valueOf(rpLocation.getSchoolId()));
                    } else if (mSearchManager.getSchoolSearchLocation() != null) {
                        // save search. no new request
                        if (rpSchoolmain == null) {
                            showSchoolMarker();
                        } else {
                            mMarkerManager.clearLayers();

                            if (schoolMarker != null) {
                                schoolMarker.setVisible(false);
                            }
                            handleSchoolMarker(true, 1000);
                        }
                    }

                } else {
                    if (mPolygonCaptureManager.isCaptureEnabled()) {
                        return;
                    }
                    // Non-school searches clear the layers and refetch the location's shape only
                    // when it has a shape URL.
                    mMarkerManager.clearLayers();
                    if (mSearchManager.getSearchLocation() != null && mSearchManager.getSearchLocation().getShapeUrl() != null) {
                        mService.geoJson(mSearchManager.getSearchLocation().getShapeUrl())
                                .enqueue(new GeoJsonCallback());
                    }
                }
            });
        }
    }

    private void animateMapToUserLocation() {
        // Three outcomes: with permission, the last location is fetched. Without it, permission is
        // requested only if the stored preference says location services are enabled. Otherwise a
        // persistent not-enabled notice is shown.
        if (LocationHelper.isLocationPermissionEnabled(getActivity())) {
            callLastKnownLocation();
        } else if (mGeneralPreferences.hasLocationServicesEnabled()) {
            requestLocationPermissions();
        } else {
            displayLocationNotEnabled();
        }
    }

    private void requestLocationPermissions() {
        if (!LocationHelper.isLocationPermissionEnabled(getContext())) {
            // If Android says a rationale should be shown, the request waits behind a notification
            // whose OK action asks for both coarse and fine location. Otherwise the request is
            // made directly. Both use code 34, handled in onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                GFMinimalNotification.make(getActivity().findViewById(android.R.id.content),
                        "Permission is required for my location", -2)
                        .setAction(getActivity().getString(R.string.ok), notification -> {
                            requestPermissions(new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION},
                                    34);
                            return true;
                        }).show();
            } else {
                requestPermissions(new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        34);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case 34: {
                // Only the first result, coarse location, is checked. A grant goes straight to the
                // settings check and the last-location fetch, and both outcomes are tracked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableDeviceLocationPermissions();
                    mTrackingUtil.trackEventWithParameters("onboarding_allow_once", "Map", null);
                } else {
                    mTrackingUtil.trackEventWithParameters("onboarding_dont_allow", "Map", null);
                }
            }
            break;
        }
    }

    private void moveMapToBounds(final LatLngBounds latLngBounds) {
        // Without a measured map view, newLatLngBounds cannot compute a zoom. When either
        // dimension is 0, the move waits for the next layout pass, retries, and removes its
        // one-shot listener.
        if (getMapView().getWidth() == 0 || getMapView().getHeight() == 0) {
            getMapView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    moveMapToBounds(latLngBounds);
                    getMapView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {

            // The forced flag is raised just before the move, so onCameraChange treats this move
            // as programmatic.
            mForcedMapMove = true;
            getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        }
    }

    private void displayLocationInProgress() {
        if (!isDetached() && getActivity() != null) {
            // The id of the shown message is recorded. The not-enabled and not-available notices
            // reset it to 0.
            mFeedbackBarCurrentMessageId = R.string.retrieving_your_location;
            mNotification = GFMinimalNotification.make(
                    getActivity().findViewById(R.id.coordinator_layout),
                    mFeedbackBarCurrentMessageId, 0);
            mNotification.show();
        }
    }

    private void displayLocationNotEnabled() {
        if (!isDetached() && getActivity() != null) {
            mFeedbackBarCurrentMessageId = 0;
            mNotification = GFMinimalNotification.make(
                    getActivity().findViewById(R.id.coordinator_layout),
                    R.string.location_not_enabled, -2);
            mNotification.show();
        }
    }

    private void displayLocationNotAvailable() {
        if (!isDetached() && getActivity() != null) {
            mFeedbackBarCurrentMessageId = 0;
            mNotification = GFMinimalNotification.make(
                    getActivity().findViewById(R.id.coordinator_layout),
                    R.string.location_not_available, 0, 2);
            mNotification.show();
        }
    }

    private void launchCreateAlertActivity() {
        Intent intent = new Intent(getActivity(), CreateAlertActivity.class);
        requireActivity().startActivity(intent);
    }

    private BroadcastReceiver mOnBackPressedBroadcastReceiver = null;

    private void onBackPressed() {
        // Acts only while the page is visible and a marker is selected: it unselects the marker,
        // marks it as viewed, and collapses an expanded school sheet. Any other back press
        // finishes the host activity.
        if (getUserVisibleHint() && mMarkerManager != null && mMarkerManager.hasSelectedMarker()) {
            Marker viewedMarker = mMarkerManager.getSelectedMarker();
            mMarkerManager.unselectMarker(true);
            mMarkerManager.setmIsMapClick(true);
            mMarkerManager.setMarkerAsPreviouslyViewed(viewedMarker);
            if (mSchoolBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                mSchoolBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                hideList();
            }
        } else {
            requireActivity().finish();
        }
    }

    private void showListViewFragment() {
        // Any on-screen notification is dismissed, and a copy of the fragment arguments travels
        // with the toggle broadcast so the list view starts with the same inputs.
        if (mNotification != null) {
            mNotification.dismiss();
        }
        Bundle extras = new Bundle();
        if (getArguments() != null) {
            extras.putAll(getArguments());
        }
        Intent toggleSwitch = new Intent("broadcast_toggle");
        toggleSwitch.putExtras(extras);
        LocalBroadcastManager.getInstance(requireContext()).
                sendBroadcast(toggleSwitch);
    }

    @Override
    protected int getActionBarTitle() {
        return 0; // Don't show the action bar title on the search map fragment
    }

    @Override
    protected String getScreenName() {
        return "Search Map Tab";
    }


    private void updateActionBarText(String actionBarTitle) {
        if (getActivity() != null && getContext() != null) {
            // The title is not set here but broadcast, with the text in the extra of the same
            // name. A null text is sent as is.
            Intent intent = new Intent("search_location_by_name");
            intent.putExtra("search_location_by_name", actionBarTitle);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    @Override
    protected void onVisibleClustersChanged(GoogleMap map) {
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        int zoom = (int) Math.floor(map.getCameraPosition().zoom);

        // Only a complete load of the visible tiles counts. It enables title updates on user pans
        // and hides the progress bar.
        if (mMarkerManager.areAllVisibleTilesLoaded(bounds, zoom)) {
            mUpdateTitleOnCameraChange = true;
            mMapLoadingProgressBar.setVisibility(View.GONE);

            // With no marker in view, an empty-area notice is shown and the save bar is set to
            // state 0. After 1000 ms the notice is dismissed if the parent fragment is not
            // visible. When markers are present, any notice is dismissed.
            if (!mMarkerManager.hasMarkerInBounds(bounds)) {
                mNotification = GFMinimalNotification.make(requireActivity().findViewById(R.id.coordinator_layout),
                        R.string.no_listing_map_text, -2);
                mNotification.show();

                new Handler().postDelayed(() -> {
                    if (getParentFragment() != null && !getParentFragment().getUserVisibleHint()) {
                        if (mNotification != null && mNotification.isShown()) {
                            mNotification.dismiss();
                        }
                    }
                }, 1000);
                ((MainActivity) requireActivity()).getSaveSearchBar().setState(0);
            } else if (mNotification != null) {
                mNotification.dismiss();
            }
        }
    }


    @Override
    protected void onNewClustersResultAvailable(
            RPMapInventoryCluster response, int cols, int rows, int zoom, int tileOffset) {
        super.onNewClustersResultAvailable(response, cols, rows, zoom, tileOffset);

        // In saved-polygon mode, progress is not shown. Otherwise the bar becomes determinate and
        // shows the share of visible tiles loaded at the floored zoom.
        if (!mMarkerManager.isSavedSearchPolygonMode()) {
            mMapLoadingProgressBar.setIndeterminate(false);
            mMapLoadingProgressBar.setVisibility(View.VISIBLE);
            mMapLoadingProgressBar.setProgress(
                    mMarkerManager.getProgressOfVisibleTilesLoaded(
                            getMap().getProjection().getVisibleRegion().latLngBounds, (int) Math.floor(getMap().getCameraPosition().zoom)));
        }

    }

    /**
     * Registered as a field initializer, because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> mCreateAlertOrSearchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // A returned saved search is wrapped in a new RPActivity with first argument
                    // 0, type "saved_search", and a single disabled alert before being saved.
                    if (result.getData().hasExtra("saved_search")) {
                        RPSavedSearch savedSearch = result.getData().getParcelableExtra("saved_search");
                        RPActivity alert = new RPActivity(
                                0,
                                savedSearch.getTitle(),
                                "saved_search",
                                savedSearch,
                                new ArrayList<>());

                        List<RPAlert> rpAlerts = new ArrayList<>();
                        rpAlerts.add(new RPAlert.Builder().setEnabled(false).build());
                        alert.setAlerts(rpAlerts);

                        RPSaveSearchBar saveSearchBar = ((MainActivity) requireActivity()).getSaveSearchBar();
                        // The content view is included in the screenshot only while drawing or
                        // with a selected marker. Otherwise, or when either manager is missing,
                        // only the map is captured.
                        if (mPolygonCaptureManager == null || mMarkerManager == null) {
                            saveSearchBar.captureMapScreenshotAndSave(getMap(), null, alert);
                        } else {
                            saveSearchBar.captureMapScreenshotAndSave(getMap(),
                                    mPolygonCaptureManager.isCaptureEnabled() || mMarkerManager.hasSelectedMarker() ? mMapContentView : null, alert);
                        }
                    } else if (result.getData().hasExtra("activity")) {
                        RPActivity activity = result.getData().getParcelableExtra("activity");

                        RPSaveSearchBar saveSearchBar = ((MainActivity) requireActivity()).getSaveSearchBar();
                        if (mPolygonCaptureManager == null || mMarkerManager == null) {
                            saveSearchBar.captureMapScreenshotAndSave(getMap(), null, activity);
                        } else {
                            saveSearchBar.captureMapScreenshotAndSave(getMap(),
                                    mPolygonCaptureManager.isCaptureEnabled() || mMarkerManager.hasSelectedMarker() ? mMapContentView : null, activity);
                        }
                    }
                }
            });


    /**
     * Public entry point for results that reach the parent fragment, such as the filters screen
     * started with code 6.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 6: {
                if (resultCode == Activity.RESULT_OK) {
                    mHasFiltersBeenApplied = true;

                    // The polygon list stays null unless capture is active. The save bar is
                    // refreshed only when a search location exists.
                    if (getMap() != null
                            && getMap().getProjection() != null) {
                        List<RPSavedSearch.LatLngList> polygonPointsList = null;
                        if (mPolygonCaptureManager.isCaptureEnabled()) {
                            polygonPointsList = new ArrayList<>();

                            for (Polygon polygon : mPolygonCaptureManager.getPolygons()) {
                                RPSavedSearch.LatLngList latLngPoints = new RPSavedSearch.LatLngList();
                                latLngPoints.setPolygonPoints(polygon.getPoints());
                                polygonPointsList.add(latLngPoints);
                            }
                        }

                        if (mSearchManager != null && mSearchManager.getSearchLocation() != null) {
                            ((MainActivity) requireActivity()).getSaveSearchBar().setSearchMapData(mSearchManager.getSearchLocation(),
                                    RPSavedSearch.TYPE_MAP,
                                    getMap().getCameraPosition().target,
                                    getMap().getCameraPosition().zoom,
                                    mSearchManager.generateFiltersObject(), polygonPointsList);
                        }
                    }

                }
                break;
            }

            case 19:
                if (resultCode == Activity.RESULT_OK) {
                    // The intent is always parked. A my_location flag switches to the
                    // device-location flow. An intent with from_pdp is applied at once, and any
                    // other waits for the next handleMapUpdates pass.
                    mPendingLocationChangeIntent = data;
                    if (data.getBooleanExtra("my_location", false)) {
                        onLocationButtonClicked();
                    } else {
                        if (mPendingLocationChangeIntent != null && mPendingLocationChangeIntent.hasExtra("from_pdp")) {
                            handleMapUpdates();
                        }
                    }
                }
                break;

            case 33: {
                // Same handling as request code 33 in onActivityResult.
                if (resultCode == Activity.RESULT_OK) {
                    LocationRequest mLocationRequest = LocationHelper.checkForLocationRequest();
                    LocationHelper.startLocationUpdates(mFusedLocationClient, mLocationRequest, locationCallback);
                }
                break;
            }


        }
    }

    /**
     * Built by initLocationUpdatesCallBack. It stays null until the location button has been
     * pressed.
     */
    private LocationCallback locationCallback;

    // Get the user's location
    public void onLocationButtonClicked() {
        mTrackingUtil.trackMapCurrentLocation();
        // The callback is built first, so a later request code 33 can start updates with it.
        initLocationUpdatesCallBack();

        if (getMap() != null) {
            mMyLocationEnabled = true;
            // The layer is turned on only when fine or coarse permission is already granted. The
            // flag is set either way.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getMap().setMyLocationEnabled(mMyLocationEnabled);
            }
        }
        animateMapToUserLocation();
    }

    private void initLocationUpdatesCallBack() {
        // Handle the first location update and stop further updates
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // The loop body runs at most once. It handles the first fix, stops updates, and
                // breaks. An empty result does nothing.
                for (Location location : locationResult.getLocations()) {
                    onLocationAvailable(location);
                    LocationHelper.stopLocationUpdates(mFusedLocationClient, locationCallback);
                    break;
                }
            }
        };
    }

    private void onMapTypeChanged(boolean isHybrid) {
        if (getMap() != null) {
            // The toggle is on for hybrid and off for normal. The preference stores the map's
            // actual type afterwards, and both managers are told so they can restyle.
            if (isHybrid) {
                getMap().setMapType(GoogleMap.MAP_TYPE_HYBRID);
                mTrackingUtil.trackMapTypeSatelliteClick();
            } else {
                getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mTrackingUtil.trackMapTypeStandardClick();
            }

            mGeneralPreferences.setMapType(getMap().getMapType());

            mMarkerManager.onMapTypeUpdated();
            mPolygonCaptureManager.onMapTypeUpdated();
        }
    }

    public void onLocationAvailable(final Location location) {
        // The device position is reverse-geocoded to a city name. That name and the coordinates
        // are used to look up a matching location.
        GeocoderUtils.getCityFromLatLng(getActivity(), (currentLocation, cityName) -> {
            mService.getLocations(cityName,
                    (float) currentLocation.getLatitude(),
                    (float) currentLocation.getLongitude(), null, null, 1
            )
                    .enqueue(new Callback<RPResultPage<RPLocation>>() {

                        @Override
                        public void onResponse(Call<RPResultPage<RPLocation>> call, Response<RPResultPage<RPLocation>> response) {
                            // A null body, null results or an empty list all go to onFailure.
                            // Otherwise only the first result is used.
                            boolean isError = response.body() == null || response.body().getResults() == null || response.body().getResults().isEmpty();
                            if (mSearchManager != null && !isError) {
                                RPLocation rpLocation = response.body().getResults().get(0);
                                if (rpLocation.getName() != null) {
                                    rpLocation.setDisplayName(rpLocation.getName());
                                }
                                // The first result becomes both the previous and the current
                                // search location. The shape zoom-out flag is true only when both
                                // a location type and a shape URL exist. The camera moves to the
                                // device position, not to the result's centre.
                                mSearchManager.setIsSchoolSearchLocation(rpLocation.getLocationType() != null && rpLocation.getLocationType() == RPLocationType.SCHOOL);
                                mSearchManager.setLocationShapeZoomout(rpLocation.getLocationType() == null || rpLocation.getShapeUrl() == null ? false : true);
                                mSearchManager.setSchoolSearchLocation(null);
                                mSearchManager.setTarget(rpLocation.getLatLngBounds().getCenter());

                                mSearchManager.setIsAddressGeocoded(false);
                                mSearchManager.setPreviousSearchLocation(rpLocation);
                                mSearchManager.setSearchLocation(rpLocation);
                                moveMapToLocation(location);
                            } else {
                                onFailure(call, new Throwable());
                            }
                        }

                        @Override
                        public void onFailure(Call<RPResultPage<RPLocation>> call, Throwable t) {
                            // Failures are shown only while the activity exists and is not
                            // destroyed.
                            if (getActivity() == null) {
                                return;
                            }
                            if (requireActivity().isDestroyed()) {
                                return;
                            }
                            onLocationUnavailable();
                        }
                    });
        }, location);

        // The progress notice is dismissed and its id reset as soon as the lookup has been handed
        // to the geocoder.
        if (mNotification != null) {
            mNotification.dismiss();
        }
        mFeedbackBarCurrentMessageId = 0;
    }

    public void onLocationUnavailable() {
        displayLocationNotAvailable();
    }

    final void moveMapToLocation(Location location) {
        if (getMap() != null) {
            // Marked as forced, so onCameraChange takes the title from the newly set search
            // location.
            mForcedMapMove = true;
            getMap().moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()),
                            DEFAULT_USER_LOCATION_ZOOM));
        }
    }


    public void callLastKnownLocation() {
        try {
            // Permission is checked again here because this method is public. The progress notice
            // is shown before the settings check. Any exception is only printed.
            if (!LocationHelper.isLocationPermissionEnabled(getActivity())) {
                requestLocationPermissions();
                return;
            }
            displayLocationInProgress();
            enableDeviceLocationPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableDeviceLocationPermissions() {
        LocationRequest mLocationRequest = LocationHelper.checkForLocationRequest();
        // getLastLocation is passed as the callback of the location-settings check.
        LocationHelper.checkForLocationSettings(getActivity(), mLocationRequest, () -> getLastLocation());
    }

    private Location mLastLocation;

    private void getLastLocation() {
        // The Activity-bound listener is removed by Play services when that activity stops. A null
        // result, which means no cached fix, is treated as unavailable.
        mFusedLocationClient.getLastLocation().addOnCompleteListener(requireActivity(),
                task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        mLastLocation = task.getResult();
                        onLocationAvailable(mLastLocation);
                    } else {
                        onLocationUnavailable();
                    }
                });
    }

    private void saveActivity(RPActivity activity) {
        mService.createActivity(activity)
                .enqueue(new Callback<RPActivity>() {
                    @Override
                    public void onResponse(Call<RPActivity> call, Response<RPActivity> response) {
                        // A non-2xx HTTP response follows the same path as a network failure.
                        if (!response.isSuccessful()) {
                            onFailure(call, new Throwable());
                            return;
                        }
                        if (!isDetached() && getActivity() != null) {
                            // Success shows the tooltip as if filters were applied, then puts the
                            // save bar in state 2.
                            onSearchBarSaveSuccess(true);
                            ((MainActivity) getActivity()).getSaveSearchBar().setState(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<RPActivity> call, Throwable t) {
                        if (!isDetached() && getActivity() != null) {
                            GFMinimalNotification.make(requireView(), R.string.alert_create_error, 0, 2).show();
                        }
                    }
                });
    }

    private final BroadcastReceiver mTabInitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setupFloatingActionButton();
        }
    };

    private final BroadcastReceiver mSavedSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both guards skip the broadcast entirely when the fragment cannot reach its activity.
            if (isDetached())
                return;

            if (getActivity() == null)
                return;

            RPSavedSearch savedSearch = null;
            // A saved_search extra sets filters directly. An activity with alerts sets filters
            // from the activity, otherwise from its details, and its details then drive the
            // camera.
            if (intent.hasExtra("saved_search")) {
                savedSearch = intent.getParcelableExtra("saved_search");
                mSearchManager.setFiltersFromSavedSearch(savedSearch);
            } else if (intent.hasExtra("activity")) {
                RPActivity activity = intent.getParcelableExtra("activity");

                if (activity.getAlerts() != null && !activity.getAlerts().isEmpty()) {
                    mSearchManager.setFiltersFromActivity(activity);
                } else {
                    mSearchManager.setFiltersFromSavedSearch(activity.getDetails());
                }
                savedSearch = activity.getDetails();
            }

            if (getMap() != null) {
                if (savedSearch != null) {

                    // A saved search with polygons clears the map, ignores the next camera change,
                    // draws the polygons, animates to them, and runs the search itself.
                    if (savedSearch.getPolygons() != null && !savedSearch.getPolygons().isEmpty()) {
                        // Polygon-mode has been activated. Alter UI  (zoom to location)
                        mMarkerManager.setIsSavedSearchPolygonMode(true);
                        getMap().clear();
                        mIgnoreFirstCameraChange = true;
                        mDidLaunchSavedPolygonSearch = true;

                        if (getMap().getCameraPosition().zoom > 9)
                            mMarkerManager.hideAllMarkers();

                        CameraUpdate polygonCameraUpdate = mPolygonCaptureManager.getCameraPositionForSavedPolygonSearchAndDrawPolygons(savedSearch);
                        if (polygonCameraUpdate != null) {
                            getMap().animateCamera(polygonCameraUpdate);
                        }
                        // Auto perform the search.
                        LatLngBounds boundingBox = mPolygonCaptureManager.calculateBoundingBoxForSavedPolygonSearch(savedSearch);
                        // Min and max make the corner order irrelevant. For example, corners at
                        // (40.8, -73.9) and (40.7, -74.0) give "-74.0,40.7,-73.9,40.8" as west,
                        // south, east, north.
                        Double swLng = Math.min(boundingBox.southwest.longitude, boundingBox.northeast.longitude);
                        Double swLat = Math.min(boundingBox.southwest.latitude, boundingBox.northeast.latitude);
                        Double neLng = Math.max(boundingBox.southwest.longitude, boundingBox.northeast.longitude);
                        Double neLat = Math.max(boundingBox.southwest.latitude, boundingBox.northeast.latitude);
                        String commaSeparatedSearchBounds = TextUtils.join(",", new Double[]{swLng, swLat, neLng, neLat});
                        int mapZoomLevel = 1;
                        int mapBoxZoomLevel = 1000;

                        Call<RPListings> call = mService.searchFromProjection(commaSeparatedSearchBounds, mapZoomLevel, mapBoxZoomLevel, null, "srp", mSearchManager.generateFiltersObject().toHashMap());

                        call.enqueue(new Callback<RPListings>() {

                            @Override
                            public void onResponse(Call<RPListings> call, Response<RPListings> response) {
                                if (isDetached() || getActivity() == null) {
                                    return;
                                }
                                // The camera change caused by the replay is ignored. The results
                                // are filtered to the drawn polygons before fillAndShowList shows
                                // them.
                                mIgnoreFirstCameraChange = true;
                                mPreviousCameraPosition = getMap().getCameraPosition();

                                if (response.body() != null) {
                                    mPolygonCaptureManager.filterClusters(response.body().getInventory(), mMarkerManager, inventoryList -> {
                                        if (isDetached() || getActivity() == null) {
                                            return;
                                        }

                                        mMapLoadingProgressBar.setVisibility(View.GONE);
                                        fillAndShowList(false, inventoryList);
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Call<RPListings> call, Throwable t) {
                                if (getActivity() == null) {
                                    return;
                                }

                                // A failed replay only hides the progress bar. The polygons stay
                                // drawn.
                                mMapLoadingProgressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        // Without polygons, the camera animates to the saved north-east and
                        // south-west corners. The area layers and the school marker are cleared
                        // before redrawing.
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(savedSearch.getNorthEastPosition())
                                .include(savedSearch.getSouthWestPosition()).build();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
                        getMap().animateCamera(cameraUpdate);
                        RPLocation rpLocation = savedSearch.getLocation();
                        mMarkerManager.clearLayers();

                        if (schoolMarker != null) {
                            schoolMarker.remove();

                        }
                        if (rpLocation != null) {

                            // A school id forces a new school search, with the cached school
                            // cleared. Otherwise the shape is fetched when a URL exists.
                            if (rpLocation.getSchoolId() != null) {
                                mSearchManager.setIsSchoolSearchLocation(true);
                                mSearchManager.setSchoolSearchLocation(null);
                                String strSchoolId = String.valueOf(rpLocation.getSchoolId());
                                schoolSearch(strSchoolId);
                            } else if (rpLocation.getShapeUrl() != null) {
                                mService.geoJson(rpLocation.getShapeUrl())
                                        .enqueue(new GeoJsonCallback());
                            }

                        }
                    }
                } else if (intent.hasExtra("activity")) {
                    // Reached only when the activity has no details. The camera moves only if
                    // details are present.
                    RPActivity activity = intent.getParcelableExtra("activity");

                    mSearchManager.setFiltersFromActivity(activity);
                    if (activity.getDetails() != null) {
                        LatLngBounds bounds = new LatLngBounds.Builder()
                                .include(activity.getDetails().getNorthEastPosition())
                                .include(activity.getDetails().getSouthWestPosition()).build();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
                        getMap().animateCamera(cameraUpdate);
                    }
                }
            }
        }
    };
}
