/*
 * Describes a GraphQL mutation that marks one listing as viewed for a given zutronId, and its
 * reply, which carries only a success flag. The Apollo client reads id(), document() and name() to
 * build the request, then calls serializeVariables to write the two ID variables. After the call
 * it uses adapter() to parse the JSON reply into Data. rootField() binds the root selections to
 * the schema's Mutation type. The companion Data builder creates replies offline from a
 * FakeResolver, so callers can get data without a server.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.UserAddViewedListingMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserAddViewedListingMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserAddViewedListingMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

data class UserAddViewedListingMutation(
  val listingId: String,
  val zutronId: String
) : Mutation<UserAddViewedListingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole object to the generated variables adapter, so listingId and zutronId are
   * written under the names the document declares. withDefaultValues is forwarded unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    UserAddViewedListingMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> =
      UserAddViewedListingMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation, carrying the selection tree
   * that the response must match.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.elvotec.networking.generated.type.Mutation.type
      ).selections(UserAddViewedListingMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "18f5feabe5b60f3e5b85b639e8fafe868fd4d321af4fcc408a5c31ac662f9eb5"

    // ${'$'} emits a literal dollar sign inside the Kotlin string. The variable names here must
    // stay in step with the constructor properties that serializeVariables writes.
    val OPERATION_DOCUMENT: String
      get() = "mutation UserAddViewedListing(${'$'}listingId: ID!, ${'$'}zutronId: ID!) { userAddViewedListing(listingId: ${'$'}listingId, zutronId: ${'$'}zutronId) { success } }"

    const val OPERATION_NAME: String = "UserAddViewedListing"

    // Builds a Data from whatever block sets on a MutationBuilder. Fields left unset come from
    // resolver, which by default covers every type in __Schema.all.
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): Data = buildData(com.elvotec.networking.generated.type.Mutation, block,
        UserAddViewedListingMutation_ResponseAdapter.Data,
        UserAddViewedListingMutationSelections.__root, "Mutation", resolver, __CustomScalarAdapters)
  }

  /**
   * The one field mirrors the single selection userAddViewedListing and is non-null.
   */
  data class Data(
    val userAddViewedListing: UserAddViewedListing
  ) : Mutation.Data

  data class UserAddViewedListing(
    val success: Boolean
  )
}
