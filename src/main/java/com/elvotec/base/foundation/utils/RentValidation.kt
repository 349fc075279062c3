/*
 * Checks email and phone strings and picks a string resource id for a phone error.
 */
package com.elvotec.base.foundation.utils

import androidx.core.util.PatternsCompat
import com.elvotec.R

class RentValidation {
    fun validateEmail(email: String): Boolean {
        return if (email.isBlank() || !PatternsCompat.EMAIL_ADDRESS.matcher(email)
                .matches()
        ) {
            false
        } else {
            email.substring(email.lastIndexOf(".")).length > 2
        }
    }

    /**
     * Exactly ten digits, the first from 2 to 9.
     */
    private val phoneRegex = "^[2-9]\\d{9}$".toRegex()

    fun validatePhone(phone: String): Boolean =
        phoneRegex.matches(phone)

    /**
     * Does not check validity itself: any non-empty input gets a message, so "2125550123" still
     * yields invalid_phone_number.
     */
    fun getPhoneErrorMessage(phone: String, canBeEmpty: Boolean = true): Int? {
        return when {
            phone.isEmpty() -> {
                if(canBeEmpty) null else R.string.enter_your_phone
            }
            // Checked before the prefix rule, so "012" gets the length message.
            phone.length < 10 -> {
                R.string.invalid_phone_length
            }
            phone.startsWith("1") || phone.startsWith("0") -> {
                R.string.invalid_phone
            }
            else -> {
                R.string.invalid_phone_number
            }
        }
    }
}
