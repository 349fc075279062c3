/*
 * Sets an OnShowListener on the dialog, which replaces any listener set there before. The colour
 * is worked out on each show: the remote theme string if Color.parseColor accepts it, else
 * R.color.colorPrimary. It is applied to whichever of the three buttons exist.
 */
package com.talvonor.lib.util.factory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.talvonor.lib.R;
import com.talvonor.lib.util.FbRemoteConfigUtil;

/**
 * Dialog buttons in the app's highlight colour (the remote one when set, else the primary colour),
 * applied when the dialog shows.
 */
public final class AlertDialogFactory {
    private AlertDialogFactory() {
    }

    public static void styleAlertDialogButtons(final Context context, final AlertDialog dialog) {
        // The buttons are styled inside the show listener because getButton can return null before
        // the dialog is shown.
        dialog.setOnShowListener(d -> {
            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            String remote = FbRemoteConfigUtil.getAppTheme();
            if (!TextUtils.isEmpty(remote)) {
                try {
                    // An unparsable string throws IllegalArgumentException, and the primary colour
                    // is kept.
                    color = Color.parseColor(remote);
                } catch (IllegalArgumentException e) {
                    // keep the primary colour
                }
            }
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                // A button the dialog does not have is null and is skipped.
                if (button != null) {
                    button.setTextColor(color);
                }
            }
        });
    }
}
