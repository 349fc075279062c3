/*
 * Describes the ReviewListing GraphQL mutation, which carries a ListingReviewInput and gives
 * Apollo the operation text, id and name. Writing variables and parsing the response are delegated
 * to generated adapters and selections. The response maps to Data, whose nullable reviewListing
 * holds a success flag and an optional message.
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
import com.elvotec.networking.generated.adapter.ReviewListingMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.ReviewListingMutation_VariablesAdapter
import com.elvotec.networking.generated.selections.ReviewListingMutationSelections
import com.elvotec.networking.generated.type.ListingReviewInput
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildMutation

data class ReviewListingMutation(
  val input: ListingReviewInput,
) : Mutation<ReviewListingMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes input as the $input variable through the variables adapter, passing withDefaultValues
    // along unchanged.
    ReviewListingMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ReviewListingMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and has the schema's Mutation type; the generated selections
   * describe which response fields are read.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
    .selections(ReviewListingMutationSelections.__root)
    .build()

  data class Data(
    val reviewListing: ReviewListing?,
  ) : Mutation.Data

  data class ReviewListing(
    val success: Boolean,
    val message: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "21c16814e9734fde7082475324e5f7445537bd451965be38a9bc23c7a52e32b5"

    /**
     * ${'$'} yields a literal dollar sign, so the text contains $input for GraphQL rather than a
     * Kotlin string template.
     */
    val OPERATION_DOCUMENT: String = "mutation ReviewListing(${'$'}input: ListingReviewInput!) { reviewListing(input: ${'$'}input) { success message } }"

    const val OPERATION_NAME: String = "ReviewListing"

    /**
     * Builds a Data without a server: fields set in block are used, and the resolver, which by
     * default is based on the full schema, supplies the rest. The result is cast to Data.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(ReviewListingMutation_ResponseAdapter.Data, ReviewListingMutationSelections.__root, "Mutation", GlobalBuilder.buildMutation(block),
        resolver, __CustomScalarAdapters) as Data
  }
}
