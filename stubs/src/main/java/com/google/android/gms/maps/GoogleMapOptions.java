/*
 * Stand-in for com.google.android.gms.maps.GoogleMapOptions of Google Play services Maps, which no
 * registry serves: the options the map is created with (lite mode, background colour).
 */
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private boolean liteMode;
    private Integer backgroundColor;

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public GoogleMapOptions backgroundColor(Integer color) {
        backgroundColor = color;
        return this;
    }

    public Boolean getLiteMode() {
        return liteMode;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }
}
