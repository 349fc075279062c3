/*
 * Runs the REST client the way a BaseActivity uses it against a stub REST server that each test
 * starts fresh and points the client at through the URL system property. One test signs in, then
 * checks that favorite creation, favorite listing and search calls come back as parsed models. The
 * other checks that failed calls reach a Callback's onFailure as errors the screens decode into
 * status codes and messages: a 404, a 401 that drops the stored session, and a server that is no
 * longer listening.
 */
package com.talvonor.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvonor.lib.R;
import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.data.api.model.RPErrorResponse;
import com.talvonor.lib.data.callback.RPSubscriber;
import com.talvonor.networking.api.RPEnvironment;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPListings;
import com.talvonor.networking.model.RPResultPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.rest.RestServer;

/** The REST client as the older screens use it, against the stub REST server. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    private RestServer server;

    @Before
    public void setUp() throws Exception {
        server = RestServer.start(0);
        // Set before each test builds its activity; tearDown clears it so a later test never
        // inherits this server's address.
        System.setProperty(RPEnvironment.URL_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(RPEnvironment.URL_PROPERTY);
        server.close();
    }

    private BaseActivity createdActivity() {
        org.robolectric.android.controller.ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is set on the activity before create(), so it is already in place when
        // onCreate runs.
        controller.get().setTheme(R.style.TalvonorTheme);
        return controller.create().get();
    }

    /** Enqueues the call as the screens do and gives what its callback's onFailure got. */
    private static <T> Throwable failureOf(Call<T> call) throws InterruptedException {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                failure.set(t);
            }
        });
        // Polls for up to 250 rounds of 20 ms, about 5 seconds, and stops early once onFailure has
        // stored a throwable. The main looper is idled each round because Retrofit on Android
        // delivers callbacks on the main thread, and Robolectric runs posted main-thread work only
        // when idled.
        for (int i = 0; i < 250 && failure.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A call that only ever reached onResponse, or never finished, ends here as a test failure
        // rather than returning null.
        assertNotNull("no failure reported", failure.get());
        return failure.get();
    }

    @Test
    public void sessionFavoriteAndSearchComeBackAsModels() throws Exception {
        BaseActivity activity = createdActivity();
        activity.createSession();
        // createSession completes asynchronously, so this waits with the same 5-second polling
        // until the account manager reports a session.
        for (int i = 0; i < 250 && !activity.mAccountManager.isAuthenticated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.mAccountManager.isAuthenticated());

        HashMap<String, Object> favorite = new HashMap<>();
        favorite.put("object_id", "100002");
        favorite.put("content_type", "building");
        // execute() runs synchronously on the test thread, so no looper idling is needed for these
        // calls.
        RPFavorite created = activity.mService.createFavorite(favorite).execute().body();
        RPResultPage<RPFavorite> page = activity.mService.getFavorites(1, "favorites").execute().body();
        assertEquals(1, page.getResults().size());
        // The listed favorite must be the one just created, and it must carry the inventory with
        // the object_id sent above.
        assertEquals(created.getId(), page.getResults().get(0).getId());
        RPInventory inventory = page.getResults().get(0).getInventory();
        assertEquals("100002", inventory.getId());
        assertNotNull(inventory.getFloorplans().get(0).getUnits().get(0).getMinPrice());

        HashMap<String, Object> filters = new HashMap<>();
        filters.put("min_price", 2000);
        RPListings listings = activity.mService.search("austin-tx", 1, 20, "listingpricelow_asc", "srp", filters).execute().body();
        // Requiring at least one result keeps the loop below from passing with nothing to check.
        assertTrue(listings.getTotal() > 0);
        for (RPInventory each : listings.getInventory()) {
            assertEquals("Austin", each.getCity());
            // The min_price filter is checked against each result's maximum price.
            assertTrue(each.getMaxPrice() >= 2000);
        }
    }

    @Test
    public void failedCallsReachOnFailureAsErrorsTheScreensRead() throws Exception {
        BaseActivity activity = createdActivity();
        // An id the server does not know gives an HTTP 404.
        Throwable failure = failureOf(activity.mService.getListing("no-such-listing"));
        assertTrue(failure instanceof RetrofitException);
        RPErrorResponse error = new RPErrorResponse(failure);
        assertTrue(RPSubscriber.isResponseStatusCode(404, error));
        assertEquals("Not found.", RPSubscriber.getErrorMessage(error, activity.getResources()));

        // a token the server no longer knows: the 401 drops the stored session
        activity.mAccountManager.newSession("expired-token");
        // Issuing a call under an unknown token gives a 401.
        Throwable unauthorized = failureOf(activity.mService.getFavorites(1, "favorites"));
        assertEquals(401, ((RetrofitException) unauthorized).getResponse().code());
        assertFalse(activity.mAccountManager.isAuthenticated());

        // nothing listening: the network error message
        server.close();
        // The failure's message must be the error_reach_server string.
        Throwable offline = failureOf(activity.mService.getListing("100001"));
        assertEquals(activity.getString(R.string.error_reach_server),
                RPSubscriber.getErrorMessage(new RPErrorResponse(offline), activity.getResources()));
    }
}
