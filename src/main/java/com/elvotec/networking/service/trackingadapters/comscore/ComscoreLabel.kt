/*
 * Comscore label names, each object holding its label key string in value.
 */
package com.elvotec.networking.service.trackingadapters.comscore

sealed class ComscoreLabel(val value: String) {
    data object UserConsent : ComscoreLabel("cs_ucfr")
}
