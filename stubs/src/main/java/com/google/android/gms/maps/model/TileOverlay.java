/*
 * Stand-in for com.google.android.gms.maps.model.TileOverlay of Google Play services Maps, which no
 * registry serves: an overlay added to the map; this map draws no tiles, so it is only kept.
 */
package com.google.android.gms.maps.model;

public final class TileOverlay {
    private final TileOverlayOptions options;
    private boolean removed;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }

    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
