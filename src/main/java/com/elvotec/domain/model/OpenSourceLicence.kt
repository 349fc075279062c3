/*
 * Describes one library's licence entry; only libraryName is required and every other field
 * defaults to null.
 */
package com.elvotec.domain.model

data class OpenSourceLicence(
    val libraryName: String,
    val subLibraries: List<String>? = null,
    val repoUrl: String? = null,
    val licenceType: String? = null,
    val licenceUrl: String? = null,
    val copyright: String? = null,
)
