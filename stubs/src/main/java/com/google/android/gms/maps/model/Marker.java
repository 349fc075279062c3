/*
 * Stand-in for com.google.android.gms.maps.model.Marker of Google Play services Maps, which no
 * registry serves: a marker placed on the map, with its position, icon, tag and visibility.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;
    private float zIndex;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean removed;
    private Runnable changeListener;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        // Runs no change listener, so the map does not lay the marker out again; the real marker
        // moves at once.
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        changed();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void remove() {
        removed = true;
        visible = false;
        changed();
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Told when the marker changes how it shows (the map lays its markers out again). */
    public void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    private void changed() {
        if (changeListener != null) changeListener.run();
    }
}
