package com.elvotec.base.foundation.viewmodel.interfaces

/**
 * Whether a phone-call failure should be shown to the user; defaults to false, meaning no error is
 * shown.
 */
data class PhoneCallingError(val showError: Boolean = false)
