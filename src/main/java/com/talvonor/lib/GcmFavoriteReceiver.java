/*
 * Acts on a push notification's favorite button by creating or deleting a favorite for a listing
 * on the server. It reads the listing id, content type, user id and current favorite state from
 * the intent extras. It posts a "Favorited" or "Unfavorited" notification right away, then
 * enqueues the matching network call. When that call returns, every notification of the app is
 * cancelled: after 3.5 seconds on success, and at once on an error response or failure.
 */
package com.talvonor.lib;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.NotificationCompat;

import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: This receiver handles favoriting and unfavoriting listings
 * via the push notification "Favorite" button
 */
public class GcmFavoriteReceiver extends BroadcastReceiver {

    /**
     * The fields are overwritten on every onReceive, so they hold only the state of the most
     * recent broadcast.
     */
    private NotificationCompat.Builder mNotificationBuilder;
    private NotificationManager mNotificationManager;
    private Context mContext;
    private Intent mIntentService;
    /**
     * Filled by the application component's inject call at the start of onReceive, before any
     * network call.
     */
    @Inject
    protected RPNetworkingService mService;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();
        mContext = context;

        ((RPApplication) mContext.getApplicationContext()).getComponent().inject(this);

        mIntentService = new Intent();
        mIntentService.setComponent(new ComponentName(context, GcmIntentService.class));

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        final String propertyId = extras.getString("listing_id");
        RPInventoryContentType contentType = (RPInventoryContentType) extras.get("listing_content_type");
        String userId = extras.getString("user_id");
        // Bundle.getBoolean returns false when the key is missing, so a missing flag takes the
        // create-favorite path.
        Boolean isFavorite = extras.getBoolean("is_favorite");

        final RPInventory inventory = new RPInventory();
        inventory.setId(propertyId);
        inventory.setContentType(contentType);

        // if the property is not liked post back to the server to create favorite
        if (!isFavorite) {
            // These two entries form the request body for createFavorite. The content type is sent
            // by its strName.
            HashMap params = new HashMap<>();
            params.put("object_id", propertyId);
            params.put("content_type", contentType.strName());
            mNotificationBuilder = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Favorited")
                    .setAutoCancel(true);

            Call<RPFavorite> call = mService.createFavorite(userId, params);
            call.enqueue(new Callback<RPFavorite>() {
                @Override
                public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
                    if (response.isSuccessful()) {
                        // The delay keeps the confirmation notification visible for 3.5 seconds
                        // before it is removed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mNotificationManager.cancelAll();
                            }
                        }, 3500);
                    } else onError();
                }
                @Override
                public void onFailure(Call<RPFavorite> call, Throwable t) {
                    onError();
                }
                // Unlike success, an error removes the notification with no delay.
                private void onError() {
                    mNotificationManager.cancelAll();
                }
            });
        } else {            // if the property is liked, send to server to delete favorite
            mNotificationBuilder = new NotificationCompat.Builder(mContext)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Unfavorited")
                    .setAutoCancel(true);

            // Delete needs only the user and listing ids. The content type is not sent.
            Call<RPFavorite> call = mService.deleteFavorite(userId, propertyId);
            call.enqueue(new Callback<RPFavorite>() {
                @Override
                public void onResponse(Call<RPFavorite> call, Response<RPFavorite> response) {
                    if (response.isSuccessful()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mNotificationManager.cancelAll();
                            }
                        }, 3500);
                    } else onError();
                }
                @Override
                public void onFailure(Call<RPFavorite> call, Throwable t) {
                    onError();
                }
                private void onError() {
                    mNotificationManager.cancelAll();
                }
            });
        }
        // This runs right after the call is enqueued, so the notification appears before the
        // server replies. Id 1 is fixed, so it replaces any earlier notification posted by this
        // receiver. cancelAll in the callbacks removes it along with any other notifications of
        // the app.
        mNotificationManager.notify(1, mNotificationBuilder.build());
    }
}
