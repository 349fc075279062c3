/*
 * A Robolectric test of a push message becoming a notification whose Favorite action favorites the
 * listing. The test signs in and grants the sender permission before sending the receive
 * broadcast. Robolectric only records the service that broadcast starts, so the test builds and
 * starts GcmIntentService from that intent itself. It then checks the notification text, fires the
 * Favorite action's pending intent and polls the user's favorites.
 */
package com.talvonor.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A new-listing push (GCM) tells the listing's price, beds/baths and street; its Favorite button favorites the listing for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FavoritePushTest extends OldScreens {
    @Test
    public void thePushsFavoriteButtonFavoritesTheListing() throws Exception {
        String userId = logIn();
        Application app = (Application) context();
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        // The category is the app's package name. The extras include listing id 100001 and the
        // signed-in user's id.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("t", "1").putExtra("i", "100001").putExtra("u", userId)
                .putExtra("a", "42").putExtra("at", "Austin"));
        // Idling delivers the broadcast, so the started service is recorded before it is read.
        idle();
        // startCommand is given no flags and start id 1.
        Robolectric.buildService(GcmIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("$1,450, 0 Bd/1 Bath at Congress Ave",
                shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Only the action whose title equals the Favorite string has its pending intent sent.
        for (Notification.Action action : shadowOf(manager).getAllNotifications().get(0).actions) {
            if (app.getString(R.string.favorite).contentEquals(action.title)) action.actionIntent.send();
        }

        // The favorites are polled because they are saved after the action fires, and the list
        // must then hold exactly 100001.
        waitUntil(() -> !favorites(userId).isEmpty());
        assertEquals(List.of("100001"), favorites(userId));
    }
}
