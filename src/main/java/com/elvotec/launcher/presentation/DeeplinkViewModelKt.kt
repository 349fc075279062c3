/*
 * Provides the saved-searches section key and an equality-based empty-Uri check.
 */
@file:JvmName("DeeplinkViewModelKt")

package com.elvotec.launcher.presentation

import android.net.Uri

const val SAVED_SEARCHES_DEEPLINK = "SAVED_SEARCHES_DEEPLINK"

fun Uri.isEmpty(): Boolean {
    return this == Uri.EMPTY
}
