/*
 * Holds a rental listing lead and moves it between Android components through a hand-written
 * Parcelable format that mirrors the constructor. writeToParcel and CREATOR.createFromParcel must
 * read and write fields in the same order. Strings go as they are, and enums go by name. Each
 * nullable Boolean, list and single enum is preceded by an int presence marker, so a changed field
 * order or a new field must be made on both sides together.
 */
package com.elvotec.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.elvotec.domain.utils.NullableLocalDateParceler
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class LeadForm(
    val listingId: String,
    val email: String,
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = "",
    val moveInDate: LocalDate? = null,
    val tourDateTime: String? = null,
    val message: String,
    val leadType: LeadType,
    val tourSource: TourSource,
    val applicationOptIn: Boolean? = null,
    val tourRequest: Boolean? = null,
    val tourDevice: TourDevice,
    val leadQuestions: List<LeadQuestions>? = null,
    val questionBeds: List<Beds>? = null,
    val questionOccupants: LeadOccupants? = null,
    val questionPets: LeadPets? = null,
    val questionLeaseTerms: LeadLeaseTerms? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeadForm> = object : Parcelable.Creator<LeadForm> {
            // Fields marked with !! are required: a null string in those slots throws. valueOf
            // throws IllegalArgumentException if a written name no longer matches an enum
            // constant.
            override fun createFromParcel(parcel: Parcel): LeadForm = LeadForm(
                listingId = parcel.readString()!!,
                email = parcel.readString()!!,
                fullName = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                phone = parcel.readString(),
                moveInDate = NullableLocalDateParceler.create(parcel),
                tourDateTime = parcel.readString(),
                message = parcel.readString()!!,
                leadType = LeadType.valueOf(parcel.readString()!!),
                tourSource = TourSource.valueOf(parcel.readString()!!),
                applicationOptIn = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                tourRequest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                tourDevice = TourDevice.valueOf(parcel.readString()!!),
                leadQuestions = if (parcel.readInt() == 0) null else {
                    // Reached only after a presence marker of 1. Example: a list of two written as
                    // 1, 2, then two names reads back with size 2.
                    val size = parcel.readInt()
                    MutableList(size) { LeadQuestions.valueOf(parcel.readString()!!) }
                },
                questionBeds = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    MutableList(size) { Beds.valueOf(parcel.readString()!!) }
                },
                questionOccupants = if (parcel.readInt() == 0) null else LeadOccupants.valueOf(parcel.readString()!!),
                questionPets = if (parcel.readInt() == 0) null else LeadPets.valueOf(parcel.readString()!!),
                questionLeaseTerms = if (parcel.readInt() == 0) null else LeadLeaseTerms.valueOf(parcel.readString()!!),
            )

            // Fills the array with nulls, as the Parcelable.Creator contract allows.
            override fun newArray(size: Int): Array<LeadForm?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write here pairs one-to-one with a read in createFromParcel, at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listingId)
        dest.writeString(email)
        dest.writeString(fullName)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        // Read back by NullableLocalDateParceler.create at the same position, so both ends must
        // keep using that parceler.
        with(NullableLocalDateParceler) { moveInDate.write(dest, flags) }
        dest.writeString(tourDateTime)
        dest.writeString(message)
        dest.writeString(leadType.name)
        dest.writeString(tourSource.name)
        // A nullable Boolean takes one or two ints. null writes only 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (applicationOptIn == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (applicationOptIn) 1 else 0) }
        if (tourRequest == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (tourRequest) 1 else 0) }
        dest.writeString(tourDevice.name)
        // A list writes marker 1, then its size, then each name in order. An empty list writes 1
        // and 0, so it reads back as an empty list rather than null.
        if (leadQuestions == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(leadQuestions.size); leadQuestions.forEach { dest.writeString(it.name) } }
        if (questionBeds == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(questionBeds.size); questionBeds.forEach { dest.writeString(it.name) } }
        // Single optional enums write marker 1 followed by the name, or 0 alone when the value is
        // null.
        if (questionOccupants == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(questionOccupants.name) }
        if (questionPets == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(questionPets.name) }
        if (questionLeaseTerms == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeString(questionLeaseTerms.name) }
    }
}
