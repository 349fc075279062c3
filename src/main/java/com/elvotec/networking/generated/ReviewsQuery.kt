/*
 * Describes a GraphQL query that fetches reviews for one ReviewsInput, in the form the Apollo
 * runtime expects. To send it, the runtime uses name(), id() and document() for the request and
 * serializeVariables to write the input variable. To read the reply, it uses adapter() to turn the
 * JSON data object into Data. The result nests Data, then Reviews, then a list of Review, and each
 * Review carries the fields of ReviewFragment. The companion's Data function builds sample results
 * from a fake resolver without any network call.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.GlobalBuilder
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.ReviewsQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.ReviewsQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.ReviewFragment
import com.elvotec.networking.generated.selections.ReviewsQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.ReviewsInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildQuery

/**
 * input is the only variable and is required, matching ReviewsInput! in OPERATION_DOCUMENT.
 */
data class ReviewsQuery(
  val input: ReviewsInput,
) : Query<ReviewsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ReviewsQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named "data" of the schema's Query type, with the
   * generated selections mirroring the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.elvotec.networking.generated.type.Query.type
    )
    .selections(ReviewsQuerySelections.__root)
    .build()

  /**
   * Delegates to the generated variables adapter, which writes input under the "input" key and
   * passes withDefaultValues through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ):
      Unit = ReviewsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * reviews is nullable, so a reply whose reviews field is null still parses into a Data.
   */
  data class Data(
    val reviews: Reviews?,
  ) : Query.Data

  data class Reviews(
    val reviews: List<Review>,
  )

  /**
   * __typename is selected next to the fragment spread, and the fragment's fields stay grouped in
   * reviewFragment instead of being flattened here.
   */
  data class Review(
    val __typename: String,
    val reviewFragment: ReviewFragment,
  )

  /**
   * The Data builder below fills any unset non-null fields from the resolver and casts the built
   * object back to Data.
   */
  companion object {
    const val OPERATION_ID: String =
        "795979df936ee7cd28e60885392f3ab3a0998df943ecc260471db280b312a4dc"

    const val OPERATION_NAME: String = "Reviews"

    /**
     * The fragment definition is included after the operation so that the spread ...ReviewFragment
     * resolves within the same document; \$ keeps Kotlin from treating $input as a string
     * template.
     */
    val OPERATION_DOCUMENT: String = "query Reviews(\$input: ReviewsInput!) { reviews(input: \$input) { reviews { __typename ...ReviewFragment } } }  fragment ReviewFragment on Review { author comments { author comment date } date helpfulCount id listingId rating review }"

    /**
     * Build an instance of [ReviewsQuery.Data] by setting only the required fields and optionally
     * overriding some fields or fields of sub-objects.
     *
     * @param resolver a [FakeResolver] to provide the values of the remaining non-nullable fields.
     * @param block a lambda over the [QueryBuilder] so additional fields can be set.
     */
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() ->
        Unit = {}): Data = buildData(
        ReviewsQuery_ResponseAdapter.Data,
        ReviewsQuerySelections.__root,
        "Query",
        GlobalBuilder.buildQuery(block),
        resolver,
        __CustomScalarAdapters
      ) as Data
  }
}
