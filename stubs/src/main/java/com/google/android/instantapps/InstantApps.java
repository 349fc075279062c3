/*
 * Stand-in for Instant Apps (com.google.android.instantapps), which no registry serves. This program
 * runs installed, never as an instant app.
 */
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return false;
    }
}
