package com.talvonor.lib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Web Mercator map tiles (the x/y/zoom scheme the REST search is asked by).
 */
public final class MapUtil {
    private MapUtil() {
    }

    /** One tile: column x and row y at a zoom level. */
    public static class MapTile {
        private final int x;
        private final int y;
        private final int zoom;

        public MapTile(int x, int y, int zoom) {
            this.x = x;
            this.y = y;
            this.zoom = zoom;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getZoom() {
            return zoom;
        }
    }

    /** The tiles covering the box from north-east to south-west at the zoom. */
    public static List<MapTile> getMapTiles(double northLat, double eastLng, double southLat, double westLng, int zoom) {
        // n is the tile count per axis: zoom 2 gives 4 columns and 4 rows.
        int n = 1 << zoom;
        int minX = tileX(westLng, n);
        int maxX = tileX(eastLng, n);
        // Rows count down from the north, so the north edge gives the smaller y.
        int minY = tileY(northLat, n);
        int maxY = tileY(southLat, n);
        List<MapTile> tiles = new ArrayList<>();
        // Columns step modulo n so that a box crossing the 180° line wraps. At zoom 2, west 170
        // gives x 3 and east -170 gives x 0, so the columns are 3, then 0.
        for (int x = minX; ; x = (x + 1) % n) {
            for (int y = minY; y <= maxY; y++) {
                tiles.add(new MapTile(x, y, zoom));
            }
            // The test sits after the inner loop, so the column where x equals maxX is still
            // filled.
            if (x == maxX) {
                break;
            }
        }
        return tiles;
    }

    private static int tileX(double lng, int n) {
        // Example: longitude 0 at zoom 1 gives floor(180 / 360 × 2) = 1.
        int x = (int) Math.floor((lng + 180.0) / 360.0 * n);
        return Math.max(0, Math.min(n - 1, x));
    }

    private static int tileY(double lat, int n) {
        // Latitude is clamped to ±85.05112878°, the limit of Web Mercator, where the square map
        // ends.
        double rad = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        int y = (int) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * n);
        // Longitude 180 or a pole would give n; the clamp keeps indices in 0..n-1.
        return Math.max(0, Math.min(n - 1, y));
    }
}
