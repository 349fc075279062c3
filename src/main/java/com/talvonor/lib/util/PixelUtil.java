package com.talvonor.lib.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the device's screen.
 */
public final class PixelUtil {
    private PixelUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
