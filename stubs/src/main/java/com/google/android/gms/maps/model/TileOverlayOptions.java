/*
 * Stand-in for com.google.android.gms.maps.model.TileOverlayOptions of Google Play services Maps,
 * which no registry serves: the provider of an overlay's tiles.
 */
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        tileProvider = provider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
