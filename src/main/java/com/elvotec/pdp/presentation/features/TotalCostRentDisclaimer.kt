/*
 * Holds the data behind a total-cost-of-rent disclaimer and moves it through an Android Parcel.
 * Derived flags roll up from per-section checks (pet policies, parking, amenity fee, insurance,
 * tenant-paid and included utilities) into three groups: required fees, utilities and add-ons.
 * Those groups then combine into isNotEmpty. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: disclaimer, amenity fee, pet policies, tenant-paid list,
 * included, insurance, parking. A change to one side needs the matching change on the other, or
 * later reads land on the wrong bytes.
 */
package com.elvotec.pdp.presentation.features

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.elvotec.domain.model.IncludedUtilitiesInfo
import com.elvotec.domain.model.InsuranceFeeInfo
import com.elvotec.domain.model.Parking
import com.elvotec.domain.model.TenantPaidUtilitiesInfo

data class TotalCostRentDisclaimer(
    val propertyDisclaimer: String?,
    val amenityFee: TotalCostRentAmenitySection,
    val petPolicies: List<TotalCostRentPetPolicySection>,
    val tenantPaid: List<TenantPaidUtilitiesInfo>?,
    val included: IncludedUtilitiesInfo?,
    val insurance: InsuranceFeeInfo?,
    val parking: List<Parking>,
) : Parcelable {
    /**
     * A policy counts when any one field has content. initialFee counts only when it is non-null
     * and non-empty, so a policy with every field null except a comment of " " leaves this false.
     */
    val havePetPolicies: Boolean
        get() = petPolicies.any { it.deposit != null || it.initialFee?.isEmpty() == false || it.weightRestriction != null || it.comment.isNullOrBlank().not() }

    /**
     * Parking entries follow the same rule: null assigned and totalSpaces with a blank fee and
     * blank comments do not count.
     */
    val haveParking: Boolean
        get() = parking.any { it.assigned != null || it.assignedFee.isNullOrBlank().not() || it.totalSpaces != null || it.comments.isNullOrBlank().not() }

    val haveAddOns: Boolean
        get() = havePetPolicies || haveParking

    val haveAmenityFees: Boolean
        get() = amenityFee.value.isNullOrBlank().not() || amenityFee.notes.isNullOrBlank().not()

    /**
     * A null insurance makes both safe calls yield null, which isNullOrBlank treats as blank, so
     * the result is false.
     */
    val haveInsurance: Boolean
        get() = insurance?.requirementInfo.isNullOrBlank().not() || insurance?.notes.isNullOrBlank().not()

    val haveRequiredFees: Boolean
        get() = haveAmenityFees || haveInsurance

    val haveTenantPaidFees: Boolean
        get() = tenantPaid.isNullOrEmpty().not()

    /**
     * A null included gives false, while empty utilities still count when the notes are not blank.
     */
    val haveIncludedFees: Boolean
        get() = included?.utilities.isNullOrEmpty().not() || included?.notes.isNullOrBlank().not()

    val haveUtilitiesFees: Boolean
        get() = haveTenantPaidFees || haveIncludedFees

    /**
     * This is true when at least one of the three groups has content; propertyDisclaimer plays no
     * part.
     */
    val isNotEmpty: Boolean
        get() = haveRequiredFees || haveUtilitiesFees || haveAddOns

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(propertyDisclaimer)
            amenityFee.writeToParcel(this, flags)
            // Each list is written as a count followed by its elements, and the reader sizes its
            // List(readInt()) from that count.
            writeInt(petPolicies.size)
            petPolicies.forEach {
                it.writeToParcel(this, flags)
            }
            // A presence flag precedes the nullable list
            tenantPaid.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            // writeParcelable also handles null, so these two fields need no separate presence
            // flag, unlike tenantPaid.
            writeParcelable(included, flags)
            writeParcelable(insurance, flags)

            writeInt(parking.size)
            parking.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<TotalCostRentDisclaimer> {
        override fun createFromParcel(parcel: Parcel): TotalCostRentDisclaimer {
            return parcel.run {
                val propertyDisclaimer = readString()
                val amenityFee =
                    parcelableCreator<TotalCostRentAmenitySection>().createFromParcel(parcel)
                val petPolicies = List(readInt()) {
                    parcelableCreator<TotalCostRentPetPolicySection>().createFromParcel(parcel)
                }
                // Any flag value other than 0 means present, and then the size and elements
                // follow, mirroring the write side.
                val tenantPaid: List<TenantPaidUtilitiesInfo>? = when (readInt()) {
                    0 -> null
                    else -> List(readInt()) {
                        // Elements are force-unwrapped, so a null element in the parcel throws
                        // instead of entering the list.
                        readParcelable(TotalCostRentDisclaimer::class.java.classLoader)!!
                    }
                }
                val includedUtilities = readParcelable<IncludedUtilitiesInfo>(
                    TotalCostRentDisclaimer::class.java.classLoader
                )
                val insurance = readParcelable<InsuranceFeeInfo>(
                    TotalCostRentDisclaimer::class.java.classLoader
                )
                val parking: List<Parking> = List(readInt()) {
                    readParcelable(TotalCostRentDisclaimer::class.java.classLoader)!!
                }
                TotalCostRentDisclaimer(
                    propertyDisclaimer = propertyDisclaimer,
                    amenityFee = amenityFee,
                    petPolicies = petPolicies,
                    tenantPaid = tenantPaid,
                    included = includedUtilities,
                    insurance = insurance,
                    parking = parking
                )
            }
        }

        override fun newArray(size: Int): Array<TotalCostRentDisclaimer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalCostRentDisclaimer> = Creator()
    }
}
