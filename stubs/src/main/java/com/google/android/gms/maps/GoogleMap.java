/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of Google Play services Maps, which no registry
 * serves: the map of a MapView, drawing no tiles. It keeps the camera (moves and animations take
 * effect at once), its markers, the map type and padding, and reports camera moves, marker taps and
 * map taps to the listeners. Tile overlays are kept but draw nothing.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the camera, markers, overlays and listeners for one MapView and applies camera updates at
 * once. Each move notifies the camera listeners and has the view lay out the markers again by the
 * new projection.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private CameraUpdate pending;
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Converts by the camera over the view's box, Web Mercator with 256 dp world tiles. */
    public Projection getProjection() {
        int width = view.getWidth();
        int height = view.getHeight();
        float density = view.getResources().getDisplayMetrics().density;
        double scale = Math.pow(2, camera.zoom) * density;
        double centerX = CameraUpdateFactory.Mercator.x(camera.target.longitude);
        double centerY = CameraUpdateFactory.Mercator.y(camera.target.latitude);
        return new Projection(new Projection.Mapper() {
            @Override
            public Point toScreen(LatLng latLng) {
                return new Point(
                        (int) Math.round((CameraUpdateFactory.Mercator.x(latLng.longitude) - centerX) * scale + width / 2.0),
                        (int) Math.round((CameraUpdateFactory.Mercator.y(latLng.latitude) - centerY) * scale + height / 2.0));
            }

            @Override
            public LatLng fromScreen(Point point) {
                return new LatLng(
                        CameraUpdateFactory.Mercator.latitude(centerY + (point.y - height / 2.0) / scale),
                        CameraUpdateFactory.Mercator.longitude(centerX + (point.x - width / 2.0) / scale));
            }
        }, width, height);
    }

    /** A move that fits bounds waits until the view has a size. */
    public void moveCamera(CameraUpdate update) {
        // The real map throws IllegalStateException for a bounds update before layout. Here only
        // the latest such update is kept, and laidOut applies it when MapView.onSizeChanged runs.
        if (update.needsSize() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            pending = update;
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        camera = update.apply(camera, view.getWidth() - paddingLeft - paddingRight, view.getHeight() - paddingTop - paddingBottom, density);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
        view.layoutMarkers();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /**
     * Unlike the real map, this does not animate: durationMs is ignored, onFinish runs at once
     * after the move and onCancel is never called.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        marker.setIcon(options.getIcon());
        marker.setAnchor(options.getAnchorU(), options.getAnchorV());
        marker.setZIndex(options.getZIndex());
        marker.setChangeListener(view::layoutMarkers);
        markers.add(marker);
        view.layoutMarkers();
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
        overlays.clear();
        view.layoutMarkers();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Called once the view has been laid out (at once when it already has). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // The real callback waits until the map has rendered its tiles. This one fires as soon as
        // the view has a width, or on the next posted message otherwise.
        if (callback == null) return;
        if (view.getWidth() > 0) callback.onMapLoaded();
        else view.post(callback::onMapLoaded);
    }

    List<Marker> markers() {
        return markers;
    }

    void laidOut() {
        if (pending != null) {
            CameraUpdate update = pending;
            pending = null;
            moveCamera(update);
        }
    }

    /**
     * The listener's return value is ignored. The real map centres the camera and opens the info
     * window when the listener returns false.
     */
    void markerClicked(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    void mapClicked(Point point) {
        if (mapClickListener != null) mapClickListener.onMapClick(getProjection().fromScreenLocation(point));
    }
}
