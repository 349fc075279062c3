package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

/**
 * A type containing all possible mutations.
 */
@DataBuilderDsl
class MutationBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<MutationMap>(customScalarAdapters) {
  /**
   * The typename is set before any field is assigned so that every built object carries "Mutation"
   * even when no mutation field is set.
   */
  init {
    __typename = "Mutation"
  }

  /**
   * Submit a lead.
   */
  var leadSubmission: MutationResultMap? by __fields

  /**
   * Delete a saved search.
   */
  var savedSearchDelete: SavedSearchDeleteMutationResultMap by __fields

  /**
   * Create a new saved search.
   */
  var savedSearchCreate: SavedSearchCreateMutationResultMap by __fields

  /**
   * Update a saved search.
   */
  var savedSearchUpdate: SavedSearchUpdateMutationResultMap by __fields

  /**
   * Register a device for a user.
   */
  var registerDevice: MutationResultMap by __fields

  /**
   * Registers that a user opened a push notification
   */
  var recordPushNotificationOpened: MutationResultMap by __fields

  /**
   * Creates a user account
   */
  var userCreate: UserMap by __fields

  /**
   * Deletes a user's data.
   */
  var userDelete: MutationResultMap by __fields

  /**
   * Records specified user activity
   */
  var userActivity: MutationResultMap by __fields

  /**
   * Records push activity
   */
  var pushActivity: MutationResultMap by __fields

  /**
   * Updates a user's data.
   */
  var userUpdate: UserUpdateResponseMap by __fields

  /**
   * Logs in a user.
   */
  var userLogin: UserMap by __fields

  /**
   * Logs in a user through a social provider.
   */
  var userLoginSocial: UserMap by __fields

  /**
   * Add listing as a saved listing for current user.
   */
  var userAddSavedListing: MutationResultMap by __fields

  /**
   * Add listing as a viewed listing for current user.
   */
  var userAddViewedListing: MutationResultMap by __fields

  /**
   * Add listing as a called listing for current user.
   */
  var userAddCalledListing: MutationResultMap by __fields

  /**
   * Add listing as a emailed listing for current user.
   */
  var userAddEmailedListing: MutationResultMap by __fields

  /**
   * Removes listing as a saved listing for current user.
   */
  var userRemoveSavedListing: MutationResultMap by __fields

  /**
   * Resets a password.
   */
  var userResetPassword: MutationResultMap by __fields

  /**
   * The map built here shares the builder's field storage, so setting a property after build also
   * changes the built map. A non-null property read before it is set has no entry in that storage
   * and fails rather than returning null. Only leadSubmission is declared nullable; every other
   * field is typed as non-null.
   */
  override fun build(): MutationMap = MutationMap(__fields)
}
