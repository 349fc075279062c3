/*
 * Pairs formatted and raw forms of a phone number, both nullable, parcelable for Android.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingPhoneNumber(val formatted: String?, val raw: String?) : Parcelable
