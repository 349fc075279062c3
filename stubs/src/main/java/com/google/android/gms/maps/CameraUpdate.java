/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of Google Play services Maps, which no
 * registry serves: a change of camera, applied to the current position and the map's size in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    /** Computes the new position from the current one and the map's size (pixels, density). */
    public interface Change {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    private final Change change;
    private final boolean needsSize;

    CameraUpdate(Change change, boolean needsSize) {
        this.change = change;
        this.needsSize = needsSize;
    }

    /** True when the change depends on the map's size, so it waits until the map has one. */
    public boolean needsSize() {
        return needsSize;
    }

    public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        return change.apply(current, widthPx, heightPx, density);
    }
}
