package com.talvonor.lib.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.talvonor.motif.factory.ViewFactory;

/**
 * A Motif view factory that paints views in the highlight colour the remote config sets for the
 * app theme. With no highlight colour set, views keep the colours their layout gives them.
 */
public abstract class BaseRemoteConfigViewFactory<T extends View> extends ViewFactory<T> {
    protected final FirebaseRemoteConfigUtil mRemoteConfigUtil;

    protected BaseRemoteConfigViewFactory(FirebaseRemoteConfigUtil remoteConfigUtil) {
        mRemoteConfigUtil = remoteConfigUtil;
    }

    /** The remote highlight colour, or null when none is set or it does not parse. */
    protected Integer getHighlightColor() {
        // A null config util is allowed and counts as no highlight colour.
        if (mRemoteConfigUtil == null) {
            return null;
        }
        FirebaseRemoteConfigUtil.AppTheme theme = mRemoteConfigUtil.getNewAppTheme();
        String color = theme == null ? null : theme.getHighlightColor();
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // parseColor takes forms such as #RRGGBB or #AARRGGBB and throws on anything else,
            // which is treated as unset.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The colour with its red, green and blue scaled by factor (0.9: ten percent darker). */
    public static int darker(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        // Alpha is kept. The clamp only matters for factors above 1: 200 × 1.5 = 300 becomes 255.
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }
}
