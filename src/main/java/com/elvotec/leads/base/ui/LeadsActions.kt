/*
 * Holds the tour-message builder function and makes it Parcelable by writing it as one Java
 * Serializable value. The default builder returns an empty string whatever it receives.
 */
package com.elvotec.leads.base.ui

import android.os.Parcel
import android.os.Parcelable
import com.elvotec.leads.base.presentation.RequestATourDay
import java.io.Serializable

data class LeadsActions(
    val requestTourMessage: (renterName: String, selectedDays: List<RequestATourDay>, renterMessage: String) -> String =
        { _, _, _ -> "" }
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The function must be Serializable, or this cast throws ClassCastException.
        dest.writeSerializable(requestTourMessage as Serializable)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LeadsActions> {
            override fun createFromParcel(parcel: Parcel): LeadsActions {
                return LeadsActions(
                    parcel.readSerializable() as (String, List<RequestATourDay>, String) -> String
                )
            }

            override fun newArray(size: Int): Array<LeadsActions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
