/*
 * Holds optional links to legal pages, each defaulting to null when absent.
 */
package com.elvotec.main.legal

/**
 * A no-argument instance carries no links at all.
 */
data class LegalUrls(
    val termsOfUse: String? = null,
    val privacyPolicy: String? = null,
    val doNotSellMyInformation: String? = null,
    val fairHousingPolicy: String? = null,
    val californiaPolicy: String? = null,
    val mlsInformation: String? = null,
    val nyHousingPolicy: String? = null
)
