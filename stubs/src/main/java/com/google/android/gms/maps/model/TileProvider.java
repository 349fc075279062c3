/*
 * Stand-in for com.google.android.gms.maps.model.TileProvider of Google Play services Maps, which
 * no registry serves: gives the tile images of an overlay (this map asks for none).
 */
package com.google.android.gms.maps.model;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
