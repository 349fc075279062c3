package com.elvotec.domain.model

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * An action attached to a notification
 * @param icon Drawable resource of the action icon
 * @param title The title of the action
 * @param intent The Pending intent for when the action is selected
 * */
data class RentNotificationAction(
    val icon: Int,
    val title: String,
    val intent: PendingIntent
) : Parcelable {

    /**
     * The write order icon, title, intent must match createFromParcel's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(title)
        parcel.writeParcelable(intent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentNotificationAction> {
            // Title and intent are non-null here, so a parcel carrying null for either throws on
            // read.
            override fun createFromParcel(parcel: Parcel): RentNotificationAction {
                return RentNotificationAction(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable<PendingIntent>(RentNotificationAction::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<RentNotificationAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
