/*
 * Builds domain User values from GraphQL user data and maps the social provider enum to its
 * request type.
 */
package com.elvotec.networking.extensions

import com.elvotec.domain.model.SavedListing
import com.elvotec.domain.model.SupportedSocialProvider
import com.elvotec.domain.model.User
import com.elvotec.networking.generated.UserUpdateMutation
import com.elvotec.networking.generated.type.SocialLoginProvider
import com.elvotec.networking.generated.fragment.UserFragment

fun UserFragment.asUser(): User =
    User(
        zid = zutronId,
        id = id,
        email = email,
        givenName = givenName,
        familyName = familyName,
        fullName = fullName,
        savedListings = this.savedListings.mapNotNull {
            // mapNotNull drops any saved entry whose listing or summary fragment is missing. So
            // savedListings can be shorter than savedListingsIds.
            it.listing?.listingSummaryFragment?.asListing()?.let { listing ->
                SavedListing(
                    savedAt = it.savedAt.asLocalDateTime(),
                    listing = listing
                )
            }
        } as MutableList<SavedListing>,
        savedListingsIds = this.savedListingsIds.toMutableList(),
        savedSearches = this.savedSearches.map { it.savedSearchFragment.asSavedSearch() }.toMutableList()
    )

/**
 * Only id, email and the two names come from the mutation result. zid, fullName and all saved data
 * stay as they are in currentUser.
 */
fun UserUpdateMutation.User.asUser(currentUser: User) =
    currentUser.copy(
        id = id,
        email = email,
        givenName = givenName,
        familyName = familyName,
    )

fun SupportedSocialProvider.asSocialLoginProvider(): SocialLoginProvider = when (this) {
    SupportedSocialProvider.Google -> SocialLoginProvider.GOOGLE
}
