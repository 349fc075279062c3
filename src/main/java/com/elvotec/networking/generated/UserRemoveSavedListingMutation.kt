/*
 * Defines a GraphQL mutation that removes one saved listing for a user. The listing and user ids
 * are written as variables by the variables adapter and sent with OPERATION_DOCUMENT. The reply is
 * parsed through adapter() into Data, whose single field holds the message, success flag and meta
 * object. rootField() ties the selection set to the schema's Mutation type.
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
import com.elvotec.networking.generated.adapter.UserRemoveSavedListingMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserRemoveSavedListingMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserRemoveSavedListingMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

import org.json.JSONObject

/**
 * Both properties are sent as non-null ID variables, since the document declares them as ID!.
 */
public data class UserRemoveSavedListingMutation(
  public val listingId: String,
  public val zutronId: String,
) : Mutation<UserRemoveSavedListingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this instance to the variables adapter, which writes listingId and zutronId into the
   * request.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = UserRemoveSavedListingMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * Wraps the response adapter's Data reader with obj() so it parses the top-level response object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = UserRemoveSavedListingMutation_ResponseAdapter.Data.obj()

  /**
   * Root field "data" of the Mutation type, carrying this operation's selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
  .selections(UserRemoveSavedListingMutationSelections.__root)
  .build()

  public data class Data(
    public val userRemoveSavedListing: UserRemoveSavedListing,
  ) : Mutation.Data

  /**
   * Outcome of the removal. success is non-null, while message and meta may be null. Callers
   * should check success rather than whether a message is present. meta is kept as an org.json
   * JSONObject.
   */
  public data class UserRemoveSavedListing(
    public val message: String?,
    public val success: Boolean,
    public val meta: JSONObject?,
  )

  public companion object {
    /**
     * Identifier returned by id() for this mutation.
     */
    public const val OPERATION_ID: String =
        "1b8964689b8eb9b06c1224cdfa219f0f5864e66f1f71502569f8c2bb1552cd77"

    /**
     * Selects only message, success and meta, so no user or listing data comes back after the
     * removal.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation UserRemoveSavedListing(\$listingId: ID!, \$zutronId: ID!) { userRemoveSavedListing(listingId: \$listingId, zutronId: \$zutronId) { message success meta } }"

    /**
     * Name returned by name(); it matches the operation name declared in the document.
     */
    public const val OPERATION_NAME: String = "UserRemoveSavedListing"

    // Builds fake response data from the schema, e.g. for tests
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
        com.elvotec.networking.generated.type.Mutation,
        block,
        UserRemoveSavedListingMutation_ResponseAdapter.Data,
        UserRemoveSavedListingMutationSelections.__root,
        "Mutation",
        resolver,
        __CustomScalarAdapters,
      )
  }
}
