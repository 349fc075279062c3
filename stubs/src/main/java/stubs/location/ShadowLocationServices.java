/*
 * Host stand-in for the fused location provider of Play services location: the served library asks
 * Google Play services on a device for the location, and this host (Robolectric) has none. The
 * shadow hands out a client that reads the device's location manager instead, which Robolectric
 * shadows (a test or the start command sets its location). Only the location reads the app makes
 * are answered; the other calls of the client fail as unsupported. Geofencing keeps the fences the
 * app adds (by request id, with the intent each fires) and drops those it removes; a test or the
 * start command plays the device and sends a fence's intent.
 * robolectric.properties registers the shadow.
 */
package stubs.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return client(FusedLocationProviderClient.class, "DeviceFusedLocationProviderClient", (method, args) -> {
            switch (method) {
                case "getLastLocation":
                    return Tasks.forResult(lastKnown(manager));
                // The priority or request in args[0] is ignored and only the GPS provider is
                // asked, unlike Play services, which chooses its sources by that priority.
                case "getCurrentLocation":
                    return current(context, manager, args.length > 1 ? (CancellationToken) args[1] : null);
                default:
                    throw new UnsupportedOperationException(method + " is not answered here");
            }
        });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    /** The fences the device watches: request id and the intent it fires. */
    private static final Map<String, PendingIntent> fences = new LinkedHashMap<>();

    /** The fences the device watches now. */
    public static Map<String, PendingIntent> geofences() {
        return fences;
    }

    @Resetter
    public static void reset() {
        fences.clear();
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return client(GeofencingClient.class, "DeviceGeofencingClient", (method, args) -> {
            switch (method) {
                case "addGeofences":
                    for (Geofence fence : ((GeofencingRequest) args[0]).getGeofences()) {
                        fences.put(fence.getRequestId(), (PendingIntent) args[1]);
                    }
                    return Tasks.forResult(null);
                case "removeGeofences":
                    if (args[0] instanceof List) {
                        fences.keySet().removeAll((List<?>) args[0]);
                    } else {
                        fences.values().removeIf(args[0]::equals);
                    }
                    return Tasks.forResult(null);
                default:
                    throw new UnsupportedOperationException(method + " is not answered here");
            }
        });
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Activity activity) {
        return getGeofencingClient((Context) activity);
    }

    /** How a client answers one of its own calls: by the method's name, with its arguments. */
    private interface Answer {
        Object call(String method, Object[] args);
    }

    /** A client of [type] whose calls [answer] takes; Object's own methods answer by identity. */
    private static <T> T client(Class<T> type, String name, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "toString":
                    return name;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return answer.call(method.getName(), args);
            }
        }));
    }

    /** The newest location any enabled provider knows, or null. */
    private static Location lastKnown(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    /** One fresh fix from the GPS provider, or null when it is off or the request is cancelled. */
    private static Task<Location> current(Context context, LocationManager manager, CancellationToken token) {
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return Tasks.forResult(null);
        TaskCompletionSource<Location> result = token == null ? new TaskCompletionSource<>() : new TaskCompletionSource<>(token);
        android.os.CancellationSignal signal = new android.os.CancellationSignal();
        if (token != null) token.onCanceledRequested(signal::cancel);
        manager.getCurrentLocation(LocationManager.GPS_PROVIDER, signal, context.getMainExecutor(), result::trySetResult);
        return result.getTask();
    }
}
