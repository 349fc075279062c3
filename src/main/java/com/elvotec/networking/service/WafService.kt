/*
 * Supplies a WAF token for outgoing requests. The token provider is built lazily and only when the
 * configuration holds a URL. The token stream waits for configuration readiness, then relays
 * provider tokens if the header flag is enabled, or emits a single null otherwise. It is shared
 * eagerly with a replay of 1, so getToken returns the latest value after blocking for the first
 * emission. Provider errors are logged and reported through the tracking service.
 */
package com.elvotec.networking.service

import android.content.Context
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingService
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class WafService(
    configuration: Configuration,
    context: Context,
    scope: CoroutineScope,
    trackingServiceProvider: () -> TrackingService,
) {

    private val logger = Timber.tag("WafService")

    /**
     * Resolved through the supplied function on first use, and built only once even when it is
     * first reached from the provider callback.
     */
    private val trackingService by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    ) {
        trackingServiceProvider()
    }

    /**
     * This is null when no URL is configured. When a URL exists, the domain is read with string
     * rather than stringOrNull.
     */
    internal val provider by lazy {
        val url = configuration.stringOrNull(WAF_URL)
        if (url != null) {
            val domain = configuration.string(WAF_DOMAIN)
            logger.d("Configuring: domain=$domain, url=$url")
            WAFTokenProvider(
                context,
                WAFConfiguration.builder()
                    .applicationIntegrationURL(url)
                    .domainName(domain)
                    .setTokenCookie(false)
                    .backgroundRefreshEnabled(true)
                    .build(),
            )
        } else {
            null
        }
    }

    /**
     * Being lazy, the stream and its eager sharing start only on the first getToken call.
     */
    private val token by lazy {
        channelFlow {
            // Suspends until the configuration is ready, so the flag read below reflects it.
            configuration.onReady()
            if (configuration.boolean(RemoteConfigurationKeys.WAF_HEADER_ENABLED, false)) {
                val provider = provider
                if (provider != null) {
                    provider.onTokenReady { token, error ->
                        logger.v("onTokenReady: hasToken=${token != null}")
                        error?.let {
                            logger.w(it.value)
                            trackingService.trackException(
                                Throwable("WAF error: $it"),
                            )
                        }
                        // The callback does not suspend, so trySendBlocking is used. A callback
                        // without a token still emits null.
                        trySendBlocking(token?.value)
                    }
                } else {
                    send(null)
                }
            } else {
                send(null)
            }

            // Keeps the channel open so that later callbacks, such as background refreshes, can
            // still emit.
            awaitClose()
        }.shareIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )
    }

    // Blocks the calling thread until the first token (or null) is available.
    internal fun getToken(): String? = runBlocking { token.first() }
}
