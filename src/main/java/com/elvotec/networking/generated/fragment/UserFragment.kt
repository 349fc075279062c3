/*
 * Holds a decoded user: nullable profile strings, a required zutronId, and lists of saved
 * listings, their ids and saved searches, each nested entry carrying a further fragment beside its
 * __typename.
 */
package com.elvotec.networking.generated.fragment

import com.apollographql.apollo.api.Fragment

data class UserFragment(
    val id: String?,
    val email: String?,
    val givenName: String?,
    val familyName: String?,
    val fullName: String?,
    val zutronId: String,
    val savedListings: List<SavedListing>,
    val savedListingsIds: List<String>,
    val savedSearches: List<SavedSearch>,
) : Fragment.Data {

    data class SavedListing(
        val savedAt: Any?,
        val listing: Listing?
    )

    data class Listing(
        val __typename: String,
        val listingSummaryFragment: ListingSummaryFragment,
    )

    data class SavedSearch(
        val __typename: String,
        val savedSearchFragment: SavedSearchFragment
    )
}
