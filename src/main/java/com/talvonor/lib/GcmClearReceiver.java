package com.talvonor.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Description: This receiver is used to handle the clear button on the
 * notification tray properly
 **/
public class GcmClearReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // clear the listing favorite notification flag
        RPApplication.clearListingNotification();
    }
}
