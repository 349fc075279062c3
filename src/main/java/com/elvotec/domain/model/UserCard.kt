/*
 * Holds nullable contact and sign-up form fields. The card is serializable and parcelable. The
 * move-in date is stored as text: the LocalDate constructor formats it with the shared pattern,
 * and moveInDateOrNull parses it back with that same pattern.
 */
package com.elvotec.domain.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserCard(
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val moveInDate: String? = null,
    // Sign-up form fields and their validation flags, read by tracking's completed rent card.
    val username: String? = null,
    val usernameError: Boolean? = null,
    val password: String? = null,
    val passwordError: Boolean? = null,
    val phoneError: Boolean? = null,
    val emailError: Boolean? = null,
    val confirmEmail: String? = null,
    val confirmEmailError: Boolean? = null,
    val cardNumber: String? = null,
    val cardNumberError: Boolean? = null,
) : Parcelable {
    /**
     * Copies only the name and email fields from a User, so a null user yields an all-null card.
     */
    constructor(user: User?) : this(
        fullName = user?.fullName,
        firstName = user?.givenName,
        lastName = user?.familyName,
        email = user?.email
    )

    /**
     * The LocalDate parameter sets this apart from the primary constructor. A null date stays
     * null; any other date becomes year-month-day text followed by a literal T.
     */
    constructor(
        fullName: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        phone: String? = null,
        moveInDate: LocalDate?
    ) : this(
        fullName = fullName,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        moveInDate = moveInDate?.format(dateTimeFormatter),
    )

    /**
     * Full name and move-in date play no part in this check.
     */
    fun isComplete(): Boolean =
        listOf(firstName, lastName, email, phone).all { !it.isNullOrBlank() }

    /**
     * Text not matching the pattern, such as a date lacking the trailing T, returns null instead
     * of throwing.
     */
    fun moveInDateOrNull(): LocalDate? {
        return try {
            moveInDate?.let { LocalDate.parse(it, dateTimeFormatter) }
        } catch (ex: DateTimeParseException) {
            null
        }
    }

    companion object {
        /**
         * Builds a new formatter on each access.
         */
        val dateTimeFormatter: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'")
    }
}
