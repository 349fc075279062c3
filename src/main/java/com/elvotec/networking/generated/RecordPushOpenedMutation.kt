/*
 * Defines the RecordPushOpened GraphQL mutation, which reports that a push notification was opened
 * and reads back a success flag. The single input argument becomes `$input`, written by the
 * variables adapter in serializeVariables. The reply is parsed through the response adapter into
 * Data, whose root is the schema's Mutation type. The companion holds the operation id, name and
 * document text, and a fake-data builder for tests.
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
import com.elvotec.networking.generated.adapter.RecordPushOpenedMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.RecordPushOpenedMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.RecordPushOpenedMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.RecordPushNotificationOpenedInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * input is not wrapped in Optional because the document declares it non-null
 * (`RecordPushNotificationOpenedInput!`), so it is always serialized.
 */
data class RecordPushOpenedMutation(
  val input: RecordPushNotificationOpenedInput,
) : Mutation<RecordPushOpenedMutation.Data> {

  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = RecordPushOpenedMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)
  override fun adapter(): Adapter<Data> = RecordPushOpenedMutation_ResponseAdapter.Data.obj()
  /**
   * The root is typed as Mutation, not Query, so the selection tree starts from the mutation
   * fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data", com.elvotec.networking.generated.type.Mutation.type)
    .selections(RecordPushOpenedMutationSelections.__root).build()

  /**
   * recordPushNotificationOpened is non-null here, so a reply that omits it cannot be parsed into
   * Data.
   */
  data class Data(
    val recordPushNotificationOpened: RecordPushNotificationOpened,
  ) : Mutation.Data

  data class RecordPushNotificationOpened(
    val success: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "a1d8ad87e169e5365723fdb2812a8163ee9f31f3d20311b83081b9fd5044701f"

    const val OPERATION_NAME: String = "RecordPushOpened"

    /**
     * The document selects only success, which matches RecordPushNotificationOpened having that
     * single Boolean field.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation RecordPushOpened(\$input: RecordPushNotificationOpenedInput!) { recordPushNotificationOpened(input: \$input) { success } }"

    /**
     * Uses a MutationBuilder block and the "Mutation" type name; fields not set in the block get
     * values from the schema-based resolver.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(com.elvotec.networking.generated.type.Mutation, block,
        RecordPushOpenedMutation_ResponseAdapter.Data, RecordPushOpenedMutationSelections.__root,
        "Mutation", resolver, __CustomScalarAdapters)
  }
}
