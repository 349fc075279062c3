/*
 * Describes the LeadSubmission GraphQL mutation, which sends one optional input object and reads
 * back a success flag. serializeVariables hands this instance to the variables adapter, and
 * adapter() parses the reply into Data. The companion object supplies the id, document and name,
 * plus a builder for fake Data over the same root selections used by rootField.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.LeadSubmissionMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.LeadSubmissionMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.LeadSubmissionMutationSelections
import com.elvotec.networking.generated.type.LeadSubmissionInput
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * input defaults to Optional.Absent, which leaves the variable out of the request.
 * Optional.Present(null) instead sends an explicit null, which the document allows because $input
 * is declared without !.
 */
data class LeadSubmissionMutation(
  val input: Optional<LeadSubmissionInput?> = Optional.Absent,
) : Mutation<LeadSubmissionMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    LeadSubmissionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<LeadSubmissionMutation.Data> =
      LeadSubmissionMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selections at a data field of the Mutation type instead of Query.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  ).selections(LeadSubmissionMutationSelections.__root).build()

  public companion object {
    public const val OPERATION_ID: String =
        "0927dbb93fb44af49266601e78c8618322c098f4ed10d690ed937785f0c90e20"

    // The only use of the variable is leadSubmission(input: $input), so an absent or null input is
    // passed straight to that server field.
    public val OPERATION_DOCUMENT: String
      get() =
        "mutation LeadSubmission(${'$'}input: LeadSubmissionInput) { leadSubmission(input: ${'$'}input) { success } }"

    public const val OPERATION_NAME: String = "LeadSubmission"

    /**
     * Builds fake [Data] from the values supplied by [resolver].
     */
    public fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      LeadSubmissionMutation_ResponseAdapter.Data,
      LeadSubmissionMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters
    )
  }

  /**
   * leadSubmission is nullable, so callers must handle a null result separately from success being
   * false.
   */
  public data class Data(
    val leadSubmission: LeadSubmission?,
  ) : Mutation.Data

  /**
   * success is non-null whenever leadSubmission itself is present.
   */
  public data class LeadSubmission(
    val success: Boolean,
  )
}
