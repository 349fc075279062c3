/*
 * Gives view models shared call-placing logic: a phone number is looked up or passed in, handed to
 * a caller-supplied dialer lambda, and the outcome is written to the shared error flow, which
 * resetPhoneCallingError restores to its default. Both call paths return true only when the lambda
 * reports success.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AdvertisementStore
import com.elvotec.domain.usecase.ListingsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Mixin for view models that place phone calls; results are reported through
 * phoneCallingErrorState.
 */
interface PhoneCallingViewModel {
    val listingsUseCase: ListingsUseCase
    val advertisementStore: AdvertisementStore
    val phoneCallingErrorState: MutableStateFlow<PhoneCallingError>

    suspend fun callListingAsync(
        listing: Listing,
        screenName: TrackingScreenName,
        phoneCall: (String) -> Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        // Only the first channel value emitted by the store is used; a null phone number makes the
        // block yield null, which the trailing elvis turns into false without touching the error
        // state.
        val phoneNumber = listingsUseCase.getListingPhoneNumber(
            listing,
            advertisementStore.getUserCampaignChannel().first()
        ).phoneNumber ?: return@withContext null
        if (phoneNumber.isEmpty()) {
            phoneCallingErrorState.update { PhoneCallingError(showError = true) }
        } else if (isActive) {
            val called = phoneCall(phoneNumber)
            if (!called) {
                phoneCallingErrorState.update { PhoneCallingError(showError = true) }
            } else {
                // Clearing the error waits 100 ms, and delay throws if the coroutine is cancelled
                // meanwhile, so true is then never returned.
                delay(100)
                phoneCallingErrorState.update { PhoneCallingError(showError = false) }
                return@withContext true
            }
        }
        false
    } ?: false

    /**
     * Synchronous variant for a number the caller already holds: null returns false with no state
     * change, and there is no delay or cancellation check.
     */
    fun callListing(
        phone: String?,
        screenName: TrackingScreenName,
        phoneCall: (String) -> Boolean
    ): Boolean {
        if (phone == null)
            return false
        if (phone.isEmpty()) {
            phoneCallingErrorState.update { PhoneCallingError(showError = true) }
        } else {
            val called = phoneCall(phone)
            if (!called) {
                phoneCallingErrorState.update { PhoneCallingError(showError = true) }
            } else {
                phoneCallingErrorState.update { PhoneCallingError(showError = false) }
                return true
            }
        }
        return false
    }

    fun resetPhoneCallingError() {
        phoneCallingErrorState.update { PhoneCallingError() }
    }

    fun shouldShowCallButton(listing: Listing): Boolean {
        // For example phoneApps = " " with hasProvisionedPhones = false hides the button, since
        // blank text counts like null.
        return !listing.phoneApps.isNullOrBlank() || listing.hasProvisionedPhones
    }
}
