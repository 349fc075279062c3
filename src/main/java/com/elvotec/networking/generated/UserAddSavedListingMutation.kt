/*
 * Wraps a GraphQL mutation that sends a listingId and a zutronId and reads back success plus an
 * optional message and meta. The runtime reads the companion constants through id, document and
 * name, writes variables via the variables adapter, and decodes the reply into Data with the
 * response adapter. The companion's Data function fills that shape from a fake resolver.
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
import com.elvotec.networking.generated.adapter.UserAddSavedListingMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserAddSavedListingMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserAddSavedListingMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import org.json.JSONObject

public data class UserAddSavedListingMutation(
  public val listingId: String,
  public val zutronId: String,
) : Mutation<UserAddSavedListingMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    UserAddSavedListingMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads the reply's data member as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = UserAddSavedListingMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  ).selections(UserAddSavedListingMutationSelections.__root).build()

  public data class Data(
    public val userAddSavedListing: UserAddSavedListing,
  ) : Mutation.Data

  /**
   * success is non-null while message and meta are nullable, so callers must handle a reply that
   * has no message or meta. meta is held as an org.json JSONObject rather than a typed class, so
   * its keys are only known at run time.
   */
  public data class UserAddSavedListing(
    public val success: Boolean,
    public val message: String?,
    public val meta: JSONObject?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "58348cbae1b09e60fd086e52420415dbe8780b84c72a23dc9dc23c8d575949b0"

    public const val OPERATION_NAME: String = "UserAddSavedListing"
    /**
     * Selects success, message and meta; this selection must stay in step with the properties of
     * UserAddSavedListing above and with the selections the adapters use.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UserAddSavedListing(\$listingId: ID!, \$zutronId: ID!) { userAddSavedListing(listingId: \$listingId, zutronId: \$zutronId) { success message meta } }"

    /**
     * With the defaults, block sets nothing, and DefaultFakeResolver over the whole schema
     * supplies success, message and meta; block can set them through MutationBuilder instead.
     */
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(com.elvotec.networking.generated.type.Mutation, block, 
      UserAddSavedListingMutation_ResponseAdapter.Data, UserAddSavedListingMutationSelections.__root,
      "Mutation", resolver, __CustomScalarAdapters)
  }
}
