/*
 * Location detail: optional coordinates; city, zip and state must be given, even as null.
 */
package com.elvotec.domain.model

data class DetailLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val city: String?,
    val zip: String?,
    val state: String?
)
