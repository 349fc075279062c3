/*
 * Gathers, on the companion of the Mutation root type, one argument definition for each argument
 * of each mutation field, named field_argument, plus the type descriptor and a MutationBuilder
 * factory. Selection trees such as ReviewListingMutationSelections pick the definition for their
 * field and pair it with a variable. A definition therefore supplies only the argument name, never
 * its value. Many definitions share the name input yet remain separate objects, each tied to its
 * own field.
 */
package com.elvotec.networking.generated.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object : BuilderFactory<MutationBuilder> {
    val __leadSubmission_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __pushActivity_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __recordPushNotificationOpened_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __registerDevice_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * ReviewListingMutationSelections reads this definition. The next two serve the
     * reviewMarkAbusive and reviewMarkHelpful selections in the same way.
     */
    val __reviewListing_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __reviewMarkAbusive_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __reviewMarkHelpful_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __savedSearchCreate_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __savedSearchDelete_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __savedSearchUpdate_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * TourScheduleWithLeadMutationSelections reads this definition and
     * TourScheduleMutationSelections reads the next one, each through its own field.
     */
    val __tourScheduleWithLead_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __tourSchedule_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __userActivity_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * The called, emailed, saved and viewed listing fields each take two arguments, listingId and
     * zutronId. Each pair is defined separately for its field.
     */
    val __userAddCalledListing_listingId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("listingId").build()

    val __userAddCalledListing_zutronId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("zutronId").build()

    val __userAddEmailedListing_listingId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("listingId").build()

    val __userAddEmailedListing_zutronId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("zutronId").build()

    val __userAddSavedListing_listingId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("listingId").build()

    val __userAddSavedListing_zutronId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("zutronId").build()

    val __userAddViewedListing_listingId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("listingId").build()

    val __userAddViewedListing_zutronId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("zutronId").build()

    val __userCreate_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __userDelete_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __userLoginSocial_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __userLogin_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * UserRemoveSavedListingMutationSelections reads this definition together with the zutronId
     * definition below it.
     */
    val __userRemoveSavedListing_listingId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("listingId").build()

    val __userRemoveSavedListing_zutronId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("zutronId").build()

    /**
     * userResetPassword is the only field here whose argument is email.
     */
    val __userResetPassword_email: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("email").build()

    val __userUpdate_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Type descriptor named Mutation, referenced wherever a selection or builder needs the root
     * type.
     */
    val type: ObjectType = ObjectType.Builder("Mutation").build()

    /**
     * Creates the builder that data builders use for the Mutation root, carrying the given custom
     * scalar adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = MutationBuilder(customScalarAdapters)
  }
}
