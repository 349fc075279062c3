/*
 * Describes the GraphQL mutation that asks for a password reset for one email address. Apollo
 * writes the email through the variables adapter and parses the reply into Data through the
 * response adapter. rootField describes the selected fields under "data". The companion holds the
 * operation's id, text and name, plus a Data factory that fills a response from a fake resolver,
 * so tests can build replies without a server.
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
import com.elvotec.networking.generated.adapter.UserResetPasswordMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.UserResetPasswordMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.UserResetPasswordMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import java.io.IOException

data class UserResetPasswordMutation(
  val email: String,
) : Mutation<UserResetPasswordMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged to the variables adapter.
    UserResetPasswordMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the field adapter so it reads and writes the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = UserResetPasswordMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(UserResetPasswordMutationSelections.__root)
    .build()

  /**
   * The single field is non-null, so a reply without userResetPassword cannot be parsed into Data.
   */
  data class Data(
    val userResetPassword: UserResetPassword,
  ) : Mutation.Data

  /**
   * success is the only field selected, so it is the only result the caller gets back.
   */
  data class UserResetPassword(
    val success: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "06d2fe6b06ffad9636c9489beb69d9d086f35d8f16c1a6411b6b3076be21dea1"

    /**
     * A getter, so the text is rebuilt on each read. The escaped \$ keeps $email as a literal
     * GraphQL variable rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UserResetPassword(\$email: String!) { userResetPassword(email: \$email) { success } }"

    const val OPERATION_NAME: String = "UserResetPassword"

    /**
     * Fields the block leaves unset are filled by the resolver, which by default draws on the
     * whole schema. The data is built with the same selections and adapter that parse real
     * replies.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): UserResetPasswordMutation.Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      UserResetPasswordMutation_ResponseAdapter.Data,
      UserResetPasswordMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
