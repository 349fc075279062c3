/*
 * Wraps the ReviewMarkHelpful GraphQL mutation, pairing a MarkHelpfulInput with the constant
 * operation id, name and document text. Variables and responses pass through the matching
 * variables and response adapters. A reply parses into Data, whose single nullable field holds
 * success, message and meta. The companion's Data function builds a fake Data for tests from the
 * same adapter and selection tree.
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
import com.elvotec.networking.generated.adapter.ReviewMarkHelpfulMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.ReviewMarkHelpfulMutation_VariablesAdapter
import com.elvotec.networking.generated.selections.ReviewMarkHelpfulMutationSelections
import com.elvotec.networking.generated.type.MarkHelpfulInput
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildMutation

/**
 * As a data class, equality rests only on input, so equal inputs give equal operations.
 */
data class ReviewMarkHelpfulMutation(
  val input: MarkHelpfulInput,
) : Mutation<ReviewMarkHelpfulMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the variables adapter, which writes input under the name used in the document.
    ReviewMarkHelpfulMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ReviewMarkHelpfulMutation_ResponseAdapter.Data.obj()

  /**
   * The schema's Mutation type is named fully here because Mutation alone refers to the imported
   * client interface.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(ReviewMarkHelpfulMutationSelections.__root)
    .build()

  data class Data(
    val reviewMarkHelpful: ReviewMarkHelpful?,
  ) : Mutation.Data

  data class ReviewMarkHelpful(
    val success: Boolean,
    val message: String?,
    val meta: org.json.JSONObject?,
  )

  companion object {
    const val OPERATION_ID: String =
        "1038d696af8f10ea622f61e0fff53c1482a9a871874355fe53175c48f3fb3f63"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation ReviewMarkHelpful(${'$'}input: MarkHelpfulInput!) { reviewMarkHelpful(input: ${'$'}input) { success message meta } }"

    const val OPERATION_NAME: String = "ReviewMarkHelpful"

    /**
     * The resolver supplies any value the block does not set, so calling Data() with no arguments
     * still returns a complete fake object. The cast narrows the general result of buildData.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
      ReviewMarkHelpfulMutation_ResponseAdapter.Data,
      ReviewMarkHelpfulMutationSelections.__root,
      "Mutation",
      GlobalBuilder.buildMutation(block),
      resolver,
      __CustomScalarAdapters,
    ) as Data
  }
}
