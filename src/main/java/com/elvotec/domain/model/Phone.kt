/*
 * Holds an optional phone number and text, both null by default, as a Parcelable.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Phone(
    val phoneNumber: String? = null,
    val phoneText: String? = null
) : Parcelable
