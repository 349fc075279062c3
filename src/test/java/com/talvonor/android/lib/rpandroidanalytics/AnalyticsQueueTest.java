/*
 * Runs the RPAnalytics client against a real HTTP server on the loopback interface and records
 * each request body the server receives as a batch. The server answers every request to /tags with
 * a JSON body and the status held in status, which the test switches between 500 and 200 to make a
 * send fail or succeed. waitForBatches alternates idling the Robolectric main looper with short
 * sleeps. That way, work posted to the main thread and requests on other threads can both make
 * progress until the expected number of batches is in.
 */
package com.talvonor.android.lib.rpandroidanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.talvonor.android.lib.rpandroidanalytics.database.TagDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The tag queue: batches go out when the queue overflows; a failed batch is retried after a good one. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsQueueTest {
    private HttpServer taggingServer;
    /**
     * These are atomic and copy-on-write because the server's handler writes them on the server's
     * threads while the test thread reads them.
     */
    private final AtomicInteger status = new AtomicInteger(200);
    private final List<String> batches = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back later through getAddress.
        // A backlog of 0 asks for the system default.
        taggingServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        taggingServer.createContext("/tags", exchange -> {
            // The body is recorded before any response is sent, so a batch counts even when the
            // server answers 500.
            batches.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the number of bytes written next, or the response is
            // malformed.
            exchange.sendResponseHeaders(status.get(), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        taggingServer.start();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for exchanges still in progress.
        taggingServer.stop(0);
    }

    private void waitForBatches(int count) throws InterruptedException {
        // The first loop runs up to 250 rounds of 20 ms, about 5 seconds, and stops early once
        // count batches are in.
        for (int i = 0; i < 250 && batches.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Ten more rounds, about 200 ms, give an unexpected extra batch time to arrive, so the
        // equality check catches it instead of passing by timing.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, batches.size());
    }

    @Test
    public void failedBatchWaitsInTheCriticalQueueUntilAGoodSend() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // a device always has the sticky battery status the device info reads
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Building the URL from the bound port points the client at this test's server.
        String url = "http://127.0.0.1:" + taggingServer.getAddress().getPort() + "/tags";
        // With a queue size of 2, the third event overflows the queue and sends a batch.
        RPAnalytics analytics = new RPAnalytics.Builder(context, url).setQueueSize(2).build();

        // With status 500, the batch sent on overflow fails. The batch begins with search, and its
        // two events are left in the critical queue.
        status.set(500);
        analytics.track("search", new RPAnalyticsProperties());
        analytics.track("favorite", new RPAnalyticsProperties());
        analytics.screen("pdp");
        waitForBatches(1);
        assertTrue(batches.get(0).contains("\"action\":\"search\""));
        assertEquals(2, analytics.getQueueManager().getCriticalQueue().size());

        // Once the status is good, the next events overflow the queue again. That send succeeds as
        // batch 2, and the failed batch goes out again as batch 3.
        status.set(200);
        analytics.track("lead", new RPAnalyticsProperties());
        analytics.track("share", new RPAnalyticsProperties());
        waitForBatches(3);
        assertTrue(batches.get(2).contains("\"action\":\"search\""));
        assertTrue(analytics.getQueueManager().getCriticalQueue().isEmpty());
        // the stored copies of the resent batch are removed with it
        assertTrue(TagDbHelper.getTags(context, null).isEmpty());
    }
}
