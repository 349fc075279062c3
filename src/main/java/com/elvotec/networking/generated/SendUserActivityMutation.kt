/*
 * Defines the SendUserActivity GraphQL mutation for the Apollo client, with the same structure as
 * the push variant but typed with UserActivityInput and userActivity. Apollo calls the overrides
 * to get the operation's text, name and identifier from the companion. Variables are written by
 * the generated variables adapter, and replies are read by the response adapter into Data,
 * carrying one success flag.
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
import com.elvotec.networking.generated.adapter.SendUserActivityMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.SendUserActivityMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.SendUserActivityMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.UserActivityInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import java.io.IOException

/**
 * input is required because the document declares $input as non-null UserActivityInput.
 */
public data class SendUserActivityMutation(
  public val input: UserActivityInput,
) : Mutation<SendUserActivityMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Hands writing off to the generated variables adapter with this instance, so the JSON produced
   * reflects input; errors from the writer surface as IOException.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = SendUserActivityMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * The response adapter for Data is wrapped by obj() to read the data entry as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = SendUserActivityMutation_ResponseAdapter.Data.obj()

  /**
   * The root is a field called data of the schema's Mutation type, carrying the generated
   * selections shared with the fake builder.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(SendUserActivityMutationSelections.__root)
    .build()

  /**
   * userActivity and success are non-null, so a parsed result always has both.
   */
  public data class Data(
    public val userActivity: UserActivity,
  ) : Mutation.Data

  public data class UserActivity(
    public val success: Boolean,
  )

  public companion object {
    /**
     * Creates fake Data for tests or previews: fields assigned in block on a MutationBuilder are
     * used, the resolver fills everything else from the schema by default, and the response
     * adapter turns the result into Data.
     */
    @Throws(IOException::class)
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      SendUserActivityMutation_ResponseAdapter.Data,
      SendUserActivityMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters,
    )

    /**
     * Rebuilt on every access; ${'$'} keeps $input a literal GraphQL variable rather than a Kotlin
     * template.
     */
    public val `OPERATION_DOCUMENT`: String
      get() = "mutation SendUserActivity(${'$'}input: UserActivityInput!) { userActivity(input: ${'$'}input) { success } }"

    /**
     * Fixed value that id() returns for every instance.
     */
    public const val `OPERATION_ID`: String =
        "44ad8effdbf17e2f1d6d0aa0f55f89b5a1faeb09714619b3e650338e4ea81f70"

    public const val `OPERATION_NAME`: String = "SendUserActivity"
  }
}
