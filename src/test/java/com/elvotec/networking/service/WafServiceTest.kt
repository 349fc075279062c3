/*
 * Checks how WafInterceptor and WafService treat outgoing requests, depending on whether the
 * firewall is switched on. The first test uses the app's own OkHttpClient from the Koin
 * GlobalContext: the server's remote settings switch the firewall on, and the challenge URL points
 * at a port that cannot answer. It expects the request to complete without a Cookie header and the
 * WAF failure to be recorded in Crashlytics. The second test builds WafService directly from a
 * MapConfiguration with no enable key and a recording TrackingService, and expects no cookie and
 * no tracked exception.
 */
package com.elvotec.networking.service

import androidx.test.core.app.ApplicationProvider
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.TrackingService
import com.elvotec.launcher.StubGraphQL
import com.elvotec.networking.apollo.interceptor.WafInterceptor
import com.elvotec.tracking.MapConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WafServiceTest {
    companion object {
        /** The app's remote settings switch the firewall on; the WAF stand-in makes no token. */
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start(
            "web_application_firewall_enabled" to true,
            "waf.url" to "http://127.0.0.1:1/challenge",
            "waf.domain" to "example.org",
        )

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * Handed to WafService; SupervisorJob keeps one failed child from cancelling the rest, and the
     * whole scope is cancelled after each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun theAppsRequestsAskForATokenAndGoOutWithoutOneWhenTheFirewallFails() {
        // Starts as a non-null marker, so a null afterwards proves the interceptor ran and found
        // no Cookie header.
        var cookie: String? = "not sent"
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { chain -> chain.proceed(chain.request().also { cookie = it.header("Cookie") }) }
            .build()

        val code = client.newCall(Request.Builder().url(checkNotNull(StubGraphQL.server).url).build())
            .execute().use { it.code }

        // Any status from 200 to 499 passes: the check is that the call completed, not which
        // answer the server gave.
        assertTrue(code in 200..499)
        assertEquals(null, cookie)
        // The failure went through the app's tracking service to Crashlytics.
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions.map { it.message.orEmpty() }
        assertTrue(recorded.toString(), recorded.any { it.startsWith("WAF error: ") })
    }

    @Test
    fun noTokenIsAskedForWhileTheFirewallIsOff() {
        val tracked = mutableListOf<Throwable>()
        // No web_application_firewall_enabled key is given, only the URL and domain, so the
        // firewall counts as off; the trailing lambda supplies the TrackingService that WafService
        // reports to.
        val service = WafService(
            MapConfiguration("waf.url" to "http://127.0.0.1:1/challenge", "waf.domain" to "example.org"),
            ApplicationProvider.getApplicationContext(),
            scope,
        ) { recording(tracked) }
        var cookie: String? = "not sent"
        val client = OkHttpClient.Builder()
            .addInterceptor(WafInterceptor(service))
            .addInterceptor { chain ->
                cookie = chain.request().header("Cookie")
                // This interceptor answers with an empty 204 itself and never calls proceed, so no
                // network call is made and only the headers WafInterceptor let through are
                // observed.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            }
            .build()

        client.newCall(Request.Builder().url("http://127.0.0.1/graphql").build()).execute().close()

        assertEquals(null, cookie)
        // An empty list shows that WafService reported nothing, so no token fetch failed.
        assertEquals(emptyList<Throwable>(), tracked)
    }

    /**
     * Every method is a no-op except trackException, which appends to the given list so the test
     * can inspect what WafService reported.
     */
    private fun recording(tracked: MutableList<Throwable>) = object : TrackingService {
        override val trackingReadyStateFlow = MutableStateFlow(true)
        override fun initializeAdapters() {}
        override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {}
        override fun trackEvent(event: TrackingEvent, parameters: Map<TrackingParameterName, Any>?) {}
        override fun setUserParameter(name: TrackingParameterName, value: Any?) {}
        override fun trackException(throwable: Throwable) {
            tracked += throwable
        }
        override fun trackScreenView(screenName: TrackingScreenName) {}
    }
}
