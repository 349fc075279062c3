package com.talvonor.lib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

/**
 * The device location the map screen asks for: the permission check, the request it makes and
 * the check that the device's location settings can answer it.
 */
public final class LocationHelper {
    /** Request code of the settings dialog shown when the location settings need a change. */
    public static final int REQUEST_CHECK_SETTINGS = 35;
    private static final String TAG = "LocationHelper";
    private static final long INTERVAL_MILLIS = 10_000L;

    /** Runs once the device's location settings can answer the request. */
    public interface OnLocationSettingsSatisfied {
        void onSatisfied();
    }

    private LocationHelper() {
    }

    public static boolean isLocationPermissionEnabled(Context context) {
        // Either the fine or the coarse permission is enough.
        return context != null
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /** Accurate fixes every ten seconds. */
    public static LocationRequest checkForLocationRequest() {
        // One fix every 10,000 ms at high accuracy.
        return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, INTERVAL_MILLIS).build();
    }

    /**
     * Asks the settings client whether the request can be met; when the user can fix the settings
     * the system dialog is shown (its result comes back under REQUEST_CHECK_SETTINGS).
     */
    public static void checkForLocationSettings(final Activity activity, LocationRequest request, final OnLocationSettingsSatisfied onSatisfied) {
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settings)
                .addOnSuccessListener(activity, response -> onSatisfied.onSatisfied())
                .addOnFailureListener(activity, e -> {
                    // Failures that cannot be resolved by the user are dropped: onSatisfied does
                    // not run and no dialog shows.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendFailed) {
                            Log.w(TAG, "location settings dialog failed", sendFailed);
                        }
                    }
                });
    }

    /** Without the permission no updates start. */
    public static void startLocationUpdates(FusedLocationProviderClient client, LocationRequest request, LocationCallback callback) {
        try {
            // The main looper makes the callback run on the UI thread.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    public static void stopLocationUpdates(FusedLocationProviderClient client, LocationCallback callback) {
        // Pass the same callback instance given to startLocationUpdates, or the updates keep
        // running.
        client.removeLocationUpdates(callback);
    }
}
