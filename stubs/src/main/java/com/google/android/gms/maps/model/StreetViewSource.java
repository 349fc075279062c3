/*
 * Stand-in for com.google.android.gms.maps.model.StreetViewSource of Google Play services Maps,
 * which no registry serves: which panoramas a street view may show.
 */
package com.google.android.gms.maps.model;

public final class StreetViewSource {
    public static final StreetViewSource DEFAULT = new StreetViewSource("DEFAULT");
    public static final StreetViewSource OUTDOOR = new StreetViewSource("OUTDOOR");

    private final String name;

    private StreetViewSource(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
