/*
 * Places, restyles and dispatches clicks for inventory, school and city markers on a GoogleMap,
 * working on the marker maps, selected marker and listener inherited from MarkerManager. Every
 * inventory icon comes from one IconGenerator whose int state picks the look: 1 is passed for the
 * selected marker, 4 for favorited, 2 for viewed and 0 otherwise, as read from the inventory
 * database. A click first restyles all inventory markers through setMarkerAsPreviouslyViewed, then
 * selects by tag type and notifies the listener. The selected marker is drawn with z-index 1 and
 * anchor 0.8 and is reset when unselected. The nested BoundingBox converts between map tile
 * numbers and latitude/longitude edges.
 */
package com.talvonor.lib.search.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvonor.lib.R;
import com.talvonor.lib.util.IconGenerator;
import com.talvonor.lib.util.InventoryWrapper;
import com.talvonor.lib.util.PriceFormatter;
import com.talvonor.lib.util.SearchManager;
import com.talvonor.lib.util.tracking.TrackingUtil;
import com.talvonor.networking.db.InventoryDb;
import com.talvonor.networking.db.InventoryDbHelper;
import com.talvonor.networking.model.RPCluster;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPMapInventoryCluster;
import com.talvonor.networking.model.RPSchool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Manager for individual property and cluster markers, and handles marker interactions.
 */
public class AreaMarkerManager extends MarkerManager {

    /**
     * Pixel widths of 3 dp and 1 dp strokes, scaled by the inherited density; for example, a
     * density of 2.0 gives 6 and 2.
     */
    private final int mLargeStrokeSize = (int) (mDensity * 3);
    private final int mDefaultStrokeSize = (int) (mDensity * 1);
    /**
     * Inner shape layer of the cluster background; it is a layer of the same LayerDrawable that is
     * set as the generator's background.
     */
    private GradientDrawable mClusterDrawable;
    /**
     * Single generator for every inventory marker icon; makeIcon takes the int state described
     * above.
     */
    private IconGenerator mClusterIconGenerator;

    /**
     * Set to true by setMarkerAsPreviouslyViewed and by inventory clicks at single-inventory zoom;
     * this class never sets it back to false. While it is true, setSelectedState applies the
     * selected icon.
     */
    private boolean mIsInSingleInventorySelectionMode;

    AreaMarkerManager(Context context, GoogleMap googleMap, OnMarkerSelectedListener onMarkerSelectedListener, InventoryDbHelper inventoryDbHelper, InventoryWrapper inventoryWrapper, SearchManager searchManager, PriceFormatter priceFormatter, TrackingUtil trackingUtil) {
        super(context, googleMap, onMarkerSelectedListener, inventoryDbHelper, inventoryWrapper, searchManager, priceFormatter, trackingUtil);

        mClusterIconGenerator = new IconGenerator(context);
        // The view is inflated with a null parent, so it has no layout params; the next line gives
        // it wrap-content ones so the icon sizes to its content.
        FrameLayout contentView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.cluster_price_marker, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mClusterIconGenerator.setContentView(contentView);

        // The casts require cluster_background to be a layer list whose marker_inner_shape layer
        // is a GradientDrawable; any other resource throws ClassCastException here.
        LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.cluster_background);
        mClusterDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.marker_inner_shape);
        mClusterIconGenerator.setBackground(layerDrawable);
    }

    /**
     * Returning true consumes the click, so the map skips its default marker behaviour. Schools,
     * inventories and untagged location markers each take their own branch.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Runs before any selection bookkeeping, so every inventory marker is already restyled and
        // selection mode is on when the branches below run.
        setMarkerAsPreviouslyViewed(marker);
        // A selected school is forgotten here, so clicking it again counts as a new selection and
        // is not swallowed by the equality check below.
        if (mSelectedMarker != null && mSelectedMarker.getTag() instanceof RPSchool) {
            mSelectedMarker = null;
        }

        if (marker.equals(mSelectedMarker)) {
            // Already selected, consume the click
            return true;
        }
        // Notify listener based on the kind of marker
        if (marker.getTag() instanceof RPSchool) {
            // Without a listener, the school is neither reported nor recorded as selected.
            if (mOnMarkerSelectedListener != null) {
                mOnMarkerSelectedListener.onSchoolMarkerSelected(marker, (RPSchool) marker.getTag());
                mTrackingUtil.trackMapSchoolAnnotationSelected();
                mSelectedMarker = marker;
            }
            return true;
        }

        // Every tag that is not a school is cast to RPInventory, so a tag of any other type would
        // throw here. City markers have no tag, so they reach the else branch.
        RPInventory inventory = (RPInventory) marker.getTag();
        if (inventory != null) {
            // Only the new and the previous inventory markers are restyled, through the
            // two-argument refresh.
            if (mSelectedMarker != null) {
                refreshMarkersState(inventory, (RPInventory) mSelectedMarker.getTag(), true);
            }
            mSelectedMarker = marker;

            // At zoom 9 or more, the click switches selection mode on, which lets setSelectedState
            // draw the selected icon.
            if (isZoomLevelForSingleInventories()) {
                mIsInSingleInventorySelectionMode = true;
            }

            if (mIsInSingleInventorySelectionMode) {
                setSelectedState(marker);
                mTrackingUtil.trackMapSingleAnnotationSelected();
            }

            if (mOnMarkerSelectedListener != null){
                mOnMarkerSelectedListener.onInventoryMarkerSelected(marker, inventory);
            }
        } else {
            // Untagged markers, such as those added by displayCityMarkers, are resolved through
            // the inherited getLocationForMarker.
            RPLocation cluster = getLocationForMarker(marker);
            if (cluster == null) {
                // No location for this marker, consume the click
                return true;
            }
            if (cluster != null && mOnMarkerSelectedListener != null) {
                mOnMarkerSelectedListener.onMarkerSelected(marker, cluster);
                mTrackingUtil.trackMapCityAnnotationSelected();
            }
        }

        return true;
    }

    /**
     * Draws the marker whose inventory id matches the argument as selected (state 1, z-index 1,
     * anchor 0.8) and resets every other marker to its favorite/viewed state with z-index 0 and a
     * centered anchor. A null inventory resets them all.
     */
    @Override
    public void refreshMarkersState(RPInventory inventory, boolean isUserAction) {

        if (!mInventoryMap.isEmpty()){
           List<RPInventory> inventories = new ArrayList<>();
            for (Marker marker : mInventoryMap.keySet()){
                inventories.clear();
                if (inventory != null && ((RPInventory)marker.getTag()) != null && (((RPInventory)marker.getTag()).getId().equals(inventory.getId()))){
                    // Any Throwable raised while restyling one marker is discarded, and the loop
                    // goes on to the next marker.
                    try{
                        marker.setZIndex(1);
                        // Moves the anchor from the icon's centre to 80% of its height.
                        marker.setAnchor(0.5f, 0.8f);
                        marker.setIcon(mClusterIconGenerator.makeIcon(1));
                    }catch (Throwable ex){}

                }else{
                    RPInventory singleInv = (RPInventory)marker.getTag();
                    inventories.add(singleInv);
                    int state = getInventoryMarkerState(singleInv);
                    try{
                        marker.setZIndex(0);
                        marker.setAnchor(0.5f, 0.5f);
                        marker.setIcon(mClusterIconGenerator.makeIcon(state));
                    }catch (Throwable ex){}
                }
            }
        }else{
            for(Marker marker : mInventoryMap.keySet()){
                updateMarkerState(marker);
            }
        }
    }


    /**
     * Restyles only two markers: the one matching invSelected and the one matching invPrev. For
     * example, selecting B after A changes A and B and leaves every other marker untouched. If
     * both ids are the same, the selected branch wins.
     */
    @Override
    public void refreshMarkersState(RPInventory invSelected, RPInventory invPrev, boolean isUserAction){
        if (!mInventoryMap.isEmpty()) {
            List<RPInventory> inventories = new ArrayList<>();
            for (Marker marker : mInventoryMap.keySet()) {
                if (((RPInventory) marker.getTag()) != null) {
                    if(invSelected != null && ((RPInventory) marker.getTag()).getId().equals(invSelected.getId())){
                        try{
                            marker.setZIndex(1);
                            marker.setAnchor(0.5f, 0.8f);
                            marker.setIcon(mClusterIconGenerator.makeIcon(1));
                        }catch (Throwable ex){}
                    }else if (invPrev != null && ((RPInventory) marker.getTag()).getId().equals(invPrev.getId())){
                        inventories.clear();
                        RPInventory singleInv = (RPInventory)marker.getTag();
                        inventories.add(singleInv);
                        int state = getInventoryMarkerState(singleInv);
                        try{
                            marker.setZIndex(0);
                            marker.setAnchor(0.5f, 0.5f);
                            marker.setIcon(mClusterIconGenerator.makeIcon(state));
                        }catch (Throwable ex){}
                    }
                }
            }
        }
    }

    /**
     * Favorited takes priority over viewed, so an item that is both gives 4. This needs select to
     * return a record for the item.
     */
    public int getInventoryMarkerState(RPInventory inventory) {
        int state = 0;

        InventoryDb inventoryDb = mInventoryDbHelper.select(inventory);
        if (inventoryDb.isFavorited()){
            state = 4;
        } else if(inventoryDb.isViewed()){
            state = 2;
        }
        return state;
    }


    /**
     * Linear scan by inventory id that returns the first matching marker. It returns null when
     * nothing matches, when invResult is null or when the map is empty.
     */
    @Override
    public Marker getMarkerFromInventory(RPInventory invResult) {
        if(!mInventoryMap.isEmpty()){
          for (Marker marker : mInventoryMap.keySet()){
                if (((RPInventory) marker.getTag()) != null && invResult != null && (((RPInventory) marker.getTag()).getId().equals(invResult.getId()))){
                    return marker;

                }
            }
        }
        return null;
    }

    /**
     * Updates the icons of all inventory markers, showing the given marker as selected.
     */
    @Override
    public void setMarkerAsPreviouslyViewed(Marker marker) {
        if (marker == null) {
            return;
        }

        // A pending map-click flag gives the clicked marker state 6 and is then cleared, so it
        // affects only this one click. Otherwise the clicked marker gets the selected icon, and
        // every other inventory marker gets its stored favorite/viewed icon.
        for (Marker currentMarker : mInventoryMap.keySet()) {
            final RPInventory inventory = getInventoryForMarker(currentMarker);
            if (inventory != null) {
                if (marker.equals(currentMarker)) {
                    if(IsMapClick()){
                        currentMarker.setIcon(mClusterIconGenerator.makeIcon(6));
                        setmIsMapClick(false);
                    }else {
                        BitmapDescriptor icons = getIconForNewInventory(inventory, true);
                        currentMarker.setIcon(icons);
                    }
                } else {
                    BitmapDescriptor icons = getIconForNewInventory(inventory, false);
                    currentMarker.setIcon(icons);
                }
            }

        }
        // Set even when the clicked marker is not an inventory marker.
        mIsInSingleInventorySelectionMode = true;
    }

    /**
     * Applies the selected icon to an inventory marker while in single inventory selection mode.
     */
    @Override
    public void setSelectedState(Marker marker) {
        RPInventory inventory = getInventoryForMarker(marker);
        if (inventory != null) {
            // The inherited recoloring runs first, and the selected icon, anchor and z-index are
            // applied after it.
            updateMarkerColors();
            if (mIsInSingleInventorySelectionMode) {
                BitmapDescriptor icons = getIconForNewInventory(inventory, true);
                marker.setIcon(icons);
                marker.setAnchor(0.5f, 0.8f);
                marker.setZIndex(1);
            }

        }
    }

    /**
     * Adds a marker for the first city in the list.
     */
    @Override
    public void displayCityMarkers(List<RPLocation> cities) {
        if (mMap == null) {
            return;
        }

        if (cities == null || cities.isEmpty()) {
            return;
        }

        RPLocation city = cities.get(0);
        // Centered icon built by the inherited city generator from the city's name.
        MarkerOptions options = new MarkerOptions().position(new LatLng(city.getLatitude(),
                city.getLongitude())).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(mCityClusterIconGenerator.makeIcon(city.getName())));
        Marker marker = mMap.addMarker(options);

        // Registering the marker in mCitiesMap is what lets it be found later, since it carries no
        // tag.
        mCitiesMap.put(marker, city);

    }

    /**
     * Unselects the current marker, treating the change as not user initiated.
     */
    @Override
    public void unselectMarker(boolean notifyListener) {
        unselectMarker(notifyListener, false);
    }

    /**
     * Updates the icon and anchor of an inventory marker based on whether it is selected.
     */
    private void updateMarkerState(Marker marker) {
        RPInventory inventory = getInventoryForMarker(marker);

        if (inventory == null) {
            return;
        }

        // A selected marker goes through setSelectedState, which only changes it in selection
        // mode. Any other marker gets a centered anchor and its favorite/viewed icon.
        if (marker.equals(mSelectedMarker)) { // Check to see if selected
            setSelectedState(marker);
            // Apply unselected style
        } else {
            marker.setAnchor(0.5f, 0.5f);

            BitmapDescriptor icons = getIconForNewInventory(inventory, false);
            marker.setIcon(icons);

        }
    }

    /**
     * Returns the icon for a cluster, or the selected icon if the marker is selected.
     */
    @SuppressWarnings("deprecation")
    private BitmapDescriptor getIconForInventory(RPCluster cluster, boolean isMarkerSelected) {
        // When the marker is not selected, the cluster computes its own state from the database
        // helper and the fresh-support flag; selection always forces state 1.
        int state = isMarkerSelected ? 1 : cluster.getState(mInventoryDbHelper, mInventoryWrapper.isFreshSupported());
        return mClusterIconGenerator.makeIcon(state);
    }

    /**
     * Same as above, but the cluster's state is computed for one given inventory.
     */
    private BitmapDescriptor getIconForInventory(RPCluster cluster, RPInventory inventory, boolean isMarkerSelected) {
        int state = isMarkerSelected ? 1 : cluster.getState(mInventoryDbHelper, inventory);
        return mClusterIconGenerator.makeIcon(state);
    }

    /**
     * Uses the same mapping as getInventoryMarkerState, and then selection overrides it: a
     * favorited item that is selected gets state 1, not 4.
     */
    private BitmapDescriptor getIconForNewInventory(RPInventory inventory, boolean isMarkerSelected) {
        int state = 0;

        InventoryDb inventoryDb = mInventoryDbHelper.select(inventory);
        if (inventoryDb.isFavorited()){
            state = 4;
        } else if(inventoryDb.isViewed()){
            state = 2;
        }
        state = isMarkerSelected ? 1 : state;
        return mClusterIconGenerator.makeIcon(state);
    }

    public boolean isZoomLevelForSingleInventories() {
        // The float zoom is truncated, so 8.9 gives false and 9.0 gives true. The map must be
        // non-null.
        return (int) mMap.getCameraPosition().zoom >= 9;
    }


    private LatLngBounds calculateClusterBoundsForMapMovement(LatLngBounds latLngBounds) {
        // The bounds are extended south by height × (ratio − 1). For example, latitudes 10..20
        // with a ratio of 1.5 give a point at latitude 5, so the result spans 5..20. With a ratio
        // of 1 or less, the point lies on or above the south edge and the bounds stay the same.
        double verticalDiff = latLngBounds.northeast.latitude - latLngBounds.southwest.latitude;//latitude
        LatLng extendedSouthWest = new LatLng(latLngBounds.southwest.latitude - verticalDiff * (mDeviceBoundsRatio - 1), latLngBounds.getCenter().longitude);
        return latLngBounds.including(extendedSouthWest);
    }

    private boolean intersects(LatLngBounds cluster, LatLngBounds visibleRegion) {
        // Axis-aligned overlap test with inclusive edges, so boxes that only touch count as
        // intersecting.
        boolean overlapsLat = visibleRegion.northeast.latitude >= cluster.southwest.latitude &&
                visibleRegion.southwest.latitude <= cluster.northeast.latitude;
        boolean overlapsLon = visibleRegion.northeast.longitude >= cluster.southwest.longitude &&
                visibleRegion.southwest.longitude <= cluster.northeast.longitude;
        return overlapsLat && overlapsLon;
    }

    /**
     * Edges are in degrees. x, y and zoom are only set by the tile constructor and stay 0
     * otherwise.
     */
    static class BoundingBox {
        private double north;
        private double south;
        private double east;
        private double west;
        private int x;
        private int y;
        private int zoom;

        public BoundingBox(double north, double south, double east, double west) {
            this.north = north;
            this.south = south;
            this.east = east;
            this.west = west;
        }

        public BoundingBox(String bb) {
            // Expects "west,south,east,north". Fewer than four parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            String[] parsed = bb.split(",");

            this.west = Double.parseDouble(parsed[0]);
            this.south = Double.parseDouble(parsed[1]);
            this.east = Double.parseDouble(parsed[2]);
            this.north = Double.parseDouble(parsed[3]);
        }

        BoundingBox(int x, int y, int zoom) {
            // Tile rows grow southward, so row y gives the north edge and row y+1 the south edge;
            // columns x and x+1 give west and east.
            this.north = tile2lat(y, zoom);
            this.south = tile2lat(y + 1, zoom);
            this.west = tile2lon(x, zoom);
            this.east = tile2lon(x + 1, zoom);

            this.x = x;
            this.y = y;
            this.zoom = zoom;
        }

        static double tile2lon(int x, int z) {
            // For example, x=1 and z=1 give 1/2 × 360 − 180 = 0.
            return x / Math.pow(2.0, z) * 360.0 - 180;
        }

        static double tile2lat(int y, int z) {
            // Inverse Web Mercator: y=0 gives about 85.0511, and y=2^z gives about −85.0511.
            double n = Math.PI - (2.0 * Math.PI * y) / Math.pow(2.0, z);
            return Math.toDegrees(Math.atan(Math.sinh(n)));
        }

        LatLngBounds getBounds() {
            // LatLngBounds takes the southwest corner first and the northeast corner second.
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        public String toPolygon() {
            // Builds a WKT ring in lon-lat order through NW, NE, SE and SW, and closes it by
            // repeating NW. The argument indices pick west/east for x and north/south for y.
            return String.format("POLYGON((%4$s %1$s, %3$s %1$s, %3$s %2$s, %4$s %2$s, %4$s %1$s))", north, south, east, west);
        }

        public static String getTileNumber(final double lat, final double lon, final int zoom) {
            // Slippy-map tile formula, clamped to 0..2^zoom−1, so latitudes past the Mercator
            // limit or a longitude of 180 land on the edge tile. For example, lat 0, lon 0, zoom 1
            // gives x = floor(0.5 × 2) = 1 and y = floor((1 − 0) / 2 × 2) = 1, so "1/1/1".
            int xtile = (int) Math.floor((lon + 180) / 360 * (1 << zoom));
            int ytile = (int) Math.floor((1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * (1 << zoom));
            if (xtile < 0) {
                xtile = 0;
            }
            if (xtile >= (1 << zoom)) {
                xtile = ((1 << zoom) - 1);
            }
            if (ytile < 0) {
                ytile = 0;
            }
            if (ytile >= (1 << zoom)) {
                ytile = ((1 << zoom) - 1);
            }
            return ("" + zoom + "/" + xtile + "/" + ytile);
        }

        public static BoundingBox getTileBoundingBox(final double lat, final double lon, final int zoom) {
            // Same tile computation as getTileNumber, returned as that tile's box. For example,
            // lat 0, lon 0, zoom 1 gives tile (1,1), spanning west 0, east 180, north 0 and south
            // about −85.05.
            int xtile = (int) Math.floor((lon + 180) / 360 * (1 << zoom));
            int ytile = (int) Math.floor((1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * (1 << zoom));
            if (xtile < 0) {
                xtile = 0;
            }
            if (xtile >= (1 << zoom)) {
                xtile = ((1 << zoom) - 1);
            }
            if (ytile < 0) {
                ytile = 0;
            }
            if (ytile >= (1 << zoom)) {
                ytile = ((1 << zoom) - 1);
            }

            return new BoundingBox(xtile, ytile, zoom);
        }
    }

    /**
     * Does nothing in saved-search polygon mode. Below zoom 9, no markers are added, but the tile
     * is still recorded as loaded under the key "x-y-zoom". Each marker is tagged with its
     * inventory, which onMarkerClick relies on.
     */
    @Override
    public void displayInventoryMarkers(RPMapInventoryCluster searchResults, int tileX, int tileY, int zoom){
        if (mMap == null) {
            return;
        }

        if(!isSavedSearchPolygonMode()) {
            if (isZoomLevelForSingleInventories() ) {
                List<RPInventory> listSingle = new ArrayList<>();
                // searchResults must be non-null. The map is keyed by Marker, so the same
                // inventory shown twice gives two entries.
                for(RPInventory invResult : searchResults.getInventories()){
                    listSingle.clear();
                    listSingle.add(invResult);

                    MarkerOptions options = new MarkerOptions().position(new LatLng(invResult.getLatitude(),
                            invResult.getLongitude())).anchor(0.5f, 0.5f).zIndex(1).icon(getIconForNewInventory(invResult, false));
                    Marker marker = mMap.addMarker(options);
                    marker.setTag(invResult);
                    mInventoryMap.put(marker, invResult);
                }
            }
                mLoadedTiles.put(String.format(Locale.getDefault(), "%d-%d-%d", tileX, tileY, zoom), null);
        }
    }

    /**
     * The first phone number stored for an id is kept. For example, storing "1" and then "2" for
     * id "a" leaves "1". The empty-map branch simply stores the pair.
     */
    @Override
    public void updatePhoneForInventory(String inventoryId, String phoneNumber) {
        if (!mInventoryCallRailPhonesMap.isEmpty()) {
            if (!mInventoryCallRailPhonesMap.containsKey(inventoryId)) {
                mInventoryCallRailPhonesMap.put(inventoryId, phoneNumber);
            }
        } else {
            mInventoryCallRailPhonesMap.put(inventoryId, phoneNumber);
        }
    }

    /**
     * The first inventory in the list is drawn selected (state 1, z-index 1); the rest get their
     * favorite/viewed state and z-index 0. An empty list adds nothing.
     */
    @Override
    public void displayPolygonInventories(PolygonCaptureManager polygonManager, List<RPInventory> listInventories){
        if (mMap == null) {
            return;
        }
        int size = listInventories.size();
        for(int i = 0; i < size; i++){
            RPInventory inv = listInventories.get(i);
            int invState = 0;
            if(i == 0){
                invState = 1;
            }else {
                InventoryDb inventoryDb = mInventoryDbHelper.select(inv);
                if (inventoryDb.isFavorited()){
                    invState = 4;
                } else if(inventoryDb.isViewed()){
                    invState = 2;
                }
            }

            MarkerOptions options = new MarkerOptions().position(new LatLng(inv.getLatitude(),
                    inv.getLongitude())).anchor(0.5f, 0.5f).zIndex(i == 0? 1: 0).icon(mClusterIconGenerator.makeIcon(invState));
            Marker marker = mMap.addMarker(options);
            marker.setTag(inv);
            mInventoryMap.put(marker, inv);
        }
    }

    @Override
    public void ensurePositionVisibleWhenListShown(LatLng position) {
        if (!isPositionWithinMapVisibleAreaWhenListShown(position)) {

            LatLngBounds latLngBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            LatLng center = latLngBounds.getCenter();

            // This is minus a quarter of the visible height. For example, visible latitudes 10..20
            // have centre 15, giving (15 − 20) / 2 = −2.5. A position at 18 centres the camera at
            // 15.5, so the position ends up 2.5 degrees above the centre.
            double latDifference = (center.latitude - latLngBounds.northeast.latitude) / 2;

            animateCamera(CameraUpdateFactory.newLatLng(new LatLng(position.latitude + latDifference, position.longitude)));
        }
    }


    /**
     * The area still visible when the list is shown is the strip from the north edge down to south
     * + ratio × height. For example, latitudes 10..20 with a ratio of 0.5 give 15..20, so a
     * position at 12 returns false.
     */
    @Override
    public boolean isPositionWithinMapVisibleAreaWhenListShown(LatLng position) {
        LatLngBounds latLngBounds = mMap.getProjection().getVisibleRegion().latLngBounds;

        double latDifference = latLngBounds.northeast.latitude - latLngBounds.southwest.latitude;

        return LatLngBounds.builder()
                .include(latLngBounds.northeast)
                .include(new LatLng(latLngBounds.northeast.latitude, latLngBounds.southwest.longitude))
                .include(new LatLng(latLngBounds.southwest.latitude + (mCellBoundsRatio * latDifference), latLngBounds.northeast.longitude))
                .include(new LatLng(latLngBounds.southwest.latitude + (latDifference * mCellBoundsRatio), latLngBounds.southwest.longitude))
                .build().
                contains(position);
    }

    /**
     * Markers are only made invisible and stay in their maps, so showAllMarkers can bring them
     * back.
     */
    @Override
    public void hideAllMarkers() {
        super.hideAllMarkers();

        for(Marker marker : mClustersMap.keySet()){
            marker.setVisible(false);
        }

        for (Marker marker: mInventoryMap.keySet()){
            marker.setVisible(false);
        }
    }

    /**
     * Counterpart of hideAllMarkers: the superclass runs first, then cluster and inventory markers
     * are made visible.
     */
    @Override
    public void showAllMarkers() {
        super.showAllMarkers();

        for (Marker marker : mClustersMap.keySet()){
            marker.setVisible(true);
        }

        for (Marker marker : mInventoryMap.keySet()){
            marker.setVisible(true);
        }
    }


    @Override
    public boolean isInSingleInventorySelectionMode() {
        return mIsInSingleInventorySelectionMode;
    }

    /**
     * Clears the selected marker (schools excepted), makes it visible again, restores its unselected state
     * and optionally notifies the listener.
     */
    private void unselectMarker(boolean notifyListener, boolean isUserAction) {
        // The field is cleared before updateMarkerState runs, so the marker gets the unselected
        // style and not the selected one. When notifyListener is true, the listener must be
        // non-null.
        if (mSelectedMarker != null && !(mSelectedMarker.getTag() instanceof RPSchool)) {
            mSelectedMarker.setVisible(true);
            Marker selectedMarker = mSelectedMarker;
            mSelectedMarker = null;
            updateMarkerState(selectedMarker);
            if (notifyListener) {
                mOnMarkerSelectedListener.onMarkerUnselected(isUserAction);
            }
        }
    }
}
