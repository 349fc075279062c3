/*
 * Attaches the service's WAF token, if there is one, as a cookie on each outgoing OkHttp request.
 */
package com.elvotec.networking.apollo.interceptor

import com.elvotec.networking.service.WafService

import okhttp3.Interceptor
import okhttp3.Response

class WafInterceptor(
  private val service: WafService
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response =
    chain.request()
      .newBuilder()
      .apply {
        service.getToken()?.let {
          // addHeader appends, so any existing Cookie header stays a separate header.
          addHeader("Cookie", "aws-waf-token=$it")
        }
      }
      .build()
      .let(chain::proceed)
}
