/*
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory of Google Play services Maps, which
 * no registry serves. Fitting bounds uses the Web Mercator projection with 256 dp world tiles, as
 * Google Maps does.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Builds camera updates as functions of the current camera and the map's padded size in pixels;
 * only newLatLngBounds(bounds, padding) reads that size, and GoogleMap defers it until the view
 * has one. Every zoom is clamped to a fixed range of 2 to 21, while the real map's limits depend
 * on the map type and the place shown.
 */
public final class CameraUpdateFactory {
    public static final float MIN_ZOOM = 2f;
    public static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing), false);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, clamp(zoom), c.tilt, c.bearing), false);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, w, h, d) -> position, false);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, clamp(zoom), c.tilt, c.bearing), false);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, clamp(c.zoom + amount), c.tilt, c.bearing), false);
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded map. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, w, h, d) -> fit(bounds, w - 2 * padding, h - 2 * padding, d), true);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((c, w, h, d) -> fit(bounds, width - 2 * padding, height - 2 * padding, d), false);
    }

    private static CameraPosition fit(LatLngBounds bounds, int widthPx, int heightPx, float density) {
        double spanX = Mercator.x(bounds.northeast.longitude) - Mercator.x(bounds.southwest.longitude);
        double spanY = Mercator.y(bounds.southwest.latitude) - Mercator.y(bounds.northeast.latitude);
        double widthDp = Math.max(1, widthPx) / density;
        double heightDp = Math.max(1, heightPx) / density;
        double scale = Math.min(spanX > 0 ? widthDp / spanX : Double.MAX_VALUE, spanY > 0 ? heightDp / spanY : Double.MAX_VALUE);
        float zoom = scale == Double.MAX_VALUE ? MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));
        return CameraPosition.fromLatLngZoom(bounds.getCenter(), clamp(zoom));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator at zoom 0: a 256 dp square world. */
    public static final class Mercator {
        private Mercator() {
        }

        public static double x(double longitude) {
            return (longitude + 180.0) / 360.0 * 256.0;
        }

        public static double y(double latitude) {
            double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
        }

        public static double longitude(double x) {
            return x / 256.0 * 360.0 - 180.0;
        }

        public static double latitude(double y) {
            double n = Math.PI - 2.0 * Math.PI * y / 256.0;
            return Math.toDegrees(Math.atan(Math.sinh(n)));
        }
    }
}
