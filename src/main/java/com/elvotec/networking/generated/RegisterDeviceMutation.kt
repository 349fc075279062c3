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
import com.elvotec.networking.generated.adapter.RegisterDeviceMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.RegisterDeviceMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.RegisterDeviceMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.RegisterDeviceInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import org.intellij.lang.annotations.Language

/**
 * Apollo operation that registers a device; callers supply a non-null RegisterDeviceInput, since
 * the document declares $input as RegisterDeviceInput!.
 */
data class RegisterDeviceMutation(
  val input: RegisterDeviceInput
) : Mutation<RegisterDeviceMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
     // Writes only the input variable; withDefaultValues decides whether schema defaults are
     // written too.
     RegisterDeviceMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RegisterDeviceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = com.elvotec.networking.generated.type.Mutation.type
    ).selections(RegisterDeviceMutationSelections.__root).build()
  }

  /**
   * success is non-null Boolean, so a response missing registerDevice fails parsing rather than
   * yielding null.
   */
  data class Data(
    val registerDevice: RegisterDevice
  ) : Mutation.Data

  data class RegisterDevice(
    val success: Boolean
  )

  companion object {

    /**
     * Hash identifying this exact document, used when requests send the id instead of the full
     * text; editing OPERATION_DOCUMENT without regenerating leaves the two out of step.
     */
    const val OPERATION_ID: String =
        "538f8f01b695d48bb0ca9ed27a5e1b70a387140442efe2bc46f56a945a76d7ba"

    @Language("GraphQL")
    val OPERATION_DOCUMENT: String =
        "mutation RegisterDevice(\$input: RegisterDeviceInput!) { registerDevice(input: \$input) { success } }"

    const val OPERATION_NAME: String = "RegisterDevice"

    /**
     * Builds fake Data for tests from the schema; fields not set in block are filled by the
     * resolver.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): Data = buildData(com.elvotec.networking.generated.type.Mutation, block,
        RegisterDeviceMutation_ResponseAdapter.Data,RegisterDeviceMutationSelections.__root,
        "Mutation", resolver, __CustomScalarAdapters)
  }
}
