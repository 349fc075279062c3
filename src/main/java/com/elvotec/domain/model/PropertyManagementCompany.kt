/*
 * A property's management company: the name must be passed but may be null, and the other fields
 * default to null.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PropertyManagementCompany(
    val name: String?,
    val nameSanitized: String? = null,
    val description: String? = null,
    val logo: Photo? = null,
    val website: String? = null,
) : Parcelable
