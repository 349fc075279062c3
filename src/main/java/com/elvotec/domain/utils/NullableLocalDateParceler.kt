/*
 * Writes a nullable LocalDate to a Parcel as a presence byte and then the year, month and day
 * ints, and reads it back in the same order.
 */
package com.elvotec.domain.utils

import android.os.Parcel
import kotlinx.datetime.LocalDate
import kotlinx.parcelize.Parceler

object NullableLocalDateParceler : Parceler<LocalDate?> {
    override fun create(parcel: Parcel): LocalDate? {
        // A zero byte means null and no ints follow, so nothing more is read for this value.
        return if (parcel.readByte() == 0.toByte()) {
            null
        } else {
            LocalDate(
                year = parcel.readInt(),
                monthNumber = parcel.readInt(),
                dayOfMonth = parcel.readInt(),
            )
        }
    }

    override fun LocalDate?.write(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (this == null) 0 else 1)
        this?.let {
            parcel.writeInt(it.year)
            parcel.writeInt(it.monthNumber)
            parcel.writeInt(it.dayOfMonth)
        }
    }
}
