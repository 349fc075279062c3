package com.talvonor.lib;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.talvonor.networking.api.RPEnvironment;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPSession;
import com.talvonor.networking.util.GsonUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.rest.RestServer;

/**
 * Base of the older screens' tests: they open the screens as the program does, against the stub REST server (the app's
 * talvonor.api.url setting points at it), each intent resolved against the manifest as Android
 * would, then its activity run.
 */
public abstract class OldScreens {
    /**
     * Shared by every test of a subclass: started once per class, so whatever the server stores
     * carries over between that class's tests.
     */
    public static RestServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = RestServer.start(0);
        // Set before any screen or client is built, since the app reads its base address from this
        // property.
        System.setProperty(RPEnvironment.URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before closing so a later class does not reach a closed server through a stale
        // address.
        System.clearProperty(RPEnvironment.URL_PROPERTY);
        server.close();
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** A listing as the REST API gives it (a building, as the listing pages load it). */
    public static RPInventory building(String id) throws IOException {
        // A separate Retrofit client with the app's Gson, so the listing is parsed as the app
        // parses it.
        return new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson())).build()
                .create(RPNetworkingService.class).getBuilding(id, "pdp").execute().body();
    }

    /** The app's REST client and account as its Dagger graph hands them out (here, to the push service). */
    private static GcmIntentService graph() {
        // Each call creates a new service; its fields are read straight after create().
        return Robolectric.buildService(GcmIntentService.class).create().get();
    }

    /** The app's REST client, with the app's session. */
    public static RPNetworkingService api() {
        return graph().mService;
    }

    /** Logs the stub user Riley in as the log-in screen does on success; returns the user id. */
    public static String logIn() throws IOException {
        GcmIntentService graph = graph();
        HashMap<String, Object> credentials = new HashMap<>();
        credentials.put("email", "riley@example.com");
        credentials.put("password", "rent-secret-1");
        RPSession session = graph.mService.login(credentials).execute().body();
        // Without this step the server has issued a token but the app holds no session.
        graph.mAccountManager.login(session.getUser().getId(), session.getToken());
        return session.getUser().getId();
    }

    /** The ids of the listings the user has favorited, as the server keeps them. */
    public static List<String> favorites(String userId) {
        List<String> ids = new ArrayList<>();
        try {
            // Only page 1 is read. A null body throws NullPointerException and fails the test.
            for (RPFavorite favorite : api().getFavorites(userId, 1, null).execute().body().getResults()) {
                ids.add(favorite.getListingId());
            }
        } catch (IOException e) {
            // An IOException becomes a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
        return ids;
    }

    /** Runs the activity that Android picks for the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Resolving through the package manager requires the manifest to declare an activity for
        // the intent; an undeclared class fails here instead of being started directly.
        ResolveInfo info = context().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity takes " + intent, info);
        // The unchecked cast relies on the caller's T; a mismatch shows up as a ClassCastException
        // where the caller assigns the result.
        Class<T> activity = (Class<T>) Class.forName(info.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, as a launch would.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The main thread runs what arrives (server answers) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean held = false;
        // At most 300 rounds of 20 ms, about 6 s. The condition is checked first, so one that
        // already holds runs nothing; its last value is kept for the assert.
        for (int i = 0; i < 300 && !(held = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background network threads time to post their answers to the main
            // thread.
            Thread.sleep(20);
        }
        assertTrue("timed out", held);
    }

    /** Runs what the main thread has queued (dialog button messages, posted work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, as Android would resolve it. */
    public static Intent started(Activity activity) {
        // Each call consumes one started intent, so a second call returns the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }
}
