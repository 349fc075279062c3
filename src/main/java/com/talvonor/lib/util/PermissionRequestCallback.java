package com.talvonor.lib.util;

/**
 * Told the outcome of a runtime permission request an activity made for a screen.
 */
public interface PermissionRequestCallback {
    /**
     * requestCode tells requests apart when one screen asks for several permissions.
     */
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
