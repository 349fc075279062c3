/*
 * Carries message identifiers decoded from JSON and passes them through an Android Parcel. Unknown
 * JSON keys are ignored, and the attachment URL is read from the hyphenated key "attachment-url".
 * The parcel form is messageId, templateId, then attachmentUrl, always read back in that order.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

@Serializable
@OptIn(ExperimentalSerializationApi::class)
@JsonIgnoreUnknownKeys
data class IterableData(
    val messageId: String,
    val templateId: Int,
    @SerialName("attachment-url")
    val attachmentUrl: String?= null,
): Parcelable {
    /**
     * messageId is asserted non-null on read, so a parcel whose first string is null throws here
     * instead of producing an object.
     */
    private constructor(parcel: Parcel) : this(
        messageId = parcel.readString()!!,
        templateId = parcel.readInt(),
        attachmentUrl = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeInt(templateId)
        dest.writeString(attachmentUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IterableData> {
        override fun createFromParcel(parcel: Parcel): IterableData {
            return IterableData(parcel)
        }

        override fun newArray(size: Int): Array<IterableData?> {
            return arrayOfNulls(size)
        }
    }
}
