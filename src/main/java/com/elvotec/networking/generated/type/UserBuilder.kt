/*
 * Fills a User field map through properties keyed by their names, tags it with the User type name,
 * and wraps it as a UserMap.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class UserBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<UserMap>(customScalarAdapters) {
  var id: String? by __fields

  var email: String? by __fields

  var givenName: String? by __fields

  var familyName: String? by __fields

  var fullName: String? by __fields

  /**
   * Non-null properties like this have no default, so reading one before it is set fails because
   * the map has no such key.
   */
  var savedListings: List<SavedListingReferenceMap> by __fields

  var savedListingsIds: List<String> by __fields

  var savedSearches: List<SavedSearchMap> by __fields

  var zutronId: String by __fields

  init {
    __typename = "User"
  }

  override fun build(): UserMap = UserMap(__fields)
}
