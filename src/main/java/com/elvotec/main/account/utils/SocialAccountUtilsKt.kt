/*
 * Holds the configuration key for the Google server client id.
 */
@file:JvmName("SocialAccountUtilsKt")

package com.elvotec.main.account.utils

import com.elvotec.domain.service.ConfigurationKey

val GOOGLE_AUTH_CLIENT_ID = ConfigurationKey("google.auth.client_id")
