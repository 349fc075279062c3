/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of Google Play services Maps, which
 * no registry serves.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
