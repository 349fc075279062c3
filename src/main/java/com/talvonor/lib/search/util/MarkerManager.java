/*
 * Keeps the markers and GeoJSON polygon layers drawn on a Google Map for a listing search, with
 * subclasses supplying how inventory markers are drawn, selected and refreshed. The constructor
 * loads the state colors, builds the city-cluster icon, measures how much of the screen the list
 * header covers, and registers itself as the map's camera and marker-click listener, passing
 * camera events on to optional outside listeners. Markers are tracked in maps from Marker to
 * inventory or city, and the lookup, visibility, bounds and clearing methods all read these maps;
 * mLoadedTiles records which map tiles have data so tile progress can be checked. A listing's
 * phone number comes from a CallRail number stored per tracker id, or else from the listing
 * itself.
 */
package com.talvonor.lib.search.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.talvonor.lib.R;
import com.talvonor.lib.RPApplication;
import com.talvonor.lib.util.FbRemoteConfigUtil;
import com.talvonor.lib.util.FirebaseRemoteConfigUtil;
import com.talvonor.lib.util.IconGenerator;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.MapUtil;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.SearchManager;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.db.InventoryDbHelper;
import com.talvonor.networking.model.RPCluster;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPMapInventoryCluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the map's marker-click, camera-change and camera-move listener slots, so outside code that
 * needs camera events must go through setOnCameraChangeListener and setOnCameraMoveListener, not
 * the map.
 */
public abstract class MarkerManager implements
        GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnCameraMoveListener {

    /**
     * Codes 0 to 5 are the indexes into the six-entry array that updateMarkerColors builds.
     */
    public final static int STATE_DEFAULT = 0;
    public final static int STATE_SELECTED = 1;
    public final static int STATE_VIEWED = 2;
    public final static int STATE_FRESH = 3;
    public final static int STATE_FAVORITED = 4;
    public final static int STATE_PREV_SELECTED = 5;
    public final static int STATE_VIEWED_DEFAULT = 6;
    public final static int LISTINGS_CAP = 99;
    public static final int CAMERA_ANIMATION_DURATION = 500;
    public static final float POLYGON_STROKE_SIZE = 7f;
    public final static int MAX_ZOOM_FOR_CITY_CLUSTERS = 9;
    IconGenerator mCityClusterIconGenerator;
    float mDensity;
    /**
     * Screen-fraction ratios computed once in the constructor from the display height, action bar,
     * estimated status bar and list header size.
     */
    double mDeviceBoundsRatio, mCellBoundsRatio;
    /**
     * Each marker on the map is looked up in these maps to find what it stands for; clearMarkers
     * empties the inventory and city maps together with the tile and phone caches.
     */
    Map<Marker, RPCluster> mClustersMap = new HashMap<Marker, RPCluster>();
    Map<Marker, RPInventory> mInventoryMap = new HashMap<Marker, RPInventory>();
    Map<Marker, RPLocation> mCitiesMap = new HashMap<>();
    /**
     * Keys are tile coordinates written as x-y-zoom, the same form areAllVisibleTilesLoaded
     * builds; only the keys are read here.
     */
    Map<String, Object> mLoadedTiles = new HashMap<String, Object>();
    /**
     * CallRail phone numbers keyed by DNI tracker id, which getFormattedPhone checks before any
     * fallback number.
     */
    Map<String, String> mInventoryCallRailPhonesMap = new HashMap<>();
    /**
     * Null when nothing is selected; hasSelectedMarker and both ensure...Visible methods rely on
     * this.
     */
    Marker mSelectedMarker = null;
    InventoryDbHelper mInventoryDbHelper;
    GoogleMap mMap;
    /**
     * Color per marker state, first loaded from resources and then replaced by updateMarkerColors.
     */
    int[] mMarkerColors = null;
    int mThemeColor;
    int mThemeViewedColor;

    int mNormalStrokeColor;
    int mNormalFillColor;
    int mHybridStrokeColor;
    int mHybridFillColor;

    OnMarkerSelectedListener mOnMarkerSelectedListener = null;

    InventoryWrapper mInventoryWrapper;
    SearchManager mSearchManager;
    PriceFormatter mPriceFormatter;
    protected TrackingUtil mTrackingUtil;

    private List<GeoJsonLayer> mLayers;

    GoogleMap.OnCameraChangeListener mOnCameraChangeListener = null;
    GoogleMap.OnCameraMoveListener mOnCameraMoveListener = null;
    protected boolean mSavedSearchPolygonMode;
    boolean mIsMapClick = false;
    FirebaseRemoteConfigUtil mRemoteConfig;

    /**
     * Always builds an AreaMarkerManager.
     */
    public static MarkerManager newInstance(Context context, GoogleMap map, OnMarkerSelectedListener markerSelectedListener,
        InventoryDbHelper dbHelper, InventoryWrapper inventoryWrapper, SearchManager searchManager, PriceFormatter priceFormatter, TrackingUtil tracking) {
        return new AreaMarkerManager(context, map, markerSelectedListener, dbHelper,
            inventoryWrapper, searchManager, priceFormatter, tracking);
    }

    MarkerManager(Context context,GoogleMap map, OnMarkerSelectedListener markerSelectedListener,
                          InventoryDbHelper dbHelper, InventoryWrapper inventoryWrapper, SearchManager searchManager, PriceFormatter priceFormatter, TrackingUtil tracking) {
        mInventoryDbHelper = dbHelper;
        Resources res = context.getResources();
        // These four fields must be set before updateMarkerColors runs, because it reads the
        // resource colors at indexes 1, 4 and 5, both theme colors and the remote config.
        mMarkerColors = res.getIntArray(R.array.marker_colors);
        mThemeColor = ContextCompat.getColor(context, R.color.marker_default);
        mThemeViewedColor = ContextCompat.getColor(context,R.color.marker_viewed);
        mRemoteConfig = RPApplication.get(context).getRemoteConfig();
        updateMarkerColors();

        mMap = map;
        mOnMarkerSelectedListener = markerSelectedListener;
        mInventoryWrapper = inventoryWrapper;
        mSearchManager = searchManager;
        mPriceFormatter = priceFormatter;
        mTrackingUtil = tracking;

        mCityClusterIconGenerator = new IconGenerator(context);
        View v = LayoutInflater.from(context).inflate(R.layout.city_cluster_marker, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayerDrawable layerDrawable = (LayerDrawable)v.getBackground();
        // The inner shape of the city-cluster background is tinted with the remote theme color
        // when that string is non-empty, otherwise with colorPrimary.
        GradientDrawable gradientDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.marker_inner_shape);

        int color = ContextCompat.getColor(context,R.color.colorPrimary);
        gradientDrawable.setColor(FbRemoteConfigUtil.getAppTheme() != null && FbRemoteConfigUtil.getAppTheme().length() > 0 ? Color.parseColor(FbRemoteConfigUtil.getAppTheme()) : color);

        mCityClusterIconGenerator.setContentView(v);

        // Each of these calls replaces any listener set directly on the map before.
        mMap.setOnCameraChangeListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnMarkerClickListener(this);

        mLayers = new ArrayList<>();

        mDensity = context.getResources().getDisplayMetrics().density;
        mNormalStrokeColor = ContextCompat.getColor(context, R.color.marker_area_normal_stroke_color);
        mNormalFillColor = ContextCompat.getColor(context, R.color.transparent);
        mHybridStrokeColor = ContextCompat.getColor(context, R.color.marker_area_hybrid_stroke);
        mHybridFillColor = ContextCompat.getColor(context, R.color.marker_area_hybrid_fill);

        final int height = context.getResources().getDisplayMetrics().heightPixels;

        TypedArray actionbarSizeTypedArray = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        int actionBarHeight = (int) actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();

        // The status bar height is estimated as 20 dp rather than read from the system.
        int statusBarHeight = (int) (20 * context.getResources().getDisplayMetrics().density);
        int listHeaderHeight = context.getResources().getDimensionPixelSize(R.dimen.row_picture_height) + (context.getResources().getDimensionPixelSize(R.dimen.saved_search_bar_height) / 2);
        // Worked example: a height of 1920 px, an action bar of 168 px and density 3 give rangeY =
        // 1920 - 168 - 60 = 1692; a list header of 200 px gives an offset of 380 and a
        // constrainedRangeY of 1312.
        double extraMarginMultiplier = 1.9;
        int offset = (int) (listHeaderHeight * extraMarginMultiplier);

        final int rangeY = height - actionBarHeight - statusBarHeight;
        final int constrainedRangeY = rangeY - offset;

        // With those numbers mDeviceBoundsRatio is 1692 / 1312, about 1.29, and mCellBoundsRatio
        // is 380 / 1692, about 0.22, the share of the map height taken by the offset.
        mDeviceBoundsRatio = (double) rangeY / (double) constrainedRangeY;
        mCellBoundsRatio = (double) offset / (double) rangeY;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The map accepts one camera-change listener and this manager holds it, so outside
        // listeners get events only through this forwarding; null means nobody is listening.
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    @Override
    public void onCameraMove() {
        if (mOnCameraMoveListener != null) {
            mOnCameraMoveListener.onCameraMove();
        }
    }

    public void setOnMarkerSelectedListener(OnMarkerSelectedListener onMarkerSelectedListener) {
        mOnMarkerSelectedListener = onMarkerSelectedListener;
    }

    public void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener onCameraChangeListener) {
        mOnCameraChangeListener = onCameraChangeListener;
    }

    public void setOnCameraMoveListener(GoogleMap.OnCameraMoveListener onCameraMoveListener) {
        mOnCameraMoveListener = onCameraMoveListener;
    }

    public void setIsSavedSearchPolygonMode(boolean savedSearchPolygonMode) {
        mSavedSearchPolygonMode = savedSearchPolygonMode;
    }

    public boolean IsMapClick() {
        return mIsMapClick;
    }

    public void setmIsMapClick(boolean mapClick) {
        this.mIsMapClick = mapClick;
    }

    public boolean isSavedSearchPolygonMode() {
        return mSavedSearchPolygonMode;
    }

    public void clearMarkers() {
        clearMarkers(false);
    }

    /**
     * With true, only the inventory and city markers are removed one by one, leaving GeoJSON
     * layers and other overlays on the map; with false, the whole map is cleared and the layer
     * list is dropped without removeLayerFromMap, since mMap.clear has already taken the shapes
     * off.
     */
    public void clearMarkers(boolean shouldRemoveMarkers) {
        // Unselecting first lets the subclass reset the selected marker while the markers and maps
        // still exist.
        unselectMarker(true);
        if (shouldRemoveMarkers) {
            for (Marker marker : mInventoryMap.keySet()) {
                marker.remove();
            }
            for (Marker marker : mCitiesMap.keySet()){
                marker.remove();
            }
        } else {
            mLayers.clear();
            mMap.clear();
        }
        mInventoryMap.clear();
        mCitiesMap.clear();
        mLoadedTiles.clear();
        mInventoryCallRailPhonesMap.clear();
        System.gc();

        // Registers this manager again as the click listener, so marker taps come here after the
        // clear even if another listener was set in the meantime.
        mMap.setOnMarkerClickListener(this);
    }

    public void clearLayers() {
        // Unlike clearMarkers(false), each layer is taken off the map on its own, so the markers
        // stay in place.
        for (GeoJsonLayer l : mLayers) {
            l.removeLayerFromMap();
        }
        mLayers.clear();
    }

    public void clearLayer(GeoJsonLayer layer) {
        mLayers.remove(layer);
        layer.removeLayerFromMap();
    }

    public Marker getSelectedMarker() {
        return mSelectedMarker;
    }

    abstract void setSelectedState(Marker marker);

    public abstract void refreshMarkersState(RPInventory selectedInventory, RPInventory previousSelectedInventory, boolean shouldRepositionMapView);

    public abstract void refreshMarkersState(RPInventory inventory, boolean animate);

    public abstract void setMarkerAsPreviouslyViewed(Marker marker);

    /**
     * Defaults to true; subclasses can override it.
     */
    public boolean isInSingleInventorySelectionMode() {
        return true;
    }

    /**
     * Only city markers are hidden; inventory markers keep their visibility.
     */
    public void hideAllMarkers() {
        for (Marker marker : mCitiesMap.keySet()) {
            marker.setVisible(false);
        }
    }

    public void showAllMarkers() {
        for (Marker marker : mCitiesMap.keySet()) {
            marker.setVisible(true);
        }
    }

    /**
     * Does nothing if the map is missing or the list is null or empty. Only the first location
     * gets a marker, labelled with its name and centred on its coordinates, and it goes into
     * mCitiesMap so clicks and clearing can find it.
     */
    public void displayCityMarkers(List<RPLocation> cities) {
        if (mMap == null) { // not initialized
            return;
        }
        if (cities == null || cities.isEmpty()) {
            return;
        }

        RPLocation cluster = cities.get(0);

        Bitmap bitmap = mCityClusterIconGenerator.makeIcon(cluster.getName());
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(cluster.getLatitude(), cluster.getLongitude())).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        Marker marker = mMap.addMarker(markerOptions);
        mCitiesMap.put(marker,cluster);
    }

    public abstract void displayInventoryMarkers(RPMapInventoryCluster clusterObject, int latitude, int longitude, int zoom);

    /**
     * Builds the key for each tile covering the bounds at this zoom, so tile x 3, y 5 at zoom 4
     * becomes 3-5-4, and returns false at the first key not in mLoadedTiles; an empty tile list
     * returns true.
     */
    public boolean areAllVisibleTilesLoaded(LatLngBounds bounds, int zoom) {
        List<MapUtil.MapTile> tiles = MapUtil.getMapTiles(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, zoom);
        for (MapUtil.MapTile tile : tiles) {
            String key = String.format("%d-%d-%d", tile.getX(), tile.getY(), tile.getZoom());
            if (!mLoadedTiles.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public int getNumberOfVisibleTiles(LatLngBounds bounds, int zoom){
        List<MapUtil.MapTile> tiles = MapUtil.getMapTiles(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude, zoom);
        return tiles.size();
    }

    /**
     * Integer percentage of all loaded tiles over the tiles covering the bounds: 3 loaded of 4
     * visible gives 300 / 4 = 75.
     */
    public int getProgressOfVisibleTilesLoaded(LatLngBounds bounds, int zoom){
        return ((mLoadedTiles.size() * 100) / getNumberOfVisibleTiles(bounds,zoom));
    }

    /**
     * Checks only inventory markers, not city markers, and stops at the first one inside the
     * bounds.
     */
    public boolean hasMarkerInBounds(LatLngBounds bounds) {
        for (Marker marker : mInventoryMap.keySet()) {
            if (bounds.contains(marker.getPosition())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the map's current bearing so the camera does not rotate while moving to the listing;
     * the tilt stays at the builder default.
     */
    public CameraPosition getCameraPositionForInventory(RPInventory inventory, float zoomLevel) {
        CameraPosition cameraPos = new CameraPosition.Builder()
                .target(new LatLng(inventory.getLatitude(), inventory.getLongitude()))
                .zoom(zoomLevel)
                .bearing(mMap.getCameraPosition().bearing)
                .build();
        return cameraPos;
    }

    public boolean hasSelectedMarker() {
        return mSelectedMarker != null;
    }

    public void updateSelectedMarker (Marker selectedMarker) {
        mSelectedMarker = selectedMarker;
    }

    /**
     * offset is half the distance from the visible centre to the north edge, a quarter of the
     * visible latitude span: with a span of 0.2 degrees it is 0.05. Centring the camera that far
     * south of the marker puts the marker halfway between the centre and the top edge.
     */
    public void ensureSelectedInventoryVisible() {
        if (mSelectedMarker != null) {
            double offset = Math.abs(mMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude - mMap.getProjection().getVisibleRegion().latLngBounds.getCenter().latitude)/2;
            LatLng center = new LatLng(mSelectedMarker.getPosition().latitude-offset, mSelectedMarker.getPosition().longitude);
            animateCamera(CameraUpdateFactory.newLatLng(center));
        }
    }

    /**
     * Moves the selected marker's position south by the same quarter-span offset, then fits that
     * point and placeLatLng into view with 50 px of padding; without a selected marker nothing
     * happens, even though placeLatLng is given.
     */
    public void ensurePositionVisibleWhenListShown(LatLng placeLatLng) {
        if (mSelectedMarker != null) {
            double offset = Math.abs(mMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude - mMap.getProjection().getVisibleRegion().latLngBounds.getCenter().latitude)/2;
            LatLng southWest = new LatLng(mSelectedMarker.getPosition().latitude-offset, mSelectedMarker.getPosition().longitude);
            animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(southWest).include(placeLatLng).build(), 50));
        }
    }

    /**
     * Never returns null: an empty string means no number was found. When telephony data exists,
     * the plain phone field is never read.
     */
    public String getFormattedPhone(RPInventory inventory) {
        String phone = null;

        if (inventory.getTelephony() != null) {
            // With a tracker id the CallRail map is checked first; without one, only the fallback
            // number applies.
            if (inventory.getTelephony().getDniTrackerId() != null) {
                // The fallback number is used whenever no CallRail number matches this tracker id.
                if (mInventoryCallRailPhonesMap.containsKey(inventory.getTelephony().getDniTrackerId())) {
                    phone = mInventoryCallRailPhonesMap.get(inventory.getTelephony().getDniTrackerId());
                } else if (inventory.getTelephony().getFallbackNumber() != null) {
                    phone = inventory.getTelephony().getFallbackNumber();
                }
            } else if (inventory.getTelephony().getFallbackNumber() != null) {
                phone = inventory.getTelephony().getFallbackNumber();
            }
        } else if (inventory.getPhone() != null && inventory.getPhone().length() > 0) {
            phone = inventory.getPhone();
        }

        // An extension is added after a comma, the dial-string pause, and ended with #, so phone
        // 5550100 with extension 12 becomes 5550100,12#; an extension without a phone number gives
        // an empty string.
        if ((phone != null) && (inventory.getPhoneExtension() != null) && (inventory.getPhoneExtension().length() > 0)) {
            phone = String.format("%s,%s#", phone, inventory.getPhoneExtension());
        } else if ((phone != null) && (phone.length() > 0)) {
            phone = String.format("%s", phone);
        } else {
            phone = "";
        }

        return phone;
    }

    public void animateCamera(CameraUpdate cameraUpdate) {
        animateCamera(cameraUpdate, null);
    }

    /**
     * @param callback handler for animation state events
     * */
    public void animateCamera(CameraUpdate cameraUpdate, GoogleMap.CancelableCallback callback) {
        // Every camera animation runs for CAMERA_ANIMATION_DURATION, 500 ms; callback may be null.
        mMap.animateCamera(cameraUpdate, CAMERA_ANIMATION_DURATION, callback);
    }

    /**
     * The layer goes into mLayers so clearLayers and onMapTypeUpdated can reach it, and its style
     * is set before addLayerToMap so the polygons are drawn with it.
     */
    public void addLayerToMap(GeoJsonLayer layer) {
        mLayers.add(layer);

        layer.getDefaultPolygonStyle().setStrokeWidth(POLYGON_STROKE_SIZE);

        // Only the normal map type gets the normal stroke with a transparent fill; satellite,
        // hybrid, terrain and every other type get the hybrid colors.
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            layer.getDefaultPolygonStyle().setStrokeColor(mNormalStrokeColor);
            layer.getDefaultPolygonStyle().setFillColor(mNormalFillColor);
        } else {
            layer.getDefaultPolygonStyle().setStrokeColor(mHybridStrokeColor);
            layer.getDefaultPolygonStyle().setFillColor(mHybridFillColor);
        }

        layer.addLayerToMap();
    }

    /**
     * Call this after changing the map type, so each tracked layer's default polygon style follows
     * the same rule as addLayerToMap.
     */
    public void onMapTypeUpdated() {
        for (GeoJsonLayer layer : mLayers) {
            if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                layer.getDefaultPolygonStyle().setStrokeColor(mNormalStrokeColor);
                layer.getDefaultPolygonStyle().setFillColor(mNormalFillColor);
            } else {
                layer.getDefaultPolygonStyle().setStrokeColor(mHybridStrokeColor);
                layer.getDefaultPolygonStyle().setFillColor(mHybridFillColor);
            }
        }
    }

    /**
     * Returns a new list on each call, in the HashMap's unspecified order; changing it does not
     * touch mInventoryMap.
     */
    List<RPInventory> getInventories() {
        List<RPInventory> inventories = new ArrayList<>();
        for (RPInventory inventory : mInventoryMap.values()) {
            inventories.add(inventory);
        }
        return inventories;
    }

    RPLocation getLocationForMarker(Marker marker) {
        return mCitiesMap.get(marker);
    }

    public RPInventory getInventoryForMarker(Marker marker) {
        return mInventoryMap.get(marker);
    }

    public abstract boolean isPositionWithinMapVisibleAreaWhenListShown(LatLng latLng);

    /**
     * Starts from the resource theme colors. When remote config gives a non-empty highlight color,
     * that color is used for the default and fresh states, and the viewed color is made by
     * inserting alpha 77 hex: #3366CC becomes #773366CC, about 47 percent opacity.
     */
    protected void updateMarkerColors() {
        int colorDefault = mThemeColor;
        int colorViewed = mThemeViewedColor;

        FirebaseRemoteConfigUtil.AppTheme newTheme = mRemoteConfig.getNewAppTheme();
        if (newTheme != null && newTheme.getHighlightColor() != null && newTheme.getHighlightColor().length() > 0) {
            colorDefault = Color.parseColor(newTheme.getHighlightColor());
            colorViewed = Color.parseColor(newTheme.getHighlightColor().replace("#","#77"));
        }

        // Entries 1, 4 and 5 are copied from the current mMarkerColors, so that array must hold at
        // least six entries when this runs.
        int[] colorsNew = new int[6];

        colorsNew[0] = colorDefault;                    // STATE_DEFAULT
        colorsNew[1] = mMarkerColors[1];                // STATE_SELECTED
        colorsNew[2] = colorViewed;                     // STATE_VIEWED - theme color with reduced alpha
        colorsNew[3] = colorDefault;                    // STATE_FRESH
        colorsNew[4] = mMarkerColors[4];                // STATE_FAVORITED
        colorsNew[5] = mMarkerColors[5];                // STATE_PREV_SELECTED

        mMarkerColors = colorsNew;
    }

    public abstract void unselectMarker(boolean isCancelled);

    public abstract Marker getMarkerFromInventory(RPInventory inventory);

    public abstract void updatePhoneForInventory(String inventoryId, String phoneNumber);

    public abstract void displayPolygonInventories(PolygonCaptureManager captureManager, List<RPInventory> inventories);

}
