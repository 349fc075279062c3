/*
 * Registers the Rift dependencies with Koin: an OkHttp-backed Ktor client whose base URL and user
 * agent come from RiftConfig, a RiftApi that is real or disabled depending on that config, and
 * singletons for the events serializer and RiftService.
 */
package com.elvotec.rift

import com.elvotec.rift.serializers.RiftEventsSerializer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.http.userAgent
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import timber.log.Timber

val riftModule = module {
    single<HttpClient> {
        val config: RiftConfig = get()
        HttpClient(OkHttp) {
            defaultRequest {
                url(config.url)
                userAgent(config.userAgent)
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        Timber.tag("Rift").d(message)
                    }
                }
                // ALL logs headers and bodies through Timber at debug level under the "Rift" tag.
                level = LogLevel.ALL
            }
        }
    }
    single<RiftApi> {
        // The enabled flag is read only once, when this singleton is first resolved.
        if (get<RiftConfig>().isEnabled) {
            RealRiftApi(get(), get())
        } else {
            DisabledRiftApi(get())
        }
    } bind RiftApi::class
    singleOf(::RiftEventsSerializer)
    singleOf(::RiftService)
    
    // Declared after its users, which works because Koin resolves definitions when they are
    // requested.
    single<RiftConfig> { RiftConfig(get()) }
}
