/*
 * Describes a GraphQL mutation that sends a listing id and a `zutronId` and reads back one
 * `success` flag. It implements the Apollo `Mutation` contract, handing variable writing and
 * response parsing to its adapters. It also exposes the operation id, name and text for the client
 * to send. The companion `Data` function builds fake responses for tests.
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
import com.elvotec.networking.generated.adapter.UserAddCalledListingMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserAddCalledListingMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserAddCalledListingMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * Both properties are sent as `ID!` variables, so neither may be null.
 */
data class UserAddCalledListingMutation(
  val listingId: String,
  val zutronId: String,
) : Mutation<UserAddCalledListingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter with `this`, so `listingId` and `zutronId` are written as
   * JSON variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = UserAddCalledListingMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * `obj()` makes the adapter read a JSON object into `Data`.
   */
  override fun adapter(): Adapter<Data> = UserAddCalledListingMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the response at a "data" field of the Mutation type with this operation's selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Mutation.type
  ).selections(UserAddCalledListingMutationSelections.__root).build()

  /**
   * `userAddCalledListing` is non-null, so a response that parses always carries a `success`
   * value.
   */
  data class Data(
    val userAddCalledListing: UserAddCalledListing,
  ) : Mutation.Data

  data class UserAddCalledListing(
    val success: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "706fa8198242a0c0d29df3a6d945cb864a98b867c9f3bf4975fc974872871a37"

    const val OPERATION_NAME: String = "UserAddCalledListing"

    /**
     * `trimIndent` strips the raw string's leading newline and indentation, leaving the mutation
     * as a single line.
     */
    val OPERATION_DOCUMENT: String
      get() = """
          mutation UserAddCalledListing(${'$'}listingId: ID!, ${'$'}zutronId: ID!) { userAddCalledListing(listingId: ${'$'}listingId, zutronId: ${'$'}zutronId) { success } }
          """.trimIndent()

    /**
     * Creates a `Data` without a network call; fields left unset in `block` are filled by
     * `resolver`, which by default uses all schema types.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserAddCalledListingMutation_ResponseAdapter.Data,
      UserAddCalledListingMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
