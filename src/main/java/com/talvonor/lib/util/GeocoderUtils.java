/*
 * Looks up the device's last known location and turns it into a city name with the platform
 * Geocoder. The listener is called only when both are found. Every failure path (no activity, no
 * permission, no fix, no address) ends silently or with a log line.
 */
package com.talvonor.lib.util;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's last known location and the city it is in.
 */
public final class GeocoderUtils {
    private static final String TAG = "GeocoderUtils";

    /** Gets the location and its city name; not called when either cannot be had. */
    public interface OnCityFoundListener {
        void onCityFound(Location currentLocation, String cityName);
    }

    private GeocoderUtils() {
    }

    public static void getCityFromLatLng(final Activity activity, final OnCityFoundListener listener) {
        if (activity == null || !LocationHelper.isLocationPermissionEnabled(activity)) {
            return;
        }
        try {
            // The success listener is tied to the activity. The permission checked above can be
            // gone by the time the call runs, hence the SecurityException catch.
            LocationServices.getFusedLocationProviderClient(activity).getLastLocation()
                    .addOnSuccessListener(activity, location -> {
                        // Null when the provider holds no cached fix; the listener is then never
                        // called.
                        if (location == null) {
                            return;
                        }
                        String city = cityAt(activity, location);
                        if (city != null) {
                            listener.onCityFound(location, city);
                        }
                    });
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    @SuppressWarnings("deprecation")
    private static String cityAt(Activity activity, Location location) {
        try {
            // Asks for at most one address. Its locality can itself be null, which also leads to
            // no callback.
            List<Address> addresses = new Geocoder(activity, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "no city for the location", e);
            return null;
        }
    }
}
