/*
 * Defines the GraphQL mutation that deletes a user, with a single input variable. It follows the
 * same pattern as the create operation: fixed id, document and name, with variable writing and
 * response reading delegated to the UserDeleteMutation adapters. The reply is a success flag with
 * an optional message and an optional meta object.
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
import com.elvotec.networking.generated.adapter.UserDeleteMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserDeleteMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserDeleteMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.UserDeleteInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import java.io.IOException
import org.json.JSONObject

public data class UserDeleteMutation(
  public val input: UserDeleteInput
) : Mutation<UserDeleteMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Only input is written; there are no other variables.
    UserDeleteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = UserDeleteMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(UserDeleteMutationSelections.__root)
    .build()

  public data class Data(
    public val userDelete: UserDelete
  ) : Mutation.Data

  /**
   * message and meta may be null in a reply, but success may not. meta is held as an org.json
   * JSONObject, so reading it relies on the custom scalar adapters given to parsing.
   */
  public data class UserDelete(
    public val success: Boolean,
    public val message: String?,
    public val meta: JSONObject?
  )

  public companion object {
    public const val OPERATION_ID: String =
        "184b36ef3fe59c8ecb2427ddc7a5927dd9394533c200b56416a908e6d98518c6"

    /**
     * The document spreads no fragments and selects only success, message and meta, which is why
     * UserDelete has no __typename.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation UserDelete(\$input: UserDeleteInput!) { userDelete(input: \$input) { success message meta } }"

    public const val OPERATION_NAME: String = "UserDelete"

    /**
     * Builds a fake Data through the resolver, using the same selections and adapter as a real
     * reply.
     */
    @Throws(IOException::class)
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): UserDeleteMutation.Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserDeleteMutation_ResponseAdapter.Data,
      UserDeleteMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters
    )
  }
}
