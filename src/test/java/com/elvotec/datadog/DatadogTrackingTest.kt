/*
 * Checks the Datadog wiring against a mutable MapConfiguration: RUM registers only once the SDK is
 * running and the remote datadog_configuration gives a session sample rate, and tracked exceptions
 * reach the logs only after the SDK starts. tearDown stops the SDK after each test, so the next
 * one starts without it.
 */
package com.elvotec.datadog

import androidx.test.core.app.ApplicationProvider
import com.datadog.android.Datadog
import com.datadog.android.log.Logs
import com.datadog.android.rum.GlobalRumMonitor
import com.elvotec.tracking.MapConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatadogTrackingTest {
    private val configuration = MapConfiguration(
        "datadog.application_id" to "app",
        "datadog.client_token" to "token",
        "datadog.env" to "test",
        "datadog.service" to "rentals",
        "datadog.variant" to "debug",
    )
    private val appConfig = DatadogAppConfig(configuration)

    @After
    fun tearDown() = Datadog.stopInstance()

    private fun startSdk() = DatadogService(ApplicationProvider.getApplicationContext(), appConfig).initialize()

    private fun startup() =
        DatadogAppStartup(DatadogRumService(configuration, appConfig), DatadogTraceService(configuration)).initialize()

    @Test
    fun rumStartsOnlyWithTheSdkAndASessionSampleRate() {
        // Starting up before the SDK exists must not throw.
        startup()
        startSdk()
        // Without remote settings the sample rates are zero.
        startup()
        assertFalse(GlobalRumMonitor.isRegistered())

        // Setting the remote JSON on the same configuration object is enough for the next startup
        // to register RUM.
        configuration["datadog_configuration"] = """{"sessionSampleRate": 100.0, "appHangThreshold": 0.25}"""
        startup()
        assertTrue(GlobalRumMonitor.isRegistered())
    }

    @Test
    fun exceptionsReachDatadogLogsOnlyOnceTheSdkRuns() = runBlocking {
        val adapter = DatadogTrackingAdapter(appConfig)
        val early = IllegalStateException("before the SDK")
        val late = IllegalStateException("after the SDK")

        adapter.initialize()
        adapter.trackException(early)
        startSdk()
        adapter.initialize()
        adapter.trackException(late)

        // Only the two exceptions made here are kept, so other records do not affect the check.
        val logged = Logs.records.filter { it.throwable == early || it.throwable == late }
        assertEquals(listOf(late), logged.map { it.throwable })
        // The log's service is the datadog.service value from the configuration.
        assertEquals("rentals", logged.single().service)
    }
}
