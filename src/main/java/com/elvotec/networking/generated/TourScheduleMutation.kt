/*
 * Describes a GraphQL mutation that schedules a tour from one ScheduleTourInput, in the form the
 * Apollo runtime expects. To send it, the runtime uses the operation name, id and document, and
 * serializeVariables writes the input. To read the reply, adapter() parses the data object into
 * Data, which holds an optional TourSchedule result. The companion's Data function builds sample
 * results for tests through a fake resolver, typed against the schema's Mutation root.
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
import com.elvotec.networking.generated.adapter.TourScheduleMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.TourScheduleMutation_VariablesAdapter
import com.elvotec.networking.generated.selections.TourScheduleMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.ScheduleTourInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildMutation
import org.json.JSONObject

/**
 * input is the sole, required variable, matching ScheduleTourInput! in the document.
 */
data class TourScheduleMutation(
  val input: ScheduleTourInput,
) : Mutation<TourScheduleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = TourScheduleMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at "data" with the schema's Mutation type rather than Query, with the
   * generated selections mirroring the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Mutation.type
    )
    .selections(TourScheduleMutationSelections.__root)
    .build()

  /**
   * Writes input through the generated variables adapter, forwarding the scalar adapters and the
   * withDefaultValues flag as given.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ):
      Unit = TourScheduleMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * tourSchedule is nullable, so a null result field still yields a Data.
   */
  data class Data(
    val tourSchedule: TourSchedule?,
  ) : Mutation.Data

  /**
   * success is non-null and must be present in every TourSchedule reply, while message and meta
   * may be null. meta is exposed as an org.json JSONObject, so its contents are untyped and must
   * be read by key.
   */
  data class TourSchedule(
    val message: String?,
    val meta: JSONObject?,
    val success: Boolean,
  )

  /**
   * The Data builder passes "Mutation" as the root typename, so the resolver fills any unset
   * fields against the mutation root.
   */
  companion object {
    const val OPERATION_ID: String =
        "14531403bf1a59e8c871f8f4f05c46871058fbf6c7b81c3a19185ab6ccea0519"

    const val OPERATION_NAME: String = "TourSchedule"

    /**
     * The document needs no fragment definitions, and its three selected fields match TourSchedule
     * one to one; \$ escapes the template sign.
     */
    val OPERATION_DOCUMENT: String = "mutation TourSchedule(\$input: ScheduleTourInput!) { tourSchedule(input: \$input) { message meta success } }"

    /**
     * Build an instance of [TourScheduleMutation.Data] by setting only the required fields and
     * optionally overriding some fields or fields of sub-objects.
     *
     * @param resolver a [FakeResolver] to provide the values of the remaining non-nullable fields.
     * @param block a lambda over the [MutationBuilder] so additional fields can be set.
     */
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: MutationBuilder.()
        -> Unit = {}): Data = buildData(
        TourScheduleMutation_ResponseAdapter.Data,
        TourScheduleMutationSelections.__root,
        "Mutation",
        GlobalBuilder.buildMutation(block),
        resolver,
        __CustomScalarAdapters
      ) as Data
  }
}
