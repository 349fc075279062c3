/*
 * A user needs only zid. Every other field defaults to null or an empty list, and getFormattedName
 * derives a display name from the name fields.
 */
package com.elvotec.domain.model

data class User(
    val zid: String,
    val id: String? = null,
    val email: String? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val fullName: String? = null,
    val accountType: UserAccountType? = null,
    val savedListings: List<SavedListing> = mutableListOf(),
    val savedListingsIds: List<String> = mutableListOf(),
    val savedSearches: List<SavedSearch> = mutableListOf(),
    // Sign-up form state read by tracking's completed rent card.
    val nameError: Boolean? = null,
    val isSelectedCreditCard: Boolean? = null,
) {
    /**
     * Prefers given plus family name, then either one alone, then fullName, then default. Blank
     * counts as missing, so givenName "Ann" with a blank familyName gives "Ann".
     */
    fun getFormattedName(default: String): String {
        return when {
            !givenName.isNullOrBlank() && !familyName.isNullOrBlank() -> "$givenName $familyName"
            !givenName.isNullOrBlank() -> givenName
            !familyName.isNullOrBlank() -> familyName
            !fullName.isNullOrBlank() -> fullName
            else -> default
        }
    }
}
