/*
 * Stand-in for Fabric (io.fabric.sdk.android), whose repository is gone. It holds the kits the app
 * starts; they send nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static volatile List<Object> kits;

    private Fabric() {
    }

    public static void with(Context context, Object... kitsToStart) {
        // The kits are only held here, while the real Fabric starts each one.
        kits = Arrays.asList(kitsToStart);
    }

    public static boolean isInitialized() {
        return kits != null;
    }
}
