/*
 * Wraps one GraphQL mutation that sends a listingId and a zutronId and reads back a single success
 * flag. The Apollo runtime takes the id, document and name from the companion constants, writes
 * the two constructor values through the variables adapter, then parses the reply into Data with
 * the response adapter. The companion's Data function builds the same shape from a fake resolver
 * instead of a request.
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
import com.elvotec.networking.generated.adapter.UserAddEmailedListingMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserAddEmailedListingMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserAddEmailedListingMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

public data class UserAddEmailedListingMutation(
  public val listingId: String,
  public val zutronId: String,
) : Mutation<UserAddEmailedListingMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Hands this whole instance to the variables adapter together with the runtime's flags;
    // nothing is written here directly.
    UserAddEmailedListingMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = UserAddEmailedListingMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the reply root as a field named data of the schema's Mutation type, using the same
   * selection tree that the Data builder below passes to buildData.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  ).selections(UserAddEmailedListingMutationSelections.__root).build()

  public data class Data(
    public val userAddEmailedListing: UserAddEmailedListing,
  ) : Mutation.Data

  public data class UserAddEmailedListing(
    public val success: Boolean,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "3a578465455d744ce5cd4c7f1f0654e675249b099c6a28e876ad5aa72d58c1e3"

    public const val OPERATION_NAME: String = "UserAddEmailedListing"
    /**
     * The \$ escapes stop Kotlin string templates, so the text keeps $listingId and $zutronId
     * literally, matching the two ID! variables the document declares.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UserAddEmailedListing(\$listingId: ID!, \$zutronId: ID!) { userAddEmailedListing(listingId: \$listingId, zutronId: \$zutronId) { success } }"

    /**
     * buildData runs block on a MutationBuilder, lets resolver fill any field left unset, then
     * reads the result through the real response adapter and selections, so the built Data has the
     * same shape as a parsed reply.
     */
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(com.elvotec.networking.generated.type.Mutation, block, 
      UserAddEmailedListingMutation_ResponseAdapter.Data, UserAddEmailedListingMutationSelections.__root,
      "Mutation", resolver, __CustomScalarAdapters)
  }
}
