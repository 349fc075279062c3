/*
 * Runs the geofence intent service end to end under Robolectric. A fence is registered for a
 * building listing through the shadowed location services. The service is then started with the
 * enter intent that the fence's pending intent would carry. The test waits until no fences remain.
 * The shadow's map of fences, keyed by listing id, is the state that the service and the test
 * share.
 */
package com.talvonor.lib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.talvonor.networking.model.RPInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.location.ShadowLocationServices;

/** A listing's fence, once the device reports it entered, is ended by the geofence service. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest extends OldScreens {
    @Test
    public void enteringAListingsFenceEndsIt() throws Exception {
        // Fine location is granted before the fence is registered, because the location API
        // requires that permission for geofencing.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RPInventory inventory = building("100001");
        InventoryGeofenceIntentService.createGeofence(context(), inventory);
        PendingIntent fence = ShadowLocationServices.geofences().get("100001");

        Robolectric.buildService(InventoryGeofenceIntentService.class, entered(fence, inventory)).create().startCommand(0, 1);

        waitUntil(() -> ShadowLocationServices.geofences().isEmpty());
    }

    /** The fence's intent as Play services sends it on entering: the transition and the triggering fences, parcelled. */
    private static Intent entered(PendingIntent fence, RPInventory inventory) {
        // The triggering fence uses the listing's id as its request id, which matches the key the
        // fence was stored under. The radius of 100 is in metres.
        Geofence triggered = new Geofence.Builder().setRequestId(inventory.getId())
                .setCircularRegion(inventory.getLatitude(), inventory.getLongitude(), 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        // The fence is parcelled and marshalled to bytes, which is the form the geofence-list
        // extra holds. The parcel is recycled once its bytes have been taken out.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) triggered).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        // Starting from the saved intent keeps the component and extras that the service
        // registered with the fence.
        return new Intent(shadowOf(fence).getSavedIntent())
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }
}
