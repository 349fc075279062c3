package com.elvotec.networking.service

import androidx.test.core.app.ApplicationProvider
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.TrackingService
import com.elvotec.networking.apollo.interceptor.WafInterceptor
import com.elvotec.tracking.MapConfiguration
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WafServiceTest {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val tracked = mutableListOf<Throwable>()
    private val tracking = object : TrackingService {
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

    @After
    fun tearDown() = scope.cancel()

    /** The Cookie header of a request sent through the WAF interceptor. */
    private fun cookieSentWith(service: WafService): String? {
        var cookie: String? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(WafInterceptor(service))
            .addInterceptor { chain ->
                cookie = chain.request().header("Cookie")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            }
            .build()
        client.newCall(Request.Builder().url("http://127.0.0.1/graphql").build()).execute().close()
        return cookie
    }

    private fun service(vararg settings: Pair<String, Any>) =
        WafService(MapConfiguration(*settings), ApplicationProvider.getApplicationContext(), scope) { tracking }

    @Test
    fun requestsCarryNoTokenWhenTheFirewallIsOffOrFailsAndFailuresAreTracked() {
        assertEquals(null, cookieSentWith(service("waf.url" to "http://127.0.0.1:1/challenge", "waf.domain" to "example.org")))
        assertEquals(emptyList<Throwable>(), tracked)

        val failing = service(
            "web_application_firewall_enabled" to true,
            "waf.url" to "http://127.0.0.1:1/challenge",
            "waf.domain" to "example.org",
        )
        assertEquals(null, cookieSentWith(failing))
        assertTrue(tracked.single().message!!.startsWith("WAF error: "))
    }
}
