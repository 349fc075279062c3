/*
 * Stand-in for com.google.android.gms.maps.StreetViewPanoramaOptions of Google Play services Maps,
 * which no registry serves: where a street view panorama is opened.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewSource;

public final class StreetViewPanoramaOptions {
    private LatLng position;
    private StreetViewSource source = StreetViewSource.DEFAULT;

    public StreetViewPanoramaOptions position(LatLng position, StreetViewSource source) {
        this.position = position;
        this.source = source;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public StreetViewSource getSource() {
        return source;
    }
}
