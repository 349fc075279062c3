/*
 * Sets up a small circle around an inventory item's coordinates and reacts when the device enters
 * it. createGeofence registers a 100-metre, five-minute, enter-only fence whose request id is the
 * inventory id. It points the platform at this service through a PendingIntent that carries the
 * inventory as an extra. When the platform delivers the transition, onHandleIntent compares the
 * triggering fence ids with that carried inventory. On a match, sendNotification removes the fence
 * by the same id through deleteGeofence, so the inventory id links registration, matching and
 * removal.
 */
package com.talvonor.lib;

import android.Manifest;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.talvonor.networking.model.RPInventory;

import java.util.ArrayList;
import java.util.List;

public class InventoryGeofenceIntentService extends IntentService {


    /**
     * Passes a fixed worker-thread name to IntentService; the platform needs a public no-argument
     * constructor to create the service.
     */
    public InventoryGeofenceIntentService() {
        super("com.talvonor.lib.InventoryGeofenceIntentService");
    }

    public InventoryGeofenceIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null event or one flagged as an error ends handling with only a debug log.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        if (geofencingEvent == null || geofencingEvent.hasError()) {
            Log.d(RPApplication.TAG, "Geofence error occurred");
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // Only enter transitions are acted on, matching the transition type set in createGeofence.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {

            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

            // This fires when we create a new geofence.  We need to make sure we're in range of
            // this particular one, not just any in range.
            boolean isInRange = false;
            // Without the carried inventory there is nothing to compare the triggering ids with,
            // so the event is dropped.
            if(!intent.hasExtra("inventory")) {
                return;
            }

            RPInventory inventory = intent.getParcelableExtra("inventory");

            // Matches by request id, which createGeofence set to the inventory id; with triggering
            // ids a and b and inventory id b, the second pass sets isInRange and stops the loop.
            for(Geofence fence : triggeringGeofences) {
                if(fence.getRequestId().equals(inventory.getId())) {
                    isInRange = true;
                    break;
                }
            }

            if(isInRange) {
                sendNotification(inventory);
                Log.d(RPApplication.TAG, String.format("Entering geofence for: "));
            }
        }
    }

    /**
     * Returns early on null; otherwise the fence for this inventory is removed so that it stops
     * producing enter events.
     */
    private void sendNotification(RPInventory inventory) {

        if(inventory == null) {
            return;
        }

        deleteGeofence(this, inventory);
    }

    public static void createGeofence(Context context, RPInventory inventory) {

        if (inventory == null) return;

        // Expired after 5 minutes
        Geofence geofence = new Geofence.Builder()
                .setRequestId(inventory.getId())
                .setCircularRegion(inventory.getLatitude(), inventory.getLongitude(), 100)
                .setExpirationDuration(5 * 60 * 1000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();

        // INITIAL_TRIGGER_ENTER asks for an enter event right away when the device already lies
        // inside the circle.
        GeofencingRequest.Builder geofenceRequestBuilder = new GeofencingRequest.Builder();
        geofenceRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        geofenceRequestBuilder.addGeofence(geofence);

        Intent pendingIntent = new Intent(context, InventoryGeofenceIntentService.class);
        // A per-inventory action makes each intent distinct, so FLAG_UPDATE_CURRENT does not merge
        // the pending intents of different inventories.
        pendingIntent.setAction("PendingIntent: " + inventory.getId());
        pendingIntent.putExtra("inventory", inventory);

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);

        // Without fine location permission, no fence is registered and nothing is reported.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The request code is the current time in milliseconds cast to int, which keeps only
            // its low 32 bits; calls made in different milliseconds get different codes.
            geofencingClient.addGeofences(
                    geofenceRequestBuilder.build(),
                    PendingIntent.getService(context, (int) System.currentTimeMillis(), pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            );
        }
    }

    public static void deleteGeofence(Context context, RPInventory inventory) {
        if (inventory == null) return;

        deleteGeofence(context, inventory.getId());
    }

    /**
     * Removes the fence whose request id equals the given id, the inventory id used at
     * registration; a null id is ignored.
     */
    public static void deleteGeofence(Context context, String inventoryId) {
        if (inventoryId == null) return;

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        List<String> toRemove = new ArrayList<>();
        toRemove.add(inventoryId);
        geofencingClient.removeGeofences(toRemove);
    }
}
