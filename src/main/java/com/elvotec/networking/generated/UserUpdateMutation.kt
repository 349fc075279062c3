/*
 * Describes the GraphQL mutation that updates the signed-in user's profile from a UserUpdateInput.
 * The input goes out through the variables adapter. The reply is parsed into Data, which holds the
 * outcome, an optional message, a free-form meta object and the user's id, email and names.
 * rootField lists those selections under "data". The companion's Data factory builds the same
 * shape from a fake resolver for tests.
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
import com.elvotec.networking.generated.adapter.UserUpdateMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserUpdateMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserUpdateMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.UserUpdateInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import java.io.IOException
import org.json.JSONObject

data class UserUpdateMutation(
  val input: UserUpdateInput,
) : Mutation<UserUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole input object goes through the variables adapter along with withDefaultValues.
    UserUpdateMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UserUpdateMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(UserUpdateMutationSelections.__root)
    .build()

  /**
   * userUpdate is non-null, so a reply that lacks it fails to parse instead of yielding an empty
   * Data.
   */
  data class Data(
    val userUpdate: UserUpdate,
  ) : Mutation.Data

  /**
   * meta is the schema's JSON scalar, surfaced as a JSONObject through the custom scalar adapters.
   * message and meta may be absent, but user is always present.
   */
  data class UserUpdate(
    val success: Boolean,
    val message: String?,
    val meta: JSONObject?,
    val user: User,
  )

  /**
   * Every field is nullable, so a user with only some of these fields set still parses.
   */
  data class User(
    val id: String?,
    val email: String?,
    val givenName: String?,
    val familyName: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f701bdcbf2b9f484cc01eceafb77d6ba3c11a2b0f87622a37211ac8f48f07a8b"

    /**
     * A getter, so the text is rebuilt on each read. The \$ escapes keep $input literal, and the
     * selection set here must match the fields of UserUpdate and User.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UserUpdate(\$input: UserUpdateInput!) { userUpdate(input: \$input) { success message meta user { id email givenName familyName } } }"

    const val OPERATION_NAME: String = "UserUpdate"

    /**
     * The same selections and adapter as a real reply are used, so test data has exactly the shape
     * parsed from the server. Fields the block leaves unset come from the resolver.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): UserUpdateMutation.Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserUpdateMutation_ResponseAdapter.Data,
      UserUpdateMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
