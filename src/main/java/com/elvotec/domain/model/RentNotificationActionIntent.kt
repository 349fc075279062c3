/*
 * Bundles an Intent with a tracking click type and screen name so they can travel together in a
 * Parcel. writeToParcel and CREATOR must keep the same order: intent, then click type, then screen
 * name.
 */
package com.elvotec.domain.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName

data class RentNotificationActionIntent(
    val intent: Intent,
    val clickType: TrackingClickType,
    val screenName: TrackingScreenName
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(intent, flags)
        // Each tracking value writes itself here and is read back by its own CREATOR in the same
        // position.
        clickType.writeToParcel(parcel, flags)
        screenName.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentNotificationActionIntent> {
            override fun createFromParcel(parcel: Parcel): RentNotificationActionIntent {
                return RentNotificationActionIntent(
                    parcel.readParcelable<Intent>(RentNotificationActionIntent::class.java.classLoader)!!,
                    TrackingClickType.CREATOR.createFromParcel(parcel),
                    TrackingScreenName.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RentNotificationActionIntent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
