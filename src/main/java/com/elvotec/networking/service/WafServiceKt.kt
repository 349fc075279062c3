/*
 * Configuration keys read by WafService for the provider's URL and domain.
 */
@file:JvmName("WafServiceKt")

package com.elvotec.networking.service

import com.elvotec.domain.service.ConfigurationKey

internal val WAF_URL = ConfigurationKey(key = "waf.url")

internal val WAF_DOMAIN = ConfigurationKey(key = "waf.domain")
