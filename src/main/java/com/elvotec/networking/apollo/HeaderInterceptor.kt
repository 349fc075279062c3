/*
 * Adds the application id, JSON content type and bearer token headers to every outgoing OkHttp
 * request, plus the bypass header when its remote flag allows, then passes the rebuilt request on
 * down the chain.
 */
package com.elvotec.networking.apollo

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val token: String,
    private val xApplicationId: String,
    private val configuration: Configuration
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .apply {
                addHeader("x-application-id", xApplicationId)
                addHeader("Content-Type", "application/json")
                addHeader("Authorization", "Bearer $token")

                // The flag is read again on each request rather than fixed when the interceptor is
                // built, and an unset key counts as enabled.
                if (configuration.boolean(key = RemoteConfigurationKeys.FWBYPASS_ENABLED, default = true)) {
                    addHeader("x-rp-fwbypass", "true")
                }
            }.build()

        return chain.proceed(newRequest)
    }
}
