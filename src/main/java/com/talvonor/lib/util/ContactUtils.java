package com.talvonor.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * What the device can do to contact a property.
 */
public final class ContactUtils {
    private ContactUtils() {
    }

    /** True when the device can place calls and has an app that dials. */
    public static boolean isCallSupportAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        // Both must hold: the telephony feature, and an activity that answers ACTION_DIAL.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        // An empty tel: number is enough to ask whether any dialer app exists.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        return dial.resolveActivity(pm) != null;
    }
}
