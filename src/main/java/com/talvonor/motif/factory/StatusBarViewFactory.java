/*
 * Abstract source of a per-context status bar colour; default window flags are Integer.MIN_VALUE,
 * only bit 31 set.
 */
package com.talvonor.motif.factory;

import android.content.Context;

public abstract class StatusBarViewFactory {
    public abstract int getStatusBarColor(Context context);
    public int getWindowFlags() {
        // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        return Integer.MIN_VALUE;
    }
}
