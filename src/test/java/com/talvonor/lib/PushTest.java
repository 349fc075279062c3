/*
 * Calls the push-messaging service directly. A data message goes to its receive callback, and the
 * resulting notification is read back from the shadowed notification manager, including the stack
 * of intents a tap would start. The token test checks the two steps a new token takes: the
 * messaging service starts another service, and running that service with the captured intent
 * writes the token into default shared preferences.
 */
package com.talvonor.lib;

import static com.talvonor.lib.OldScreens.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.talvonor.lib.pdp.activity.ListingDetailsActivity;
import com.talvonor.lib.search.activity.AlertListingsActivity;
import com.talvonor.lib.util.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A push message becomes a notification that opens the alert's listings; a new token is kept for the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends OldScreens {
    @Test
    public void aPushShowsANotificationThatOpensTheAlertListings() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "2 new listings");
        data.put("saved_search_id", "42");
        data.put("additional_listing_ids", "100001,100002");
        data.put("listing_id", "100001");

        Robolectric.buildService(RPFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("ignored", "In Austin")));

        NotificationManager manager = context().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The title comes from the data map, not from the notification part, whose title is
        // ignored. The body of the notification part becomes the text.
        assertEquals("2 new listings", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("In Austin", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent holds a back stack. Index 1 is the alert listings, carrying the
        // additional ids as its listing ids, and index 2 is the listing itself on top. Index 0 is
        // not checked.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(AlertListingsActivity.class.getName(), resolve(stack[1]));
        assertEquals("100001,100002", stack[1].getStringExtra("listing_ids"));
        assertEquals(ListingDetailsActivity.class.getName(), resolve(stack[2]));
    }

    @Test
    public void aNewTokenIsKeptWhereThePushTokenIsMadeFrom() {
        Robolectric.buildService(RPFirebaseMessagingService.class).create().get().onNewToken("device-token-1");

        // getNextStartedService removes the intent it returns, so it is captured once and reused.
        Intent started = shadowOf((Application) context()).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(RPFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        assertEquals("device-token-1", PreferenceManager.getDefaultSharedPreferences(context())
                .getString(AccountManager.PROPERTY_REG_ID, null));
    }

    /**
     * Resolves through the package manager, so the check covers what the manifest maps the intent
     * to, not only the class set on it.
     */
    private static String resolve(Intent intent) {
        return context().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
