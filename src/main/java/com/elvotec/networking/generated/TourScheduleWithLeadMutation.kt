/*
 * Defines one GraphQL mutation that sends a ScheduleTourWithLeadInput as the $input variable and
 * reads back a tourScheduleWithLead result with message, meta and success. Apollo calls
 * serializeVariables to write the input through the variables adapter, sends the operation text or
 * its id, and parses the reply with the adapter from adapter(), guided by the selections in
 * rootField(). The companion's Data function builds a fake Data from a MutationBuilder block and a
 * FakeResolver. It uses the same response adapter and selections, so test data has the same shape
 * as a real reply.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.GlobalBuilder
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.TourScheduleWithLeadMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.TourScheduleWithLeadMutation_VariablesAdapter
import com.elvotec.networking.generated.selections.TourScheduleWithLeadMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.ScheduleTourWithLeadInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildMutation
import org.json.JSONObject

data class TourScheduleWithLeadMutation(
  val input: ScheduleTourWithLeadInput,
) : Mutation<TourScheduleWithLeadMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Delegates to the variables adapter with this instance, so the single input property is the
   * only variable written, and withDefaultValues passes through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ):
      Unit = TourScheduleWithLeadMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = TourScheduleWithLeadMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  ).selections(TourScheduleWithLeadMutationSelections.__root).build()

  /**
   * The field is nullable, so a reply with a null tourScheduleWithLead still parses, and callers
   * must check for null before reading success.
   */
  data class Data(
    val tourScheduleWithLead: TourScheduleWithLead?,
  ) : Mutation.Data

  data class TourScheduleWithLead(
    val message: String?,
    val meta: JSONObject?,
    val success: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "a1facced60674b8b72cacc632c9c38c959f331291eec08282115a351759974e5"

    /**
     * ${'$'} yields a literal dollar sign, so the GraphQL variable is not read as a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation TourScheduleWithLead(${'$'}input: ScheduleTourWithLeadInput!) { tourScheduleWithLead(input: ${'$'}input) { message meta success } }"

    const val OPERATION_NAME: String = "TourScheduleWithLead"

    /**
     * The name matches the Data class, so Data { ... } reads like a constructor; fields left unset
     * in block are filled by the resolver, which by default covers the whole schema.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): TourScheduleWithLeadMutation.Data = buildData<Data>(
        TourScheduleWithLeadMutation_ResponseAdapter.Data,
        TourScheduleWithLeadMutationSelections.__root,
        "Mutation",
        GlobalBuilder.buildMutation(block),
        resolver,
        __CustomScalarAdapters,
    )
  }
}
