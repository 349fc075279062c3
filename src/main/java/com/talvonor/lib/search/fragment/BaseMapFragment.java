/*
 * Runs the map screen of the search feature: a Google Map that fetches listing clusters or city
 * markers for the visible tiles, a bottom list of listings synced with the selected marker, a
 * school detail sheet with its boundary shape, and the email, call, tour and favorite actions
 * started from list cells. Tile providers never draw anything; the map asks them for tiles, and
 * they turn each new tile into a cluster or city request. A per-provider state counter plus
 * mLastZoomLevel lets late responses be dropped after the zoom changes. Camera, marker and
 * bottom-sheet callbacks share flags such as mIgnoreFirstCameraChange and mPreviousCameraPosition,
 * so a programmatic camera move can be told apart from a user pan and the view can be restored
 * later. MarkerManager and PolygonCaptureManager are created lazily in handleMapUpdates once the
 * map is ready, and most callbacks assume they exist.
 */
package com.talvonor.lib.search.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.instantapps.InstantApps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.talvonor.lib.R;
import com.talvonor.lib.RPLogger;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.lib.notification.GFMinimalNotification;
import com.talvonor.lib.search.activity.MainActivity;
import com.talvonor.lib.search.adapter.ListingAdapter;
import com.talvonor.lib.search.adapter.MapListingAdapter;
import com.talvonor.lib.search.util.MarkerManager;
import com.talvonor.lib.search.util.OnMarkerSelectedListener;
import com.talvonor.lib.search.util.PolygonCaptureManager;
import com.talvonor.lib.search.widget.RPBottomSheetBehavior;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.MapListGridLayoutManager;
import com.talvonor.lib.util.MapRecyclerViewEdgeItemItemDecoration;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.OnItemClickListener;
import com.talvonor.lib.util.PixelUtil;
import com.talvonor.lib.view.RPRecyclerView;
import com.talvonor.networking.model.RPCategoryType;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPGeoJSON;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPLocationType;
import com.talvonor.networking.model.RPMapInventoryCluster;
import com.talvonor.networking.model.RPMessage;
import com.talvonor.networking.model.RPResultPage;
import com.talvonor.networking.model.RPSchool;
import com.talvonor.networking.model.RPSearchResult;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract base for the search map screen; subclasses supply onVisibleClustersChanged and may
 * override performingNewSearch and onListDismissed. The class listens to the map, its markers,
 * polygon capture, list cells and dialogs. mMarkerManager, mPolygonCaptureManager and mAdapter
 * hold the shared state, and each remote callback checks isDetached() or getActivity() before it
 * touches views.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseMapFragment extends SimpleMapFragment implements GoogleMap.OnCameraChangeListener,
        OnItemClickListener, GoogleMap.OnMapClickListener,
        OnMarkerSelectedListener, ListingAdapter.OnInventoryFavoriteStatusChangeListener, PolygonCaptureManager.PolygonCaptureListener,
        ListingAdapter.OnEmailSelectedListener, ListingAdapter.OnScheduleATourListener, ListingAdapter.OnRequestTourListener,
        ListingAdapter.OnCallSelectedListener, DialogInterface.OnDismissListener {

    protected static final int MIN_ZOOM_LEVEL_TO_ENABLE_DRAW = 11;
    /**
     * Zoom boundary between the two overlays. Whole zoom levels below 9 show city markers from the
     * city tile provider; 9 and above show inventory clusters from the data tile provider.
     * onMarkerSelected zooms to 10 when a city fit lands at 9 or below.
     */
    protected static final int MAX_CITY_MARKERS_ZOOM_LEVEL = 9;
    public static final String SEARCH_LOCATION ="search_location";
    private static final String TAG = "BaseMapFragment";
    /**
     * Request code for the CALL_PHONE permission prompt in checkPhonePermission;
     * onRequestPermissionsResult matches it to show the granted or denied notice.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Floor of the zoom used by the last setupTileOverlay call, or -1 before the first one.
     * Cluster and city responses are shown only when their zoom equals this value, so replies for
     * a level the user has left are dropped.
     */
    private int mLastZoomLevel = -1;

    /**
     * School picked by schoolSearch; prepareSchoolInfoWindow, ensureSelectedSchoolMarkerVisible
     * and handleSchoolMarker read it, and each of them skips its work while it is null.
     */
    protected RPSchool rpSchoolmain;
    Context mContext;
    /**
     * Set by handleMapUpdates when it runs before the map is ready, so onMapReady replays it once
     * and clears the flag.
     */
    public boolean mLoadOnMapReady;
    RecyclerView mListView;
    ToggleButton mMapType;
    //For school view
    View schoolBottomSheet;
    TextView mSchoolName;
    TextView mSchoolAddress;
    TextView mSchoolType;
    TextView mRating;
    TextView mRatingDesc;
    TextView mGreatSchools;
    LinearLayout mSchoolRatingLayout;
    View mSearchThisArea;
    TextView mNoRating;
    /**
     * Bottom listing adapter, created in onActivityCreated only when the list view exists; many
     * methods dereference it after that point.
     */
    private MapListingAdapter mAdapter = null;
    /**
     * Overlay options around LovelyTileProvider. The same provider instance is reused each time
     * the overlay is added, so its request cache and state counter survive between zoom changes.
     */
    private TileOverlayOptions mDataClustersTileOverlayOptions = null;
    /**
     * Overlay options around LovelyCityTileProvider; used only below MAX_CITY_MARKERS_ZOOM_LEVEL.
     */
    private TileOverlayOptions mCityClustersTileOverlayOptions = null;
    /**
     * Debounce after cluster results. Each result in onNewClustersResultAvailable cancels and
     * reposts this with a 500 ms delay, so onVisibleClustersChanged runs once, 500 ms after the
     * last tile reply in a burst, and not once per tile.
     */
    private final Runnable mNoTileLoadedTimeout = () -> {
        if (isDetached() || getActivity() == null) {
            return;
        }
        RPLogger.d(TAG, "No loading tile - check if visible clusters");
        onVisibleClustersChanged(getMap());
    };
    /**
     * Null until handleMapUpdates runs with a ready map. Camera, click and scroll callbacks call
     * it without a null check, so they rely on that order.
     */
    protected MarkerManager mMarkerManager = null;
    /**
     * Created with mMarkerManager in handleMapUpdates; while its capture is enabled, camera
     * changes stop fetching and marker taps only scroll the list.
     */
    protected PolygonCaptureManager mPolygonCaptureManager;
    /**
     * Set just before a programmatic camera move so the next onCameraChange still refreshes
     * visible clusters but skips setupTileOverlay and the search-this-area toggle; onCameraChange
     * clears it on first use.
     */
    protected boolean mIgnoreFirstCameraChange = false;
    protected boolean mHasFiltersBeenApplied = false;
    /**
     * Handler on the thread that creates the fragment; it carries only the no-tile timeout.
     */
    protected final Handler mHandler = new Handler();
    /**
     * Read by onCameraChange and setupTileOverlay. When true, markers are cleared without the flag
     * that clearMarkers normally gets, and the polygon capture is cleared on a data-level refresh.
     */
    protected boolean mForcedMapMove = false;
    /**
     * Cleared by GeoJsonCallback before it zooms to a location shape.
     */
    protected boolean mUpdateTitleOnCameraChange = false;
    /**
     * True while a marker is selected or polygon capture is on, false after a plain camera change.
     */
    protected boolean mIgnoreTitleUpdateOnCameraChange = false;
    private ScrollListener mScrollListener;
    private LinearSnapHelper mSnapHelper;
    /**
     * Camera to return to when the list or school sheet closes. It is filled by fillAndShowList
     * and onPolygonCaptureApplied, and consumed and nulled by onMarkerUnselected and
     * onSchoolMarkerUnselected.
     */
    protected CameraPosition mPreviousCameraPosition;
    protected RPBottomSheetBehavior mSchoolBottomSheetBehavior;
    /**
     * Options of the last school marker; handleSchoolMarker reuses them to add the marker again
     * after city markers clear the map.
     */
    protected MarkerOptions markerOptions;
    protected Marker schoolMarker;
    /**
     * Boundary layer of the searched location or school from GeoJsonCallback; it is re-added at
     * city zoom and nulled when a new location marker is chosen.
     */
    protected GeoJsonLayer shapeLayer;
    /**
     * Feedback bar that is dismissed when cluster or city results arrive.
     */
    protected GFMinimalNotification mNotification;

    /**
     * Builds both overlay options once per fragment instance, so the tile providers outlive view
     * recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mDataClustersTileOverlayOptions = new TileOverlayOptions().tileProvider(new LovelyTileProvider());
        mCityClustersTileOverlayOptions = new TileOverlayOptions().tileProvider(new LovelyCityTileProvider());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the activity's inflater with attachToRoot false; the fragment container
        // adds the returned view.
        return getActivity().getLayoutInflater().inflate(R.layout.map_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the listing list as a snapping horizontal carousel inside a bottom sheet, then
        // sets up the school sheet. Both sheets report state changes back into marker and camera
        // handling.
        mListView = (RecyclerView) view.findViewById(R.id.listings_listview);
        mMapType = (ToggleButton) view.findViewById(R.id.map_type_selector);
        mSearchThisArea = view.findViewById(R.id.search_this_area);
        // The snap helper makes each swipe settle on one card; ScrollListener uses findSnapView to
        // decide which listing, and so which marker, is current.
        mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(mListView);
        mScrollListener = new ScrollListener();
        mListView.addOnScrollListener(mScrollListener);
        // Edge padding is the cell padding dimension divided by 2.2 and truncated, so a 22 px
        // dimension gives 10 px.
        mListView.addItemDecoration(new MapRecyclerViewEdgeItemItemDecoration((int)
                (getResources().getDimensionPixelSize(R.dimen.map_list_cell_padding) / 2.2)));

        if (mListView != null) {
            // Expanding the sheet keeps the selected cluster or polygon visible above it.
            // Collapsing it outside polygon capture empties the adapter when no marker is
            // selected, then unselects any marker.
            RPBottomSheetBehavior.from(mListView).setBottomSheetCallback(new RPBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (!isDetached() && getActivity() != null) {
                        if (newState == RPBottomSheetBehavior.STATE_EXPANDED) {
                            ensureSelectedClusterVisible();
                        } else if (newState == RPBottomSheetBehavior.STATE_COLLAPSED) {
                            // hasSelectedMarker is read before unselectMarker, because after
                            // unselecting it would always report false and the adapter would
                            // always be cleared.
                            if (!mPolygonCaptureManager.isCaptureEnabled()) {
                                if (!mMarkerManager.hasSelectedMarker()) {
                                    mAdapter.clear();
                                }
                                mMarkerManager.unselectMarker(true);
                            }
                            onListDismissed();
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        //Starts - For School View
        schoolBottomSheet = view.findViewById(R.id.bottom_sheet);
        // The school sheet uses the same behavior class; a peek height of 0 makes the collapsed
        // state fully hidden, so it only shows when expanded in code.
        mSchoolBottomSheetBehavior = RPBottomSheetBehavior.from(schoolBottomSheet);
        mSchoolBottomSheetBehavior.setState(RPBottomSheetBehavior.STATE_COLLAPSED);
        mSchoolBottomSheetBehavior.setPeekHeight(0);

        // The rating views come from the search module's R class and the no-rating text from the
        // library's R class, so each id must exist in the layout where it is looked up.
        mRating = (TextView) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.textview_school_rating);
        mRatingDesc = (TextView) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.textview_school_rating_desc);
        mGreatSchools = (TextView) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.great_schools_textview_title);
        mSchoolName = (TextView) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.textview_school_name);
        mSchoolAddress = (TextView) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.textview_school_address);
        mSchoolType = (TextView) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.textview_school_type);
        mSchoolRatingLayout = (LinearLayout) schoolBottomSheet.findViewById(com.talvonor.lib.search.R.id.school_rating_layout);
        mNoRating = (TextView) schoolBottomSheet.findViewById(R.id.no_rating_text);
        // An empty click listener makes the sheet clickable, so taps on it are consumed and do not
        // fall through to the map as map clicks.
        schoolBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // On expand, the rating card is filled from rpSchoolmain and the camera shifts so the
        // school sits above the sheet; on collapse the subclass hook runs.
        mSchoolBottomSheetBehavior.setBottomSheetCallback(new RPBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (!isDetached() && getActivity() != null) {
                    if (newState == RPBottomSheetBehavior.STATE_EXPANDED) {
                        prepareSchoolInfoWindow();
                        ensureSelectedSchoolMarkerVisible();
                    } else if (newState == RPBottomSheetBehavior.STATE_COLLAPSED) {
                        onListDismissed();
                    }
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

    }

    /**
     * Styles the rating badge by changing the layout's background, which must be a
     * GradientDrawable, and fills the text. A null val shows "NR" and "No Rating". The
     * product_flavor string picks variant-specific wording and which of the two description views
     * is visible.
     */
    public void setItemTextAndColor(int bgColor, int borderColor, int strokeWidth, String val) {
        GradientDrawable gradientDrawable = (GradientDrawable) mSchoolRatingLayout.getBackground();
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setStroke(strokeWidth, borderColor);
        // In the null branch only the "rent" flavor switches views; other flavors keep whichever
        // views a previous call left visible.
        if(val == null) {
            mRating.setText("NR");
            mRatingDesc.setText("No Rating");
            if(mContext.getResources().getString(R.string.product_flavor).equals("rent")){
                mRatingDesc.setVisibility(View.GONE);
                mNoRating.setVisibility(View.VISIBLE);
            }
        } else {
            mNoRating.setVisibility(View.GONE);
            mRatingDesc.setVisibility(View.VISIBLE);
            mRating.setText(val);
            // Only the "ag" flavor passes the rating into the description format string; others
            // use the string without arguments.
            if(mContext.getResources().getString(R.string.product_flavor).equals("ag")){
                mRatingDesc.setText(mContext.getResources().getString(R.string.school_rating_desc,val));
            } else {
                mRatingDesc.setText(mContext.getResources().getString(R.string.school_rating_desc));
            }

        }
    }

    /**
     * Switch text and colors based on rating
     */
    public void prepareSchoolInfoWindow () {
        // Outline width of the badge: 3 dp converted to pixels for the current density.
        int strokeWidth;

        if (rpSchoolmain != null) {
            strokeWidth = PixelUtil.dpToPx(getContext(), 3);
            if (rpSchoolmain.getRating() != null) {
                // Math.round on the Float rating gives the nearest whole number, so 3.4 becomes 3
                // (low band) and 3.5 becomes 4 (middle band).
                Integer rating = Math.round(rpSchoolmain.getRating());
                // Bands are up to 3, 4 to 7, and 8 to 10. A rounded value above 10 matches none,
                // so the badge keeps its previous colors and text while the name, address and type
                // below are still updated.
                if (rating <= 3) {
                    setItemTextAndColor(ContextCompat.getColor(mContext, R.color.school_1to3_rating_fill_color),
                            ContextCompat.getColor(mContext, R.color.school_1to3_rating_stroke_color),
                            strokeWidth, rating.toString());
                    mRating.setTextColor(mContext.getResources().getColor(R.color.school_1to3_rating_text_color));
                    mRatingDesc.setTextColor(mContext.getResources().getColor(R.color.school_1to3_rating_text_color));
                    mGreatSchools.setTextColor(mContext.getResources().getColor(R.color.school_1to3_rating_text_color));
                } else if (rating >= 4 && rating <= 7) {
                    setItemTextAndColor(ContextCompat.getColor(mContext, R.color.school_4to7_rating_fill_color),
                            ContextCompat.getColor(mContext, R.color.school_4to7_rating_stroke_color),
                            strokeWidth, rating.toString());
                    mRating.setTextColor(mContext.getResources().getColor(R.color.school_4to7_rating_text_color));
                    mRatingDesc.setTextColor(mContext.getResources().getColor(R.color.school_4to7_rating_text_color));
                    mGreatSchools.setTextColor(mContext.getResources().getColor(R.color.school_4to7_rating_text_color));
                } else if (rating >= 8 && rating <= 10) {
                    setItemTextAndColor(ContextCompat.getColor(mContext, R.color.school_8to10_rating_fill_color),
                            ContextCompat.getColor(mContext, R.color.school_8to10_rating_stroke_color),
                            strokeWidth, rating.toString());
                    mRating.setTextColor(mContext.getResources().getColor(R.color.school_8to10_rating_text_color));
                    mRatingDesc.setTextColor(mContext.getResources().getColor(R.color.school_8to10_rating_text_color));
                    mGreatSchools.setTextColor(mContext.getResources().getColor(R.color.school_8to10_rating_text_color));
                }
            } else {
                // A missing rating uses the no-rating palette and a null value, which makes
                // setItemTextAndColor show the "NR" text.
                setItemTextAndColor(ContextCompat.getColor(mContext, R.color.school_no_rating_fill_color),
                        ContextCompat.getColor(mContext, R.color.school_no_rating_stroke_color),
                        strokeWidth, null);
            }
            mSchoolName.setText(rpSchoolmain.getName());
            // Address is "line, city, state zip"; getSchoolAddress() is dereferenced four times
            // with no null check, so it must be present.
            mSchoolAddress.setText(rpSchoolmain.getSchoolAddress().getDeliveryLine() + ", " +
                    rpSchoolmain.getSchoolAddress().getCity() + ", " +
                    rpSchoolmain.getSchoolAddress().getState() + " " +
                    rpSchoolmain.getSchoolAddress().getZip());
            mSchoolType.setText(getSchoolInfoString(rpSchoolmain));
        }
    }

    /**
     * Generate Grade and Category info string
     */
    public String getSchoolInfoString(RPSchool school) {
        // Joins type, grade and class types with " | ", and the class types with ", ", skipping
        // absent parts. For example, type "Public", grade "K-5" and class types [A, B] give
        // "Public | K-5 | A, B". With no type, the text starts at the grade with no leading
        // separator.
        StringBuilder schoolInfo = new StringBuilder();
        if (school.getType() != null) {
            schoolInfo.append(school.getType());
        }
        if (school.getGrade() != null) {
            if (schoolInfo.length() > 0) {
                schoolInfo.append(" | ");
            }
            schoolInfo.append(school.getGrade());
        }
        // getClassTypes() is called without a null check, so it must return a list, possibly
        // empty.
        if (school.getClassTypes().size() > 0) {
            if (schoolInfo.length() > 0) {
                schoolInfo.append(" | ");
            }
            int size = school.getClassTypes().size();

            // The comma goes after every element except the last, so [A, B, C] becomes "A, B, C".
            for (int i = 0; i < size; i++) {
                schoolInfo.append(school.getClassTypes().get(i));
                if (i + 1 != size)
                    schoolInfo.append(", ");
            }
        }
        return schoolInfo.toString();
    }
    //Ends

    @Override
    public void onResume() {
        // Map setup runs before super.onResume; if the map is not ready yet, it only sets
        // mLoadOnMapReady and onMapReady finishes the work.
        handleMapUpdates();
        super.onResume();
        if (mAdapter != null) {
            mAdapter.setOnInventoryFavoriteStatusChangeListener(this);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // The click listener and the broadcast receiver are dropped only when a map exists,
        // matching handleMapUpdates, which registers both only once the map is ready.
        GoogleMap map = getMap();
        if (map != null) {
            map.setOnMapClickListener(null);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        }
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mListView != null) {
            mAdapter = new MapListingAdapter(getActivity(), mSearchManager.getInventoryDbHelper(),
                    mPicturesUrlFormatter, mPriceFormatter, mInventoryWrapper, mTrackingUtil, false);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnCallSelectedListener(this);
            mAdapter.setOnEmailSelectedListener(this);
            mAdapter.setmOnScheduleATourListener(this);
            mAdapter.setOnRequestATourListener(this);
            // Stable ids let the list keep view holders across notifyDataSetChanged, so favorite
            // button state and snap position survive refreshes.
            mAdapter.setHasStableIds(true);
            mListView.setAdapter(mAdapter);
            // Keeps three off-screen cards cached so swiping back and forth in the carousel does
            // not rebind them.
            mListView.setItemViewCacheSize(3);
            mListView.setDrawingCacheEnabled(true);
            mListView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4 comes from the in-app contact screen and 21 from listing details or the email
        // chooser. Any other code, including 5 from sign-up, only reaches super.
        switch (requestCode) {
            // On success, a returned "inventory" extra marks that listing as favorited in its
            // visible cell and on the server, and the returned extras are then sent as a lead
            // message that also reports the save.
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.getParcelableExtra("inventory") != null) {
                            RPInventory inventory = (RPInventory) data.getParcelableExtra("inventory");

                            // The position is looked up before the holder because
                            // findViewHolderForAdapterPosition returns null for cards that are not
                            // laid out, in which case only notifyItemChanged refreshes them.
                            int inventoryPosition = mAdapter.getInventoryPosition(inventory);

                            ListingAdapter.Holder listingAdapterHolder = (ListingAdapter.Holder)
                                    mListView.findViewHolderForAdapterPosition(inventoryPosition);

                            if (listingAdapterHolder != null) {
                                listingAdapterHolder.getFavoriteButton().setFavorited(true);
                            }
                            mAdapter.notifyItemChanged(inventoryPosition);
                            onFavoriteStatusChanged(inventory, true, true);
                        }
                        // sendMessage runs whether or not an inventory came back, and always with
                        // shouldAddToFavorites true, which picks the "sent and saved" notice.
                        sendMessage(data.getExtras(), true);
                    }
                } else if (resultCode == 1) {
                    ((MainActivity) getActivity()).mViewPager.setCurrentItem(2);
                }
                break;
            }
            // Result code 1 from either screen switches the main pager to page 2. Marker states
            // are then refreshed from the first fully visible card, or with null when the list is
            // empty or no card is fully visible.
            case 21: {
                if (resultCode == 1) {
                    ((MainActivity) getActivity()).mViewPager.setCurrentItem(2);
                }
                if (mMarkerManager != null) {
                    // -1 is the layout manager's value for no fully visible item; it also stands
                    // in when the list view is missing.
                    int firstVisibleItemPosition = -1;
                    if (mListView != null) {
                        firstVisibleItemPosition = ((GridLayoutManager) mListView.getLayoutManager())
                                .findFirstCompletelyVisibleItemPosition();
                    }
                    if (mAdapter != null && mAdapter.getItemCount() > 0 && firstVisibleItemPosition != -1) {
                        mMarkerManager.refreshMarkersState(mAdapter.getItem(firstVisibleItemPosition), false);
                    } else {
                        mMarkerManager.refreshMarkersState(null, false);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An empty grant array, which the platform gives when the prompt is cancelled, is
                // treated as a denial.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GFMinimalNotification.make(getActivity().findViewById(
                            R.id.coordinator_layout), "Call permission enabled. Select property to call.",
                            0).show();
                } else {
                    GFMinimalNotification.make(getActivity().findViewById(
                            R.id.coordinator_layout), "Call permission must be enabled", 0).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }


    @Override
    protected int getActionBarTitle() {
        return R.string.search;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // While a marker is selected, the camera is following the selection, so no tiles are
        // fetched. The search-this-area button shows only for user moves while the matching sheet
        // (listing or school) is expanded.
        if (mMarkerManager.hasSelectedMarker()) {
            mIgnoreTitleUpdateOnCameraChange = true;
            if (mMarkerManager.getSelectedMarker().getTag() instanceof RPInventory) {
                // mIgnoreFirstCameraChange is read here but not cleared, so a programmatic move
                // during selection keeps the button hidden until a later callback clears the flag.
                if (!mIgnoreFirstCameraChange && RPBottomSheetBehavior.from(mListView).getState() == RPBottomSheetBehavior.STATE_EXPANDED) {
                    mSearchThisArea.setVisibility(View.VISIBLE);
                } else {
                    mSearchThisArea.setVisibility(View.GONE);
                }
            }
            if (mMarkerManager.getSelectedMarker().getTag() instanceof RPSchool) {
                if (!mIgnoreFirstCameraChange && mSchoolBottomSheetBehavior.getState() == RPBottomSheetBehavior.STATE_EXPANDED) {
                    mSearchThisArea.setVisibility(View.VISIBLE);
                } else {
                    mSearchThisArea.setVisibility(View.GONE);
                }
            }
            return;
        }

        mIgnoreTitleUpdateOnCameraChange = false;

        // Polygon capture freezes the cluster set as well; only the search-this-area button
        // reacts.
        if (mPolygonCaptureManager.isCaptureEnabled()) {
            mIgnoreTitleUpdateOnCameraChange = true;
            if (!mIgnoreFirstCameraChange && RPBottomSheetBehavior.from(mListView).getState() == RPBottomSheetBehavior.STATE_EXPANDED) {
                mSearchThisArea.setVisibility(View.VISIBLE);
            } else {
                mSearchThisArea.setVisibility(View.GONE);
            }
            return;
        }

        mIgnoreTitleUpdateOnCameraChange = false;

        RPLogger.d(TAG, String.format(Locale.ENGLISH, "onCameraChange : position %f;%f at zoom %f",
                cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom));
        // Visible clusters are re-evaluated even for ignored moves; only the overlay refresh below
        // is skipped.
        onVisibleClustersChanged(getMap());
        if (mIgnoreFirstCameraChange) {
            mIgnoreFirstCameraChange = false;
            return;
        }
        // Whole zoom level: 9.7 floors to 9, which is the data-cluster side of the boundary.
        final int zoom = (int) Math.floor(cameraPosition.zoom);
        // Runs before the city branch below, so city markers are requested again before the school
        // marker or shape layer is placed on top.
        setupTileOverlay(cameraPosition.zoom, mForcedMapMove);
        if (zoom < MAX_CITY_MARKERS_ZOOM_LEVEL) {

            // Below city zoom, a searched school gets its marker re-added at once; otherwise any
            // location shape is restored.
            if (mSearchManager.isSchoolSearchLocation() && schoolMarker != null) {
                handleSchoolMarker(true, 0);
            } else if (shapeLayer != null) {
                mMarkerManager.addLayerToMap(shapeLayer);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        // Replays a handleMapUpdates call that came before the map was ready, then clears the flag
        // so it runs once.
        if (mLoadOnMapReady) {
            handleMapUpdates();
            mLoadOnMapReady = false;
        }
        mMapType.setVisibility(View.VISIBLE);
        // The toggle is checked for any saved map type other than normal, so satellite and hybrid
        // both show as on.
        mMapType.setChecked(mGeneralPreferences.getMapType() != GoogleMap.MAP_TYPE_NORMAL);
        map.setMapType(mGeneralPreferences.getMapType());
        // Bottom padding equals the height of the tab layout's parent, so map controls and camera
        // fits keep clear of the tabs drawn over the map.
        map.setPadding(0, 0, 0, ((View) ((MainActivity) getActivity()).getTabLayout().getParent()).getHeight());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideList();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Taps only dismiss a selection when the school sheet is hidden. During polygon capture
        // the marker stays selected, but it is still flagged as viewed and the dismiss is tracked.
        if (mSchoolBottomSheetBehavior.getState() == RPBottomSheetBehavior.STATE_COLLAPSED && mMarkerManager.getSelectedMarker() != null) {
            Marker oldMarker = mMarkerManager.getSelectedMarker();
            if (!mPolygonCaptureManager.isCaptureEnabled()) {
                mMarkerManager.unselectMarker(true);
            }
            // The map-click flag is set before the old marker is marked as viewed, so
            // MarkerManager can tell this dismissal apart from one started by the list.
            mMarkerManager.setmIsMapClick(true);
            mMarkerManager.setMarkerAsPreviouslyViewed(oldMarker);

            // Analytics tell a single-listing marker from a cluster marker by MarkerManager's
            // selection mode.
            if (mMarkerManager.isInSingleInventorySelectionMode()) {
                mTrackingUtil.trackMapSingleAnnotationTapToDismiss();
            } else {
                mTrackingUtil.trackMapClusterTapToDismiss();
            }
        }
    }

    /**
     * Called after visible clusters may have changed: on each unignored camera change path and 500
     * ms after the last cluster tile reply.
     */
    protected abstract void onVisibleClustersChanged(GoogleMap map);

    /**
     * Hook run right before markers are cleared for a new tile request round; empty here.
     */
    protected void performingNewSearch() {

    }

    @Override
    protected void onNewClustersResultAvailable(RPMapInventoryCluster result, int tileX, int tileY, int zoom, int requestedState) {
        // Results can arrive after the fragment is gone; they are dropped then.
        if (isDetached() || getActivity() == null) {
            return;
        }
        RPLogger.d("TalvoNor","onNewClustersResultAvailable");
        if (mNotification != null) {
            mNotification.dismiss();
        }

        RPLogger.d("FeedbackBar.OnClustersR","FeedbackBar cleared");

        // Results are drawn only if the provider state and zoom still match those of the request.
        // For example, a reply requested at state 3 and zoom 12 is ignored once a zoom change has
        // moved the provider to state 4, or mLastZoomLevel to 13.
        if (((UniqueTileProvider) mDataClustersTileOverlayOptions.getTileProvider()).getState() == requestedState &&
                zoom == mLastZoomLevel) {
            mMarkerManager.displayInventoryMarkers(result, tileX, tileY, zoom);
        }
        // The timeout is re-armed even for dropped results, so the visible-cluster check still
        // waits until replies stop for 500 ms.
        mHandler.removeCallbacks(mNoTileLoadedTimeout);
        mHandler.postDelayed(mNoTileLoadedTimeout, 500);
    }

    @Override
    protected void onClustersFailed(RPErrorResponse errorResponse) {
        GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                RPSubscriber.getErrorMessage(errorResponse, getActivity().getResources()),
                0, 2).show();

    }

    @Override
    public void onItemClick(int position) {
        // Request code 21 brings the result back to onActivityResult, which refreshes marker
        // states and may switch the pager.
        Intent intent = mAdapter.generateListingDetailsIntent(getActivity().getApplication(), position);
        intent.putExtra("origin", "from_search_map");
        intent.putExtra("originated_from", "Area Map");
        startActivityForResult(intent, 21);
    }

    @Override
    public void onMarkerSelected(Marker marker, RPLocation rpLocation) {

        // Handles a tap on a location marker such as a city. It records the location in the search
        // manager, clears old shapes and the school marker, fits the camera to the bounds, and
        // then loads the location's shape. Locations without bounds are ignored.
        LatLngBounds latLngBounds = rpLocation.getLatLngBounds();

        if (latLngBounds == null)
            return;
        // An open school sheet is closed, and the list is hidden, before the camera moves to the
        // new location.
        if (mSchoolBottomSheetBehavior.getState() == RPBottomSheetBehavior.STATE_EXPANDED) {
            mSchoolBottomSheetBehavior.setState(RPBottomSheetBehavior.STATE_COLLAPSED);
            hideList();
        }

        if (rpLocation.getLocationType() != null &&
                rpLocation.getLocationType() == RPLocationType.SCHOOL) {
            mSearchManager.setIsSchoolSearchLocation(true);
        } else {
            mSearchManager.setIsSchoolSearchLocation(false);
        }

        // Only locations with both a type and a shape URL set the zoom-out flag, which
        // GeoJsonCallback reads to fit the camera to the returned shape once.
        if (rpLocation.getLocationType() != null &&
                rpLocation.getShapeUrl() != null) {
            mSearchManager.setLocationShapeZoomout(true);
        } else {
            mSearchManager.setLocationShapeZoomout(false);
        }

        // Name and display name are copied into each other when one is missing, so later code can
        // read either.
        if (rpLocation.getName() == null && rpLocation.getDisplayName() != null) {
            rpLocation.setName(rpLocation.getDisplayName());
        }
        if (rpLocation.getDisplayName() == null && rpLocation.getName() != null) {
            rpLocation.setDisplayName(rpLocation.getName());
        }
        // The school search location is reset for any location marker, even a school; a school's
        // details come only from schoolSearch.
        mSearchManager.setSchoolSearchLocation(null);
        mSearchManager.setTarget(rpLocation.getLatLngBounds().getCenter());
        mSearchManager.setIsAddressGeocoded(false);
        mSearchManager.setSearchLocation(rpLocation);
        // Old shape layers and the school marker are removed before the camera moves, so the next
        // city-zoom onCameraChange has nothing to restore.
        mMarkerManager.clearLayers();
        if (schoolMarker != null) {
            schoolMarker.remove();
        }
        schoolMarker = null;
        shapeLayer = null;

        RPLogger.d(TAG, "On city cluster click with Bounds " + latLngBounds.southwest.toString() + " " + latLngBounds.northeast.toString());
        // Padding 0 fits the bounds edge to edge. The shape request starts only in onFinish, so it
        // is skipped when the animation is cancelled.
        mMarkerManager.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        // A fit that ends at zoom 9 or lower is pushed to 10, so data clusters
                        // replace city markers for the chosen location.
                        if (getMap().getCameraPosition().zoom <= MAX_CITY_MARKERS_ZOOM_LEVEL) {
                            mMarkerManager.animateCamera(CameraUpdateFactory.zoomTo(MAX_CITY_MARKERS_ZOOM_LEVEL + 1));
                        }
                        if(mSearchManager.getSearchLocation() !=null && mSearchManager.getSearchLocation().getShapeUrl() != null){
                            mService.geoJson(mSearchManager.getSearchLocation().getShapeUrl()).enqueue(new GeoJsonCallback());
                        }

                    }
                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    @Override
    public void onInventoryMarkerSelected(Marker marker, final RPInventory inventory) {
        // A listing with a tracking id gets its phone number looked up right away; the reply is
        // stored in MarkerManager under that id, and callPhone later reads it through
        // getFormattedPhone.
        if (inventory != null) {

            if(inventory.getTelephony()!=null && inventory.getTelephony().getDniTrackerId()!=null) {

                Map<String, Object> options = new HashMap<>();
                List<String> trackerList = new ArrayList<>();
                trackerList.add(inventory.getTelephony().getDniTrackerId());

                options.put("trackers", trackerList);
                options.put("page_type", "map");

                mService.getPhonesFromCallRail(options).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The reply is expected as {"trackers": {id: phone}}; a missing key or a
                        // missing entry for this id leaves the stored phone as it was.
                        if (response.isSuccessful() && response.body() != null && response.body().get("trackers") != null) {
                            JsonObject innerObject = (JsonObject) response.body().get("trackers");

                            JsonElement dniPhone = innerObject.get(inventory.getTelephony().getDniTrackerId());
                            if (dniPhone != null) {
                                String newPhone = dniPhone.getAsString();
                                mMarkerManager.updatePhoneForInventory(inventory.getTelephony().getDniTrackerId(), newPhone);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
            }
            //When polygon capture is enabled, only have to scroll to inventory position.
            if (mPolygonCaptureManager.isCaptureEnabled()) {
                // The listing is already in the captured list, so only its index is scrolled to;
                // indexOf relies on RPInventory equality, and -1 means it is not in the list.
                if (RPBottomSheetBehavior.from(mListView).getState() == RPBottomSheetBehavior.STATE_EXPANDED && mAdapter != null
                        && mAdapter.getItems().indexOf(inventory) != -1) {
                    mListView.getLayoutManager().scrollToPosition(mAdapter.getItems().indexOf(inventory));
                }
            } else {
                //When polygon capture is not enabled, we should show inventory list
                fillAndShowList(true);
            }

            //Make sure we close any school marker details sheet
            if (mSchoolBottomSheetBehavior.getState() == RPBottomSheetBehavior.STATE_EXPANDED) {
                mSchoolBottomSheetBehavior.setState(RPBottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    @Override
    public boolean onMarkerUnselected(boolean hideCallbackInvocation) {
        // Undoes a listing selection: clears any polygon, hides the list, puts the map click
        // listener back and forces the data provider onto a new state, so cached tile keys are
        // refetched. The return value is always true.
        mPolygonCaptureManager.clear();
        hideList();
        getMap().setOnMapClickListener(this);
        // The provider is reset before the camera move, so tiles requested by that move are
        // fetched again and not skipped as already requested.
        if (mDataClustersTileOverlayOptions != null) {
            ((UniqueTileProvider) mDataClustersTileOverlayOptions.getTileProvider()).onZoomLevelChanged();
            if (mPreviousCameraPosition != null) {
                // The restoring move is ignored by onCameraChange only when the hide callback was
                // not requested; when it was, the move also refreshes the overlay.
                mIgnoreFirstCameraChange = !hideCallbackInvocation;
                mMarkerManager.animateCamera(CameraUpdateFactory.newCameraPosition(mPreviousCameraPosition));
                mPreviousCameraPosition = null;
            } else {
                // With no saved camera, the overlay is forced to refresh at the current zoom.
                setupTileOverlay(getMap().getCameraPosition().zoom, true);
            }
        }
        return true;
    }

    @Override
    public void onSchoolMarkerUnselected(boolean hideCallbackInvocation) {

        // Same camera restore as onMarkerUnselected, without clearing the polygon, hiding the list
        // or restoring the map click listener.
        if (mDataClustersTileOverlayOptions != null) {
            ((UniqueTileProvider) mDataClustersTileOverlayOptions.getTileProvider()).onZoomLevelChanged();
            if (mPreviousCameraPosition != null) {
                mIgnoreFirstCameraChange = !hideCallbackInvocation;
                mMarkerManager.animateCamera(CameraUpdateFactory.newCameraPosition(mPreviousCameraPosition));
                mPreviousCameraPosition = null;

            } else {
                setupTileOverlay(getMap().getCameraPosition().zoom, true);
            }
        }
    }

    @Override
    public void onPolygonCaptureApplied() {
        // The current camera is saved first, so unselecting after a capture returns to the view
        // the polygon was drawn on.
        mPreviousCameraPosition = getMap().getCameraPosition();
        mPolygonCaptureManager.filterClusters(mMarkerManager, new PolygonCaptureManager.OnClustersFilteredListener() {
            @Override
            public void onClustersFiltered(List<RPInventory> inventories) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // The filtered listings are reordered by revenue only when remote config turns
                // that sort on, before phones are looked up and the list is filled.
                if (mRemoteConfigUtil.isSortByRevenueEnabled()) {
                    sortListings(inventories);
                }

                // Collects tracking ids of listings that have telephony data, so their phone
                // numbers can be refreshed in batches.
                ArrayList<String> trackerIdsToLookup = new ArrayList<>();

                for(RPInventory inventory : inventories) {
                    if(inventory.getTelephony() != null) {
                        if (inventory.getTelephony().getDniTrackerId() != null) {
                            trackerIdsToLookup.add(inventory.getTelephony().getDniTrackerId());
                        }
                    }
                }

                if (!trackerIdsToLookup.isEmpty()) {
                    //divide the tracker Id List to separate lists of max 25 elements
                    int startPosition = 0;
                    int maxElements = 25;
                    // Batches of at most 25 ids: 60 ids give ranges [0,25), [25,50) and [50,60),
                    // so three requests.
                    while (startPosition < trackerIdsToLookup.size()) {

                        Map<String, Object> options = new HashMap<>();
                        int numElements = trackerIdsToLookup.size();
                        // subList is a view over trackerIdsToLookup. The list is not changed
                        // afterwards in this method, so each batch keeps its own ids.
                        options.put("trackers", trackerIdsToLookup.subList(startPosition, Math.min(numElements, startPosition + maxElements)));
                        options.put("page_type", "map");

                        mService.getPhonesFromCallRail(options).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Each batch reply is handled on its own, and a failed or empty
                                // batch leaves the phones for its ids unchanged.
                                if (!response.isSuccessful() || response.body() == null || response.body().get("trackers") == null)
                                    return;
                                JsonElement innerObject = response.body().get("trackers");
                                Gson gson = new Gson();
                                // The "trackers" object is turned into a raw map of tracker id to
                                // phone; each non-null entry is cast to String and stored in
                                // MarkerManager.
                                HashMap map = gson.fromJson((JsonObject) innerObject, HashMap.class);

                                if (!map.isEmpty()) {
                                    for (Object o : map.entrySet()) {
                                        Map.Entry mapEntry = (Map.Entry) o;
                                        if (mapEntry.getValue() != null) {
                                            mMarkerManager.updatePhoneForInventory((String) mapEntry.getKey(), (String) mapEntry.getValue());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                            }
                        });

                        startPosition += maxElements;
                    }
                }

                // The list is filled without scrolling to the top, whether or not any phone
                // lookups were sent; the lookups finish later.
                fillAndShowList(false, inventories);
            }
        });

    }

    @Override
    public void onFavoriteStatusChanged(RPInventory inventory, boolean isFavorited) {
        // A toggle from a list cell did not come from sign-up, so the heart button animates and is
        // not set directly.
        onFavoriteStatusChanged(inventory, isFavorited, false);
    }

    @Override
    public void OnEmailSelected(RPInventory inventory) {

        FragmentActivity activity = getActivity();
        // On a first contact, with commits allowed and the security note enabled, the dialog is
        // shown and the contact screen is not opened on this tap.
        if (mAccountManager.isFirstContact() && ((BaseActivity) activity).isAllowingCommit()
                && mGeneralPreferences.shouldDisplaySecurityNoteMessage()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.security_note_title)
                    .setMessage(R.string.security_note_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }
        startContactActivity(inventory);
    }

    @Override
    public void OnScheduleATourListene(RPInventory inventory) {
        // The lead origin is stored in preferences before the tour screen opens, so a lead sent
        // from there can be tagged with it.
        mGeneralPreferences.setmLeadOriginatedFrom("Map_schedule_tour");
        startActivity(NavigationUtil.SCHEDULE_A_TOUR.getScheduleATourIntent(getContext(), inventory, "from_search_map"));
    }

    @Override
    public void OnRequestTourListener(RPInventory inventory) {
        mTrackingUtil.trackRequestTourTapped("Map");
        mGeneralPreferences.setmLeadOriginatedFrom("Map_request_tour");
        startActivity(NavigationUtil.REQUEST_A_TOUR.getRequestATourIntent(getContext(), inventory, "from_search_map"));
    }

    @Override
    public void OnCallSelected(RPInventory inventory) {
        // Instant apps cannot request CALL_PHONE, so the number goes to the NavigationUtil call
        // intent. Installed apps need the permission first, and a first tap without it only
        // triggers the prompt.
        if (InstantApps.isInstantApp(getContext())) {
            String phone = inventory.getFormattedPhone();
            Intent intent = NavigationUtil.INSTANT_APPS.getCallIntent(getContext(), phone);
            startActivity(intent);
        } else if (checkPhonePermission()) {
            callPhone(inventory);
        }
    }

    public boolean checkPhonePermission() {
        // Returns false after starting the prompt. The call is not placed when permission is
        // granted later; the notice asks the user to tap again.
        if (getActivity().checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                    REQUEST_CODE_ASK_PERMISSIONS);

            return false;
        }

        return true;
    }

    protected void onSearchFiltersChanged() {
        RPLogger.d(TAG, "onSearchFiltersChanged");
        GoogleMap map = getMap();
        if (map == null) {
            return;
        }

        // A forced refresh refetches tiles at the current zoom even if the zoom level has not
        // changed.
        setupTileOverlay(map.getCameraPosition().zoom, true);

        // Cleared only after the overlay refresh, so handleMapUpdates does not apply the same
        // filters twice.
        mHasFiltersBeenApplied = false;
    }

    private void startContactActivity(@NonNull RPInventory inventory) {
        // The open is tracked before the screen starts, with "map" as the source and the bottom
        // listing cell as the origin.
        mTrackingUtil.trackLead("email_form_open", inventory.getId(), inventory.getSource(), inventory.getTitle(), inventory.getRevenue(),
                null, "map", "map_bottom_listing_cell", inventory.getDealCategory());
        mGeneralPreferences.setmLeadOriginatedFrom("Map_email");
        // Listings without an email, or whose email does not end with the checked domain, use the
        // in-app form with request code 4; the rest open an email chooser with request code 21.
        if (!isInAppContact(inventory)) {
            startActivityForResult(getEmailContactIntent(inventory), 21);
        } else {
            startActivityForResult(getInAppContactIntent(inventory, inventory.getContentType()), 4);
        }
    }

    private boolean isInAppContact(@NonNull RPInventory inventory) {
        // Only the address suffix is tested; a null email counts as in-app contact.
        return inventory.getEmail() == null || !inventory.getEmail().endsWith("craigslist.org");
    }

    private Intent getEmailContactIntent(@NonNull RPInventory inventory) {
        // A mailto: URI with ACTION_SENDTO limits the chooser to email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", inventory.getEmail(), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, inventory.getLocationTitle());
        // The renter card file is only checked and logged here; it is not attached to the intent.
        RPLogger.d(TAG, "Renter Card file exists ? : "
                + new File(mCacheDir.getPath(), "renter_card.jpg").exists());
        // Buildings use their title in the body text; other content types use the location title.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.email_content),
                inventory.getContentType() == RPInventoryContentType.BUILDING ? inventory.getTitle() : inventory.getLocationTitle()));
        return Intent.createChooser(intent, getText(R.string.send_email));
    }

    private Intent getInAppContactIntent(@NonNull RPInventory inventory, @NonNull RPInventoryContentType contentType) {
        return NavigationUtil.LEAD
                .getSendEmailIntent(getContext(), inventory, contentType, "from_search_map", null, null);
    }

    private void sendMessage(@NonNull Bundle msgData, boolean shouldAddToFavorites) {
        // Copies only the lead fields that exist in the returned extras into the request body, so
        // absent fields are left out and not sent as null.
        Map<String, Object> options = new HashMap<>();
        if (msgData.containsKey("first_name")) {
            options.put("first_name", msgData.getString("first_name"));
        }
        if (msgData.containsKey("last_name")) {
            options.put("last_name", msgData.getString("last_name"));
        }
        if (msgData.containsKey("email")) {
            options.put("email", msgData.getString("email"));
        }
        if (msgData.containsKey("phone")) {
            options.put("phone", msgData.getString("phone"));
        }
        if (msgData.containsKey("move_date")) {
            options.put("move_date", msgData.getString("move_date"));
        }
        if (msgData.containsKey("beds")) {
            options.put("beds", msgData.getString("beds"));
        }
        if (msgData.containsKey("annual_income")) {
            options.put("annual_income", msgData.getString("annual_income"));
        }
        if (msgData.containsKey("credit_score")) {
            options.put("credit_score", msgData.getString("credit_score"));
        }
        // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1" are sent as
        // false.
        if (msgData.containsKey("evicted_before") && msgData.getString("evicted_before") != null) {
            options.put("evicted_before", Boolean.parseBoolean((msgData.getString("evicted_before"))));
        }
        // For the tour and application flags, a key present with a null value is sent as null,
        // while any text becomes a parsed boolean.
        if (msgData.containsKey("self_guided_tour")) {
            if (msgData.getString("self_guided_tour") == null) {
                options.put("self_guided_tour", msgData.getString("self_guided_tour"));
            } else {
                options.put("self_guided_tour", Boolean.parseBoolean((msgData.getString("self_guided_tour"))));
            }
        }
        if (msgData.containsKey("video_call_tour")) {
            if (msgData.getString("video_call_tour") == null) {
                options.put("video_call_tour", msgData.getString("video_call_tour"));
            } else {
                options.put("video_call_tour", Boolean.parseBoolean((msgData.getString("video_call_tour"))));
            }
        }
        if (msgData.containsKey("application_opt_in")) {
            if (msgData.getString("application_opt_in") == null) {
                options.put("application_opt_in", msgData.getString("application_opt_in"));
            } else {
                options.put("application_opt_in", Boolean.parseBoolean((msgData.getString("application_opt_in"))));
            }
        }
        // Bundle.getBoolean and getFloat give false and 0.0 when the key is absent, so a missing
        // revenue is tracked as 0.
        boolean isRenterCardAttached = msgData.getBoolean("is_renter_card_attached");
        final String inventoryId = msgData.getString("inventory_id");
        final String inventorySource = msgData.getString("inventory_source");
        final String inventoryTitle = msgData.getString("inventory_name");
        // The content type is lowercased for both the request and the tracking call, and it is
        // sent only when present.
        final String inventoryType = msgData.getString("inventory_type") != null
                ? msgData.getString("inventory_type").toLowerCase() : null;
        final Float inventoryRevenue = msgData.getFloat("inventory_revenue");
        final String dealCategory = msgData.getString("deal_category");

        options.put("body", msgData.getString("body"));
        options.put("is_renter_card_attached", isRenterCardAttached);
        options.put("sms_opt_in", msgData.getBoolean("sms_opt_in"));
        options.put("sms_consent_entities", msgData.getString("sms_consent_entities"));
        if (msgData.getString("inventory_type") != null) {
            options.put("content_type", inventoryType);
        }
        options.put("object_id", inventoryId);
        // The favorite flag and the listing details travel in the callback, so success tracking
        // does not depend on the Bundle.
        mService.createMessage(options).enqueue(
                new MessageRequestCallback(shouldAddToFavorites, inventoryId, inventorySource,
                        inventoryTitle, inventoryType, inventoryRevenue));

        // The lead is tracked as soon as the request is queued, before the server replies; the
        // origin is the one last stored by the email, tour or call paths.
        mTrackingUtil.trackLead("email", inventoryId, inventorySource, inventoryTitle,
                inventoryRevenue, null, "map", mGeneralPreferences.getmLeadOriginatedFrom(), dealCategory);

    }

    private void onSendMessageSuccess(boolean markInventoryAsFavoriteIfSuccess, final String inventoryId,
                                      String inventorySource, String inventoryTitle, String inventoryType,
                                      Float inventoryRevenue) {
        // The notice says "sent and saved" when the message came with a favorite request, even
        // though the favorite itself is sent separately.
        GFMinimalNotification.make(
                getActivity().findViewById(R.id.coordinator_layout),
                markInventoryAsFavoriteIfSuccess ? R.string.message_sent_and_listing_saved : R.string.message_sent,
                0).show();
        mTrackingUtil.trackEmailSuccess(inventoryId, inventorySource, inventoryTitle, inventoryRevenue);
        // The purchase is tracked with "My Places" labels even on this map screen.
        mTrackingUtil.trackECommercePurchase(inventoryId, inventoryRevenue, inventoryTitle, "My Places", null, "My Places");

    }

    public void callPhone(RPInventory inventory) {
        ((BaseActivity) getActivity()).checkPhoneLead(getActivity());
        // The call lead is tracked before the dialer starts.
        mTrackingUtil.trackLead("phone", inventory.getId(), inventory.getSource(), inventory.getTitle(),
                inventory.getRevenue(), null, "My Places", "Map", inventory.getDealCategory());
        mTrackingUtil.trackECommercePurchase(inventory, null, "My Places", "My Places");
        // The number comes from MarkerManager, which holds any phone updated by the tracker
        // lookups, and not straight from the inventory.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + mMarkerManager.getFormattedPhone(inventory)));
        RPLogger.d(TAG, "Phone is " + mMarkerManager.getFormattedPhone(inventory));
        startActivity(intent);
    }

    protected void onFavoriteStatusChanged(RPInventory inventory, boolean isFavorited, boolean requestedSignUp) {
        // Recorded before any branch, so it is stored even when the user is sent to sign-up.
        mGeneralPreferences.setLastSavedOptionWasFavorites(true);
        // The position is read before the request and kept in the callback; if the adapter changes
        // meanwhile, the callback refreshes whatever card is now there.
        int inventoryPosition = mAdapter.getInventoryPosition(inventory);
        // Users who are not signed in and have not chosen to skip sign-up get the heart reset and
        // the sign-up screen instead of a request. The listing id and content type go along in the
        // bundle, under request code 5.
        if (!mAccountManager.isLoggedIn() && !mGeneralPreferences.shouldSkipSignUp()) {
            ListingAdapter.Holder listingAdapterHolder = (ListingAdapter.Holder)
                    mListView.findViewHolderForAdapterPosition(inventoryPosition);
            if (listingAdapterHolder != null) {
                listingAdapterHolder.getFavoriteButton().setFavorited(false);
            }
            mTrackingUtil.trackSignupLoginEvents("signup_first_time_opened");
            Bundle bundle = new Bundle();
            bundle.putString("inventory_id", inventory.getId());
            bundle.putString("content_type", inventory.getContentType().strName());
            startActivityForResult(NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(getContext(), bundle), 5);
        } else if (isFavorited) {
            // The favorite path needs an id; note that inventory was already dereferenced above
            // for its position.
            if (inventory == null || inventory.getId() == null) {
                return;
            }
            mGeneralPreferences.setHasFavoritedListing(true);
            Map<String, Object> options = new HashMap<>();
            options.put("object_id", inventory.getId());
            options.put("content_type", inventory.getContentType().strName());
            FavoriteRequestCallback callback = new FavoriteRequestCallback(inventoryPosition, requestedSignUp);
            // A signed-in user with id "-1" is logged out and no favorite is created. A signed-in
            // user with a real id uses the per-user endpoint, and anyone else uses the anonymous
            // endpoint.
            if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
                mService.createFavorite(mAccountManager.getUserId(), options).enqueue(callback);
            } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
                logoutUser();
            } else {
                mService.createFavorite(options).enqueue(callback);
            }
            ((BaseActivity) getActivity()).checkFavoriteRatingCount(getActivity());
            // The rating-prompt count and the user view are sent as soon as the request is queued,
            // not after the server confirms it.
            submitUserView("favorited", inventory.getId());
        } else {
            // Unfavoriting needs the favorite id stored in the local inventory database, so the
            // listing must have been saved there by an earlier successful favorite.
            UnfavoriteRequestCallback callback = new UnfavoriteRequestCallback(inventory);
            if (mAccountManager.isLoggedIn() && !"-1".equals(mAccountManager.getUserId())) {
                mService.deleteFavorite(mAccountManager.getUserId(),
                        mSearchManager.getInventoryDbHelper().select(inventory).getFavoriteId()).enqueue(callback);
            } else if (mAccountManager.isLoggedIn() && "-1".equals(mAccountManager.getUserId())) {
                logoutUser();
            } else {
                mService.deleteFavorite(mSearchManager.getInventoryDbHelper().select(inventory).getFavoriteId())
                        .enqueue(callback);
            }
        }
    }

    private void submitUserView(String viewType, String listingId) {
        // Sent only for signed-in users. The auth token goes out as external_id only when present,
        // and realm is fixed to "ag".
        if (mAccountManager != null && mAccountManager.isLoggedIn()) {
            HashMap<String, Object> params = new HashMap<>(2);
            params.put("email", mAccountManager.getEmail());
            if (mAccountManager.getAuthToken() != null) {
                params.put("external_id", mAccountManager.getAuthToken());
            }
            params.put("first_name", mAccountManager.getUserFirstName());
            params.put("last_name", mAccountManager.getUserLastName());
            params.put("listing_id", listingId);
            params.put("realm", "ag");
            params.put("registered", mAccountManager.isLoggedIn());
            params.put("type", viewType);
            ((BaseActivity) getActivity()).submitView(params);
        }
    }

    /**
     * Handles the create-favorite reply. On success it stores the favorite locally, updates the
     * heart on the card that was at the saved position, refreshes marker states from the first
     * fully visible card and shows the alert dot on tab 1.
     */
    private class FavoriteRequestCallback implements Callback<RPFavorite> {
        static final String REQUEST_TAG = "favorite_listing_request";

        private final int inventoryPosition;
        private final boolean requestedSignUp;

        FavoriteRequestCallback(int inventoryPosition, boolean requestedSignUp) {
            this.inventoryPosition = inventoryPosition;
            this.requestedSignUp = requestedSignUp;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            // The reply may arrive after the fragment left its activity; nothing is touched then.
            if (isDetached() || getActivity() == null)
                return;

            if (response.isSuccessful()) {
                // A missing body or inventory is reported as an error
                if (response.body() != null && response.body().getInventory() != null) {
                    RPFavorite favoriteResult = response.body();

                    RPLogger.d(TAG, "favorite success");

                    // The local database insert is what later marks the listing as favorited and
                    // supplies the favorite id for unfavoriting.
                    mSearchManager.getInventoryDbHelper().insert(getActivity(), favoriteResult);

                    ListingAdapter.Holder listingAdapterHolder = (ListingAdapter.Holder)
                            mListView.findViewHolderForAdapterPosition(inventoryPosition);

                    if (listingAdapterHolder != null) {
                        // After sign-up the button is set straight to favorited; a direct tap
                        // plays the heart animation.
                        if (requestedSignUp) {
                            listingAdapterHolder.getFavoriteButton().setFavorited(true);
                        } else {
                            listingAdapterHolder.getFavoriteButton().startAnimation();
                        }
                    }
                    // -1 means no card is fully visible, so marker states are refreshed with no
                    // current listing.
                    if (mAdapter != null && mListView.getLayoutManager() != null &&
                            ((MapListGridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != -1) {
                        int mCurrentPosition = ((MapListGridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        mMarkerManager.refreshMarkersState(mAdapter.getItem(mCurrentPosition), true);
                    } else {
                        mMarkerManager.refreshMarkersState(null, false);
                    }

                    // The tab at index 1 must have a custom view containing tab_alert_indicator,
                    // or this line throws.
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).getTabLayout().getTabAt(1).getCustomView().findViewById(R.id.tab_alert_indicator).setVisibility(View.VISIBLE);
                    }
                } else {
                    // A success code with no body or no inventory shows the generic error notice,
                    // not the server message.
                    GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                            getString(R.string.error_fragment_message), 0, 2)
                            .show();
                }
            } else {
                // Error codes go through onError, which tells 401 from other errors.
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            if (isDetached() || getActivity() == null)
                return;
            // The card at the saved position is rebound so its heart matches the stored state
            // again.
            mAdapter.notifyItemChanged(inventoryPosition);
            onError(new RPErrorResponse(t));
        }

        /**
         * Errors are shown only while the fragment is attached and visible to the user. A 401
         * starts re-authentication under this request tag, and any other error shows the server
         * message via onClustersFailed.
         */
        private void onError(RPErrorResponse errorResponse) {
            RPLogger.d(TAG, "favorite failure");
            if (isDetached() || getActivity() == null)
                return;

            if (!getUserVisibleHint()) {
                return;
            }
            if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED, errorResponse)) {
                onAuthError(FavoriteRequestCallback.REQUEST_TAG, null);
            } else {
                onClustersFailed(errorResponse);
            }
        }
    }

    /**
     * Handles the delete-favorite reply: on success it removes the stored favorite from the local
     * database, then refreshes marker states the same way the favorite callback does.
     */
    private class UnfavoriteRequestCallback implements Callback<RPFavorite> {
        static final String REQUEST_TAG = "unfavorite_listing_request";
        private RPInventory mInventory;

        UnfavoriteRequestCallback(RPInventory inventory) {
            mInventory = inventory;
        }

        @Override
        public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
            if (isDetached() || getActivity() == null)
                return;

            if (response.isSuccessful()) {
                RPLogger.d(TAG, "Unfavorite success");

                // select(mInventory) is run again at reply time to find the stored row to delete.
                mSearchManager.getInventoryDbHelper()
                        .delete(getActivity(), mSearchManager
                                .getInventoryDbHelper().select(mInventory), RPCategoryType.find(0));
                if (mAdapter != null && mListView.getLayoutManager() != null &&
                        ((MapListGridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != -1) {
                    int mCurrentPosition = ((MapListGridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    mMarkerManager.refreshMarkersState(mAdapter.getItem(mCurrentPosition), true);
                } else
                    mMarkerManager.refreshMarkersState(null, false);
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPFavorite> call, Throwable t) {
            // Unlike the favorite callback, a network failure does not rebind the card here.
            onError(new RPErrorResponse(t));
        }

        /**
         * Same handling as the favorite callback's onError, with this request's tag passed to
         * onAuthError.
         */
        private void onError(RPErrorResponse errorResponse) {
            RPLogger.d(TAG, "Unfavorite failure");
            if (isDetached() || getActivity() == null)
                return;

            if (!getUserVisibleHint()) {
                return;
            }
            if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED, errorResponse)) {
                onAuthError(UnfavoriteRequestCallback.REQUEST_TAG, null);
            } else {
                onClustersFailed(errorResponse);
            }
        }
    }

    /**
     * Hook called when either bottom sheet collapses; empty here.
     */
    protected void onListDismissed() {
    }

    /**
     * Carries the listing details of a lead message, so the success notice and tracking report the
     * right listing whenever the reply arrives.
     */
    private class MessageRequestCallback implements Callback<RPMessage> {
        public static final String REQUEST_TAG = "send_message_request";
        private final boolean mMarkAsFavoriteIfSuccess;
        private final String mInventoryId;
        private final String mSource;
        private final String mTitle;
        private final String mContentType;
        private final Float mRevenue;

        MessageRequestCallback(boolean markAsFavoriteIfSuccess, String inventoryId, String source, String title, String contentType, Float revenue) {
            mMarkAsFavoriteIfSuccess = markAsFavoriteIfSuccess;
            mInventoryId = inventoryId;
            mSource = source;
            mTitle = title;
            mContentType = contentType;
            mRevenue = revenue;
        }

        @Override
        public void onResponse(Call<RPMessage> call, Response<RPMessage> response) {
            // Failed response codes are not routed to onError here, so an error reply from the
            // server shows nothing.
            if (response.isSuccessful() && !isDetached() && getActivity() != null) {
                onSendMessageSuccess(mMarkAsFavoriteIfSuccess, mInventoryId, mSource, mTitle, mContentType, mRevenue);
            }
        }

        @Override
        public void onFailure(Call<RPMessage> call, Throwable t) {
            // Every transport failure is tracked, but only a Throwable that is an RPErrorResponse
            // goes on to onError.
            mTrackingUtil.trackLeadFormSendFailed();
            if (t instanceof RPErrorResponse) {
                onError(new RPErrorResponse(t));
            }
        }

        /**
         * Shows the server message while attached and visible; a 401 starts re-authentication with
         * no request tag.
         */
        public void onError(RPErrorResponse errorResponse) {
            if (isDetached() || getActivity() == null)
                return;

            if (!getUserVisibleHint()) {
                return;
            }
            // HTTP 401 is matched through RPSubscriber's status check on the wrapped response.
            if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED, errorResponse)) {
                onAuthError(null, null);
            } else {
                GFMinimalNotification.make(getActivity().findViewById(
                        R.id.coordinator_layout), RPSubscriber
                        .getErrorMessage(errorResponse, getResources()),
                        0, 2)
                        .show();
            }
        }
    }

    /**
     * Turns a shape reply into a GeoJsonLayer on the map. When the search manager's zoom-out flag
     * is set, it first fits the camera to every polygon point of the shape. Used for both location
     * and school shapes.
     */
    public class GeoJsonCallback implements Callback<RPGeoJSON> {

        @Override
        public void onResponse(Call<RPGeoJSON> call, Response<RPGeoJSON> response) {
            if (!isDetached() && getActivity() != null) {
                if (response.isSuccessful()) {
                    RPLogger.d(TAG, "GeoJson returned " + String.valueOf(response.body()));

                    try {
                        // The body is written back to JSON with Gson and parsed again as a
                        // JSONObject, because GeoJsonLayer takes a JSONObject. A parse failure
                        // only prints the stack trace, and the layer stays as before.
                        shapeLayer = new GeoJsonLayer(getMap(), new JSONObject(new Gson().toJson(response.body())));

                        try {
                            // The bounds builder collects every ring point of every polygon. An
                            // empty shape leaves it empty, build() then throws, and the catch
                            // below skips the camera move.
                            LatLngBounds.Builder results = LatLngBounds.builder();
                            for (GeoJsonFeature feature : shapeLayer.getFeatures()) {
                                if (feature.hasGeometry()) {
                                    Geometry geometry = feature.getGeometry();

                                    // Geometries are treated as either MultiPolygon or Polygon;
                                    // any other type fails the cast, which the catch around the
                                    // bounds step absorbs.
                                    if (geometry.getGeometryType().equals("MultiPolygon")) {
                                        GeoJsonMultiPolygon geometryFeature = (GeoJsonMultiPolygon) geometry;
                                        if (geometryFeature.getPolygons().size() > 0) {
                                            for (GeoJsonPolygon polygon : geometryFeature.getPolygons())
                                                for (List<LatLng> latLng : polygon.getCoordinates()) {
                                                    for (LatLng l : latLng) {
                                                        results.include(l);
                                                    }
                                                }
                                        }
                                    } else {
                                        GeoJsonPolygon polygon = (GeoJsonPolygon) geometry;
                                        for (List<LatLng> latLng : polygon.getCoordinates()) {
                                            for (LatLng l : latLng) {
                                                results.include(l);
                                            }
                                        }
                                    }
                                }
                            }

                            // The flag is cleared before the move, so only the first shape after a
                            // location selection fits the camera; later replies only add the
                            // layer.
                            if (mSearchManager.getLocationShapeZoomout()) {
                                mSearchManager.setLocationShapeZoomout(false);
                                mIgnoreTitleUpdateOnCameraChange = false;
                                mUpdateTitleOnCameraChange = false;
                                // 25 px of padding keeps the shape edge off the screen border.
                                mMarkerManager.animateCamera(CameraUpdateFactory.newLatLngBounds(results.build(), 25));
                            }
                        } catch (Throwable thrown) {
                        }
                        // The layer is added even when building the bounds failed; only the camera
                        // fit is skipped.
                        mMarkerManager.addLayerToMap(shapeLayer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<RPGeoJSON> call, Throwable t) {
            // Network failures only log the message; no shape is drawn.
            RPLogger.e(TAG, "GeoJson: " + t.getMessage());
        }
    }

    @Override
    public void onPolygonCaptureStarted() {
    }

    @Override
    public void onPolygonCaptureEnded() {
    }

    @Override
    public void onSessionCreated(String sessionId, Bundle sessionMetadata) {
    }

    /**
     * Sets the ignore flag before the camera moves, so the resulting onCameraChange skips the
     * overlay refresh. With polygon capture the polygons are kept in view; otherwise the selected
     * listing is, but only when a marker is selected and the adapter exists.
     */
    private void ensureSelectedClusterVisible() {
        if (mPolygonCaptureManager.isCaptureEnabled()) {
            mIgnoreFirstCameraChange = true;
            mPolygonCaptureManager.ensurePolygonsVisible();
        } else {
            if (mMarkerManager.getSelectedMarker() != null && mAdapter != null) {
                mIgnoreFirstCameraChange = true;
                mMarkerManager.ensureSelectedInventoryVisible();
            }
        }
    }

    /**
     * Centers the camera a quarter of the visible height below the school, so the school sits in
     * the upper part of the screen, above the expanded sheet.
     */
    protected void ensureSelectedSchoolMarkerVisible() {
        if (rpSchoolmain != null) {
            mIgnoreFirstCameraChange = true;
            // Northeast latitude minus center latitude is half the visible height. For a view from
            // 40.0 to 41.0 that is 0.5, halved to 0.25.
            double distanceAbovePosition = Math.abs(getMap().getProjection().getVisibleRegion().latLngBounds.northeast.latitude -
                            getMap().getProjection().getVisibleRegion().latLngBounds.getCenter().latitude) / 2;

            // With that 0.25, a school at 40.8 gives a target of 40.55, so the school sits 0.25
            // above the center.
            mMarkerManager.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(rpSchoolmain.getLatitude() - distanceAbovePosition,
                            rpSchoolmain.getLongitude())));
        }
    }

    /**
     * After markerDelay ms, puts back the shape layer and makes the school marker visible. When
     * showMarker is set and options exist, it first adds a new marker from the saved options and
     * tags it with rpSchoolmain. Nothing is done with the marker when schoolMarker is null.
     */
    protected void handleSchoolMarker (final boolean showMarker, long markerDelay) {
        new Handler().postDelayed(() -> {
            if (shapeLayer != null) {
                mMarkerManager.addLayerToMap(shapeLayer);
            }
            if (schoolMarker != null) {
                // The new marker replaces the reference without removing the one before it.
                if (showMarker && markerOptions != null) {
                    // show marker with schoolInfoView
                    schoolMarker = getMap().addMarker(markerOptions);
                    schoolMarker.setTag(rpSchoolmain);

                }
                schoolMarker.setVisible(true);
            }
        }, markerDelay);
    }

    protected void showSchoolMarker () {
        // Waits 1000 ms, then places the marker for the search manager's school location; the
        // delay uses a fresh main-thread Handler and is not tied to the fragment lifecycle.
        new Handler().postDelayed(() -> addSchoolMarkerOnMap(mSearchManager.getSchoolSearchLocation()), 1000);
    }

    /**
     * Collapses the listing sheet after 500 ms, and only if it is not already collapsed; the
     * delayed step checks again that the fragment is still attached.
     */
    protected void hideList() {
        RPLogger.d(TAG,"Hiding list");
        if(mListView == null) {
            return;
        }

        // Skipping an already collapsed sheet avoids a second collapse, which would run the
        // collapse callback again and unselect markers again.
        if (RPBottomSheetBehavior.from(mListView).getState() != RPBottomSheetBehavior.STATE_COLLAPSED) {
            mListView.postDelayed(() -> {
                if (mListView != null && !isDetached() && getActivity() != null) {
                    RPBottomSheetBehavior.from(mListView).setState(RPBottomSheetBehavior.STATE_COLLAPSED);
                }
            }, 500);
        }
    }

    /**
     * Fills the list with just the listing behind the selected marker; it does nothing without a
     * list view or when the selected marker has no listing.
     */
    protected void fillAndShowList(boolean scrollToTop) {
        if (mListView == null) {
            return;
        }
        // getInventoryForMarker gets the selected marker directly; a null result, for example for
        // a city marker, stops here.
        RPInventory inventory = mMarkerManager.getInventoryForMarker(mMarkerManager.getSelectedMarker());

        if (inventory == null) {
            return;
        }
        List<RPInventory> inventories = new ArrayList<>();
        inventories.add(inventory);
        fillAndShowList(scrollToTop, inventories);
    }

    /**
     * Puts listings into the carousel, opens the sheet if needed and saves the camera to restore
     * on unselect. Null or empty lists are ignored, so the sheet never opens empty.
     */
    protected void fillAndShowList(boolean scrollToTop, @Nullable List<RPInventory> inventories) {

        if (inventories == null || inventories.isEmpty())
            return;

        // Resetting the last scrolled item makes the next settled swipe compare against item 0 of
        // the new list, not an index from the old one.
        mScrollListener.mLastScrolledItem = -1;
        mAdapter.updateItems(inventories);

        // A closed sheet opens after 500 ms, and its expand callback then keeps the selection
        // visible. An already open sheet jumps to the first card and keeps the selection visible
        // right away.
        if (RPBottomSheetBehavior.from(mListView).getState() != RPBottomSheetBehavior.STATE_EXPANDED) {
            mListView.postDelayed(() -> {
                if (mListView != null && !isDetached() && getActivity() != null) {
                    RPBottomSheetBehavior.from(mListView).setState(RPBottomSheetBehavior.STATE_EXPANDED);
                }
            }, 500);

        } else {
            mListView.getLayoutManager().scrollToPosition(0);
            ensureSelectedClusterVisible();
        }

        // Polygon capture already saved the camera in onPolygonCaptureApplied, so only marker
        // selections update it here.
        if (!mPolygonCaptureManager.isCaptureEnabled()) {
            if (mPreviousCameraPosition == null) {
                //If no polygon capture enabled we ignore all displayed inventories other than the selected one
                mPreviousCameraPosition = mMarkerManager.getCameraPositionForInventory(
                        mMarkerManager.getInventoryForMarker(mMarkerManager.getSelectedMarker()),
                        getMap().getCameraPosition().zoom);
            } else {
                // On a later selection the saved camera moves its target to the new marker but
                // keeps the first saved zoom and bearing, so unselecting returns to the original
                // zoom around the last marker.
                mPreviousCameraPosition = new CameraPosition.Builder()
                        .target(mMarkerManager.getSelectedMarker().getPosition())
                        .zoom(mPreviousCameraPosition.zoom)
                        .bearing(mPreviousCameraPosition.bearing).build();
            }
        }
    }

    /**
     * Switches between the city overlay (zoom below 9) and the data overlay (9 and above). Each
     * switch resets the provider's request cache and state and adds its overlay again, so all
     * visible tiles are requested anew. The floored zoom is always saved as mLastZoomLevel.
     */
    private void setupTileOverlay(float zoom, boolean forceChange) {
        final int iZoom = (int) Math.floor(zoom);
        RPLogger.d(TAG,"Setup tile overlay");
        //City markers are displayed below a certain zoom level, data clusters from that level on.
        if (iZoom < MAX_CITY_MARKERS_ZOOM_LEVEL) {
            // City tiles refresh only when the level did not go up. Going from 8 to 7, or staying
            // at 7 when forced, refreshes; going from 7 to 8 does not. With mLastZoomLevel still
            // -1, no level passes, so the first city-zoom call adds nothing.
            if ((iZoom != mLastZoomLevel || forceChange) && iZoom <= mLastZoomLevel) {
                performingNewSearch();
                mMarkerManager.clearMarkers();
                ((UniqueTileProvider) mCityClustersTileOverlayOptions.getTileProvider()).onZoomLevelChanged();
                getMap().addTileOverlay(mCityClustersTileOverlayOptions);
            }
        } else if (iZoom != mLastZoomLevel || forceChange) {
            performingNewSearch();
            // Marker clearing gets the negation of mForcedMapMove; a forced move also clears the
            // polygon capture.
            mMarkerManager.clearMarkers(!mForcedMapMove);
            if (mForcedMapMove) {
                mPolygonCaptureManager.clear();
            }
            // Rebuilds the options only if they were nulled; onCreate normally sets them.
            if (mDataClustersTileOverlayOptions == null) {
                mDataClustersTileOverlayOptions = new TileOverlayOptions().
                        tileProvider(new LovelyTileProvider());
            }
            ((UniqueTileProvider) mDataClustersTileOverlayOptions.getTileProvider()).onZoomLevelChanged();
            getMap().addTileOverlay(mDataClustersTileOverlayOptions);
            RPLogger.d(TAG,"Markers - TileOverlay added for clusters");
        }

        // Saved after both branches, so cluster and city replies check against the level that was
        // just set up.
        mLastZoomLevel = iZoom;
    }

    /**
     * Reacts to local broadcasts only while the fragment is attached and not user-visible. A
     * database update rebinds the list and refreshes marker states, and an authentication event
     * refreshes the overlay without forcing a change.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A visible hint of true makes the receiver return at once, so the updates apply only
            // while the fragment is not the visible page.
            if (isDetached() || getActivity() == null || getUserVisibleHint()) {
                return;
            }
            if ("com.talvonor.networking.db.INTENT_INVENTORY_DB_UPDATE".equals(intent.getAction())) {
                // Update adapter
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    // The list is assumed to use a GridLayoutManager subclass; with no fully
                    // visible card, marker states are left as they were.
                    int firstVisibleItemPosition = ((GridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition != -1) {
                        mMarkerManager.refreshMarkersState(mAdapter.getItem(firstVisibleItemPosition), false);
                    }
                } else {
                    mMarkerManager.refreshMarkersState(null, false);
                }
            } else if ("action_authenticated".equals(intent.getAction())) {
                // Not forced, so the overlay refreshes only if the floored zoom differs from
                // mLastZoomLevel.
                setupTileOverlay(getMap().getCameraPosition().zoom, false);
            }
        }
    };

    /**
     * Common view of the two tile providers: getState returns a counter that onZoomLevelChanged
     * increments after clearing the set of requested tiles, so each request is stamped with the
     * state it belongs to.
     */
    private interface UniqueTileProvider {
        int getState();

        void onZoomLevelChanged();
    }

    /**
     * Data-cluster provider. The map asks it for tiles as the view changes; it never returns
     * imagery and starts one cluster request for each tile key not yet requested at zoom 9 or
     * above.
     */
    private class LovelyTileProvider implements TileProvider, UniqueTileProvider {

        private final Map<String, Object> requestedTiles = new HashMap<>();
        private int state = 0;

        @Override
        public Tile getTile(int x, int y, int zoom) {
            // Below zoom 9, city markers are shown instead, so no cluster request is made.
            if (zoom < MAX_CITY_MARKERS_ZOOM_LEVEL) {
                return NO_TILE;
            } else {
                // The key is "x-y-zoom"; the same tile asked for twice in one state is fetched
                // once.
                final String tileRequestId = String.format("%d-%d-%d", x, y, zoom);
                if (!requestedTiles.containsKey(tileRequestId)) { //We request tile, only if not contained in the requestedTile list
                    // While a marker is selected or a polygon is being captured, tiles are neither
                    // fetched nor recorded, so they are fetched once the selection ends and the
                    // cache is reset.
                    if (!mMarkerManager.hasSelectedMarker() && !mPolygonCaptureManager.isCaptureEnabled()) {
                        requestedTiles.put(tileRequestId, null);
                        getSearchClusters(x, y, zoom, state);
                    }
                }
            }
            // NO_TILE tells the map there is nothing to draw for this tile, which is what lets
            // this provider act only as a request trigger.
            return NO_TILE;
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public void onZoomLevelChanged() {
            requestedTiles.clear();
            // A new state makes replies from requests under the old state fail the check in
            // onNewClustersResultAvailable.
            state++;
        }
    }

    /**
     * City provider: for each new tile below zoom 9 it asks the location endpoint for cities in
     * that tile and hands the reply to LovelyCityRequestCallback, stamped with the current state
     * and zoom.
     */
    private class LovelyCityTileProvider implements TileProvider, UniqueTileProvider {

        private final Map<String, Object> requestedTiles = new HashMap<>();
        private int state = 0;

        @Override
        public Tile getTile(int x, int y, int zoom) {
            if (zoom >= MAX_CITY_MARKERS_ZOOM_LEVEL) {
                return NO_TILE;
            } else {
                // The key "zoom/x/y" is the tile value passed to getLocations, as well as the
                // cache key.
                final String tileRequestId = String.format("%d/%d/%d", zoom, x, y);
                if (!requestedTiles.containsKey(tileRequestId)) { //We request tile, only if not contained in the requestedTile list
                    requestedTiles.put(tileRequestId, null);
                    // Requested with the CITY location type and 1 as the last argument; the state
                    // and zoom of this moment travel with the callback for the check on reply.
                    mService.getLocations(null, tileRequestId, RPLocationType.CITY.strName(), 1)
                            .enqueue(new LovelyCityRequestCallback(state, zoom));
                }
            }
            return NO_TILE;
        }

        @Override
        public int getState() {
            return state;
        }

        @Override
        public void onZoomLevelChanged() {
            requestedTiles.clear();
            state++;
        }
    }

    /**
     * Shows city markers from one tile request, but only if the provider state and zoom still
     * match the values stamped when the request was made.
     */
    private class LovelyCityRequestCallback implements Callback<RPResultPage<RPLocation>> {

        private final int tileProviderState;
        private final int zoomLevel;

        LovelyCityRequestCallback(int tileProviderState, int zoomLevel) {
            this.tileProviderState = tileProviderState;
            this.zoomLevel = zoomLevel;
        }

        @Override
        public void onResponse(Call<RPResultPage<RPLocation>> call,
                               Response<RPResultPage<RPLocation>> response) {
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (response.isSuccessful()) {
                if (mNotification != null) {
                    mNotification.dismiss();
                }
                RPLogger.d("FeedbackBar.LovelyCityR","Feedbackbar cleared");
                // The feedback bar is dismissed for any successful reply, including one that is
                // then dropped as out of date.
                if (((UniqueTileProvider) mCityClustersTileOverlayOptions.getTileProvider()).getState() == tileProviderState &&
                        zoomLevel == mLastZoomLevel) {
                    // response.body() is used without a null check on success.
                    mMarkerManager.displayCityMarkers(response.body().getResults());
                }
            } else {
                onError(new RPErrorResponse(response));
            }
        }

        @Override
        public void onFailure(Call<RPResultPage<RPLocation>> call, Throwable t) {
            onError(new RPErrorResponse(t));
        }

        public void onError(RPErrorResponse errorResponse) {
            if (isDetached() || getActivity() == null)
                return;

            if (RPSubscriber.isResponseStatusCode(HttpURLConnection.HTTP_UNAUTHORIZED, errorResponse)) {
                onAuthError(null, null);
            } else {
                GFMinimalNotification.make(getActivity().findViewById(R.id.coordinator_layout),
                        RPSubscriber.getErrorMessage(errorResponse, getActivity().getResources()),
                        0, 2).show();
            }
        }
    }
    /**
     * Looks up the listing cap for a zoom level from remote config entries. An entry titled
     * "default" (in any case) gives the fallback; other titles are matched by the number after
     * their first four characters. A cap of 0 or no match returns the default, which is 0 when no
     * default entry exists.
     */
    public int getMaxListingsCap(int zoomLevel) {
        FirebaseRemoteConfigUtil.ZoomLimits zoomlevels;
        Map<String, Integer> zoomData = new HashMap<>();
        zoomlevels = mRemoteConfigUtil.getZoomlevels();
        Integer defaultLimit = 0;
        Integer listingCap = 0;

        // Entries go into a map keyed by title, so duplicate titles keep the last limit.
        for (FirebaseRemoteConfigUtil.ZoomLimits.ZoomLimit x : zoomlevels.getZoomLimitsMap()) {
            zoomData.put(x.getmZoomTitle(), x.getmLimit());
        }

        for (Map.Entry<String, Integer> entry : zoomData.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (entry.getKey().equalsIgnoreCase("default"))
                defaultLimit = entry.getValue();
            else {
                // Every title other than "default" must have an integer after its fourth
                // character, or Integer.valueOf throws NumberFormatException. A title whose
                // remainder is "12" matches zoom level 12.
                int zoomLevelVal = Integer.valueOf(entry.getKey().substring(4));
                if (zoomLevel == zoomLevelVal)
                    listingCap = entry.getValue();
            }
        }
        return (listingCap != 0) ? listingCap : defaultLimit;
    }

    /**
     * Finishes map setup once the map is ready; before that it only marks the work for onMapReady.
     * It creates the marker and polygon managers once, registers the broadcast receiver and map
     * click listener on every call, and applies pending filters.
     */
    protected void handleMapUpdates() {
        if (!isMapReady()) {
            mLoadOnMapReady = true;
            return;
        }
        // The managers are kept across pause and resume, so selection and capture state survive;
        // only the receiver and click listener are attached again each time.
        if (mMarkerManager == null) {
            mMarkerManager = MarkerManager.newInstance(getActivity(), getMap(),
                    BaseMapFragment.this, mSearchManager.getInventoryDbHelper(), mInventoryWrapper, mSearchManager, mPriceFormatter,mTrackingUtil);
            mMarkerManager.setOnCameraChangeListener(this);
        }
        if (mPolygonCaptureManager == null) {
            mPolygonCaptureManager = new PolygonCaptureManager(getActivity(), getMap(), this, mTrackingUtil);
        }
        // Registered here and unregistered in onPause, which keeps each register paired with one
        // unregister.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvonor.networking.db.INTENT_INVENTORY_DB_UPDATE");
        filter.addAction("action_authenticated");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
        getMap().setOnMapClickListener(this);
        if (mHasFiltersBeenApplied) {
            // onSearchFiltersChanged reads the camera and adds overlays, which needs a laid-out
            // map view. A zero size defers the call to the first layout pass, and the listener
            // then removes itself so it runs once.
            if (getMapView().getWidth() != 0 && getMapView().getHeight() != 0) {
                onSearchFiltersChanged();
            } else { // The map view hasn't been laid out yet, wait for the layout before applying the filters
                getMapView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onSearchFiltersChanged();
                        getMapView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    public void sortListings(List<RPInventory> inventories) {
        // Sorts the given list in place, and only when the remote flag is on; otherwise the order
        // stays as given.
        if (mRemoteConfigUtil.isSortByRevenueEnabled()) {
            Collections.sort(inventories, new Comparator<RPInventory>() {
                // Revenue ordering is descending, so a revenue of 10 sorts before 5. Spotlight
                // listings sort before all others and are equal among themselves.
                @Override
                public int compare(RPInventory o1, RPInventory o2) {
                    // If either listing is a spotlight, only the spotlight flags are compared;
                    // revenue decides only between two non-spotlight listings.
                    if (o1.isSpotlight() || o2.isSpotlight()) {
                        return Boolean.compare(o2.isSpotlight(), o1.isSpotlight());
                    }
                    return Float.compare(o1.getRevenue(), o2.getRevenue()) * -1;
                }
            });
        }
    }
    /**
     * Fetches school details by the given id, stores the school in the search manager and
     * rpSchoolmain, then adds its marker and shape and fills the school sheet. Failed or empty
     * replies are logged by status code, and network failures are ignored.
     */
    public void schoolSearch(String schoolZillowId) {
        mService.getSchoolInfo(schoolZillowId).enqueue(new Callback<RPSearchResult<RPSchool>>() {
            @Override
            public void onResponse(Call<RPSearchResult<RPSchool>> call, Response<RPSearchResult<RPSchool>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    RPLogger.e(TAG, "School info request failed: " + response.code());
                    return;
                }
                // getResults() is used without a null check; a null school would fail in
                // addSchoolMarkerOnMap.
                RPSchool rpSchool = response.body().getResults();
                mSearchManager.setSchoolSearchLocation(rpSchool);
                rpSchoolmain = rpSchool;
                addSchoolMarkerOnMap(rpSchoolmain);
                prepareSchoolInfoWindow();
            }

            @Override
            public void onFailure(Call<RPSearchResult<RPSchool>> call, Throwable t) {

            }
        });
    }

    /**
     * Renders the school icon layout to a bitmap and places it at the school's position, centered
     * and above default markers, then requests the school's boundary shape. The options are kept
     * so handleSchoolMarker can add the marker again.
     */
    public void addSchoolMarkerOnMap(RPSchool school) {
        // Inflated with a null parent, so the layout has no parent layout params and is measured
        // at its own size.
        View view = getLayoutInflater().inflate(R.layout.school_icon_layout, null);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(view));
        // Anchor 0.5/0.5 centers the icon on the point, and zIndex 1 draws it above markers with
        // the default z of 0.
        markerOptions = new MarkerOptions().position(new LatLng(school.getLatitude(), school.getLongitude()))
                                    .anchor(0.5f, 0.5f)
                                    .zIndex(1.0f)
                                    .icon(bitmapDescriptor);
        schoolMarker = getMap().addMarker(markerOptions);
        schoolMarker.setTag(school);

        // The shape URL goes to GeoJsonCallback, which adds the layer and fits the camera only if
        // the search manager's zoom-out flag is set.
        mService.geoJson(school.getShapeUrl()).enqueue(new GeoJsonCallback());

    }

    /**
     * Draws a detached view into a bitmap for use as a marker icon. The view is measured with
     * unspecified specs so it takes its natural size, which is then used for both the layout and
     * the bitmap.
     */
    private Bitmap getMarkerBitmapFromView(View view) {
        // measure and layout must run before draw, or a view never attached to a window has zero
        // size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Keeps the map in step with the carousel. After each scroll, the snapped card's listing
     * becomes the selected marker, its position is kept visible above the list and marker states
     * are refreshed against the previous card; exceptions thrown here are caught and ignored.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Index of the card last synced to the map; -1 after a new list is loaded, in which case
         * item 0 is used as the previous card.
         */
        private int mLastScrolledItem = -1;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mSnapHelper != null) {
                try {
                    // findSnapView returns null while nothing is near a snap point; those scroll
                    // steps are skipped.
                    View view = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        // The first fully visible card, not the snap view, picks the selected
                        // listing; -1 mid-swipe means no card is fully shown yet.
                        int mCurrentPosition = ((GridLayoutManager) mListView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        // Work is done only while the sheet is expanded, so scroll events during
                        // collapse do not move the map.
                        if (mCurrentPosition != -1 && RPBottomSheetBehavior.from(mListView).getState() == RPBottomSheetBehavior.STATE_EXPANDED) {
                            RPInventory inventory = mAdapter.getItem(mCurrentPosition);
                            Marker marker = mMarkerManager.getMarkerFromInventory(inventory);
                            if (marker != null) {
                                mMarkerManager.updateSelectedMarker(mMarkerManager.getMarkerFromInventory(inventory));
                            }
                            LatLng mPosition = new LatLng(inventory.getLatitude(), inventory.getLongitude());
                            // Moves the camera only when the listing would be hidden behind the
                            // open list.
                            if (!mMarkerManager.isPositionWithinMapVisibleAreaWhenListShown(mPosition)) {
                                mMarkerManager.ensurePositionVisibleWhenListShown(mPosition);
                            }
                            // The last card counts as reaching the end of the swipe; any other
                            // card is tracked as a normal swipe, and both fire on each scroll
                            // step.
                            if (mCurrentPosition == mAdapter.getItemCount() - 1) {
                                mTrackingUtil.trackMapListSwipeEnd();
                            } else {
                                mTrackingUtil.trackMapListSwipe();
                            }
                            // Marker states are refreshed once per card change, not on every
                            // scroll step.
                            if (mLastScrolledItem != mCurrentPosition) {
                                RPInventory lastInventory;
                                // With no previous card recorded, item 0 is passed as the previous
                                // listing.
                                if (mLastScrolledItem != -1) {
                                    lastInventory = mAdapter.getItem(mLastScrolledItem);
                                } else {
                                    lastInventory = mAdapter.getItem(0);
                                }
                                // The current listing for the refresh comes from the snap view's
                                // wrapped adapter position, which can differ from
                                // mCurrentPosition, the index that is saved.
                                mMarkerManager.refreshMarkersState(mAdapter.getItem(((RPRecyclerView.ItemViewHolder)
                                        mListView.findContainingViewHolder(view)).getWrappedAdapterPosition()), lastInventory, true);
                                mLastScrolledItem = mCurrentPosition;
                            }

                        }
                    }
                } catch (Throwable t) {
                }
            }
        }

    }
}
