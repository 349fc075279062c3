/*
 * Turns incoming Firebase messages into system notifications and sends taps on them to the app's
 * screens. createNotification merges the title, body, priority and image URL from the notification
 * payload and the data map. With no image it calls alert at once; with an image, GetAlertImageTask
 * downloads it and its onPostExecute calls alert with the bitmap. alert links three PendingIntents
 * that open the main screen, the alert listings and a listing's details.
 * handleExtrasOnNotificationClick handles taps on tray items the system built itself, injecting
 * mPreferencesUtil before it uses it.
 */
package com.talvonor.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.lib.util.PreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.inject.Inject;

public class RPFirebaseMessageHandler {
    /**
     * Keys read from the message data map and from tap extras; ALERT_ID, LISTING_ID and
     * ADDITIONAL_LISTING_ID supply the ids for the navigation intents.
     */
    private static final String TITLE = "title";
    private static final String BODY = "body";
    private static final String PRIORITY = "priority";
    private static final String IMAGE = "attachment";
    private static final String ALERT_ID = "saved_search_id";
    private static final String LISTING_ID = "listing_id";
    private static final String ADDITIONAL_LISTING_ID = "additional_listing_ids";
    /**
     * Set only by the inject call in handleExtrasOnNotificationClick; an instance that only runs
     * createNotification never fills it.
     */
    @Inject
    PreferencesUtil mPreferencesUtil;

    /**
     * Handle extras data when the user clicks on the system tray item.
     */
    public void handleExtrasOnNotificationClick(Context context, Bundle extras) {
        // Injection must run first so that mPreferencesUtil is set before the opened flag is
        // recorded below.
        RPApplication
                .get(context)
                .getComponent()
                .inject(this);
        createNotificationChannel(context);
        // Navigation happens only when both the alert id and the additional listing ids are
        // present; null extras or a missing key leave this method doing nothing beyond creating
        // the channel.
        if (extras != null && extras.containsKey(ALERT_ID) && extras.containsKey(ADDITIONAL_LISTING_ID)) {

            Intent alertListingsIntent = NavigationUtil.SEARCH.getAlertListingsIntent(context,
                    extras.getString(ALERT_ID), extras.getString(ADDITIONAL_LISTING_ID));
            // NEW_TASK is needed because the context here need not be an Activity, and starting an
            // activity from a non-Activity context without it throws.
            alertListingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(alertListingsIntent);

            // Inform the app the notification was opened.
            if (mPreferencesUtil != null) {
                mPreferencesUtil.setNotificationOpened();
            }
        }
    }

    /**
     * Create the notification using the RemoteMessage.
     * <p>
     * Key expected by the apps are title, body, priority and attachement (for the image).
     */
    public void createNotification(Context context, RemoteMessage remoteMessage) {
        String title = context.getString(R.string.app_name);
        String message = context.getString(R.string.notification_default_message);
        String image = null;
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            if (notification.getTitle() != null)
                title = notification.getTitle();
            if (notification.getBody() != null)
                message = notification.getBody();
        }
        // PRIORITY_HIGH applies unless the data map overrides it; on Android 8 and later the
        // channel's importance governs instead of this priority.
        int priority = NotificationCompat.PRIORITY_HIGH;

        if (data != null) {
            // Custom handling for specific keys.
            title = data.containsKey(TITLE) ? data.get(TITLE) : title;
            message = data.containsKey(BODY) ? data.get(BODY) : message;
            // The value must be a decimal integer: "2" gives PRIORITY_MAX and "0"
            // PRIORITY_DEFAULT; a non-numeric value throws NumberFormatException out of this
            // method.
            if (data.containsKey(PRIORITY))
                priority = Integer.valueOf(data.get(PRIORITY));
            image = data.containsKey(IMAGE) ? data.get(IMAGE) : image;
        }

        // Get the image and display it asynchronously when image url is not null.
        if (image != null) {
            // The task calls alert from onPostExecute on the main thread once the download ends,
            // whether or not a bitmap was decoded.
            new GetAlertImageTask(context, data, title, message, priority).execute(image);
        } else {
            alert(context, data, title, message, priority, null);
        }
    }

    private void alert(Context context, Map<String, String> data, String title, String message,
                       int priority, Bitmap bitmap) {

        // The millisecond clock truncated to int gives each notification its own id, so a new one
        // does not replace an older one; two posted within the same millisecond share an id and
        // the second replaces the first.
        int notificationId = (int) System.currentTimeMillis();

        // Create a stack of back events with the parent intents.
        Intent mainAppIntent = NavigationUtil.SEARCH.getMainIntent(context);
        // CLEAR_TASK with CLEAR_TOP makes the main screen the root of a fresh task, so pressing
        // back from the deeper screens lands there.
        mainAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // data.get returns null for absent keys, so these intents can carry null ids.
        Intent alertListingsIntent = NavigationUtil.SEARCH.getAlertListingsIntent(context,
                data.get(ALERT_ID), data.get(ADDITIONAL_LISTING_ID));

        Intent listingDetailsIntent = NavigationUtil.LISTING_DETAILS.getListingDetailsIntent(context,
                data.get(LISTING_ID));
        // The listing screens get the same id used to post the notification below.
        alertListingsIntent.putExtra("notificationId", notificationId);
        listingDetailsIntent.putExtra("notificationId", notificationId);

        // Request codes 1, 2 and 3 keep the three PendingIntents apart. The contact action and a
        // tap on the body both open the main screen, alert listings and listing details as a back
        // stack and fire once; the all-updates action opens only the listings, and
        // FLAG_UPDATE_CURRENT lets a later notification replace the extras of a matching
        // PendingIntent left by an earlier one.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                context.getString(R.string.default_notification_channel_id))
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(priority)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))

                .setDefaults(Notification.DEFAULT_ALL)
                // CONTACT
                .addAction(0, context.getString(R.string.action_contact),
                        PendingIntent.getActivities(context, 1,
                                new Intent[]{mainAppIntent, alertListingsIntent, listingDetailsIntent},
                                PendingIntent.FLAG_ONE_SHOT))
                // ALL UPDATES
                .addAction(0, context.getString(R.string.action_all_updates),
                        PendingIntent.getActivity(context, 2, alertListingsIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentIntent(PendingIntent.getActivities(context, 3,
                        new Intent[]{mainAppIntent, alertListingsIntent, listingDetailsIntent},
                        PendingIntent.FLAG_ONE_SHOT));

        // If wanted, add a big image.
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
            // bigLargeIcon(null) hides the large icon while the notification is expanded, so the
            // picture is not shown twice.
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigLargeIcon((Bitmap) null)
                    .bigPicture(bitmap));
        }
        Notification notif = notificationBuilder.build();
        // Dismiss the notification when it is clicked.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notif);
    }

    /**
     * Registering a channel whose id already exists only updates its name and description; its
     * importance and vibration stay as first registered.
     */
    private void createNotificationChannel(Context context) {
        NotificationChannel mChannel = new NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        mChannel.enableVibration(true);
        mChannel.setDescription(context.getString(R.string.app_name));
        // Alternating off and on durations in milliseconds, starting with a 100 ms delay before
        // the first buzz.
        long vibrationPattern[] = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        mChannel.setVibrationPattern(vibrationPattern);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * Holds the merged fields from createNotification across the download so alert receives the
     * same inputs as on the path without an image.
     */
    private class GetAlertImageTask extends AsyncTask<String, Void, Bitmap> {
        private Context context;
        private Map<String, String> data;
        private String title;
        private String message;
        private int priority;

        public GetAlertImageTask(Context context, Map<String, String> data, String title, String message, int priority) {
            this.context = context;
            this.data = data;
            this.title = title;
            this.message = message;
            this.priority = priority;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            try {
                URL aURL = new URL(url[0]);
                // instrument wraps the connection so Firebase Performance Monitoring records the
                // request.
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(aURL.openConnection());
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread; a null bitmap posts the notification without a picture.
            alert(context, data, title, message, priority, bitmap);
        }
    }
}
