/*
 * Wraps the ReviewMarkAbusive GraphQL mutation for the Apollo client. An instance carries the
 * MarkAbusiveInput and supplies the fixed operation text, name and id. It hands variable writing
 * and response parsing to the matching adapter objects. The reply is read into Data, whose single
 * nullable field holds the message, meta object and success flag. The companion's Data function
 * builds a fake Data from the same adapter and selections, with no server call.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.GlobalBuilder
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.ReviewMarkAbusiveMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.ReviewMarkAbusiveMutation_VariablesAdapter
import com.elvotec.networking.generated.selections.ReviewMarkAbusiveMutationSelections
import com.elvotec.networking.generated.type.MarkAbusiveInput
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildMutation

/**
 * Equality and hashCode depend only on input, so two instances with equal inputs count as the same
 * operation.
 */
data class ReviewMarkAbusiveMutation(
  val input: MarkAbusiveInput,
) : Mutation<ReviewMarkAbusiveMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the input variable through the variables adapter and passes withDefaultValues on
    // unchanged.
    ReviewMarkAbusiveMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ReviewMarkAbusiveMutation_ResponseAdapter.Data.obj()

  /**
   * The type is written fully qualified because the imported Mutation name here is the client
   * interface, not the schema type.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(ReviewMarkAbusiveMutationSelections.__root)
    .build()

  data class Data(
    val reviewMarkAbusive: ReviewMarkAbusive?,
  ) : Mutation.Data

  data class ReviewMarkAbusive(
    val message: String?,
    val meta: org.json.JSONObject?,
    val success: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "45bd3a38b4cd8cfc230a77047b214ac3720f9442aa491f81a7882aab7dbd1fe9"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation ReviewMarkAbusive(${'$'}input: MarkAbusiveInput!) { reviewMarkAbusive(input: ${'$'}input) { message meta success } }"

    const val OPERATION_NAME: String = "ReviewMarkAbusive"

    /**
     * Builds a Data with no network call: the resolver fills any field that block leaves unset,
     * and by default it takes its values from the schema types. The result is cast because
     * buildData returns a general data type.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
      ReviewMarkAbusiveMutation_ResponseAdapter.Data,
      ReviewMarkAbusiveMutationSelections.__root,
      "Mutation",
      GlobalBuilder.buildMutation(block),
      resolver,
      __CustomScalarAdapters,
    ) as Data
  }
}
