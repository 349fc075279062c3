/*
 * Checks RentValidation's e-mail and phone rules and which error string each phone input maps to.
 */
package com.elvotec.base.foundation.utils

import com.elvotec.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RentValidationTest {
    private val validation = RentValidation()

    @Test
    fun emailNeedsAnAddressAndATopLevelDomainOfTwoLetters() {
        assertTrue(validation.validateEmail("ann@mail.com"))
        // A blank address is refused, as are a missing or one-letter top-level domain below.
        assertFalse(validation.validateEmail(" "))
        assertFalse(validation.validateEmail("ann@mail"))
        assertFalse(validation.validateEmail("ann@mail.c"))
    }

    @Test
    fun phoneIsTenDigitsNotStartingWithZeroOrOne() {
        assertTrue(validation.validatePhone("2125550100"))
        assertFalse(validation.validatePhone("1125550100"))
        assertFalse(validation.validatePhone("212555010"))
        // With canBeEmpty left out an empty phone gives no error; passing false turns it into the
        // enter-your-phone error.
        assertNull(validation.getPhoneErrorMessage(""))
        assertEquals(R.string.enter_your_phone, validation.getPhoneErrorMessage("", canBeEmpty = false))
        // A short number gets the length error, while a ten-digit one starting with 1 gets the
        // general invalid error.
        assertEquals(R.string.invalid_phone_length, validation.getPhoneErrorMessage("212"))
        assertEquals(R.string.invalid_phone, validation.getPhoneErrorMessage("1125550100"))
    }
}
