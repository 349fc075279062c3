/*
 * Comscore user consent states: Yes and No each carry a string value, and Unknown stands for
 * consent not yet known.
 */
package com.elvotec.networking.service.trackingadapters.comscore

sealed class ComscoreUserConsent(val value: String) {
    data object Yes : ComscoreUserConsent("1")
    data object No : ComscoreUserConsent("0")
    data object Unknown : ComscoreUserConsent("")
}
