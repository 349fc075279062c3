/*
 * Defines a GraphQL query that asks one listing, by id, for its tour times on a list of dates,
 * optionally filtered by a TourType. The three constructor values become the $listingId, $dates
 * and $type variables when Apollo calls serializeVariables. The reply is parsed through the Data
 * adapter along the path listing, then tourTimes, then date and times. The companion's Data
 * function builds fake replies for tests from a QueryBuilder block.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.GlobalBuilder
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.TourTimesQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.TourTimesQuery_VariablesAdapter
import com.elvotec.networking.generated.selections.TourTimesQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.TourType
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.buildQuery

/**
 * dates is sent as the required list [DateTime!]!, so no element may be null.
 */
data class TourTimesQuery(
  val listingId: String,
  val dates: List<Any>,
  val type: Optional<TourType> = Optional.Absent,
) : Query<TourTimesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ):
      Unit = TourTimesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = TourTimesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  ).selections(TourTimesQuerySelections.__root).build()

  data class Data(
    val listing: Listing?,
  ) : Query.Data

  /**
   * Only listing may be null at this level; once it is present, tourTimes is always a list, though
   * it may be empty.
   */
  data class Listing(
    val tourTimes: List<TourTime>,
  )

  /**
   * Both fields are nullable and typed Any, so an entry may lack its date or its times list, and
   * readers must cast the values.
   */
  data class TourTime(
    val date: Any?,
    val times: List<Any>?,
  )

  companion object {
    const val OPERATION_ID: String =
        "cb2d16c500a6822d5f8466faf3bf90cb0f8ef90d429ba3437e5531144044a56c"

    /**
     * The variable types here must match the constructor: listingId and dates are required, type
     * is not.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TourTimes(${'$'}listingId: ID!, ${'$'}dates: [DateTime!]!, ${'$'}type: TourType) { listing(id: ${'$'}listingId) { tourTimes(dates: ${'$'}dates, type: ${'$'}type) { date times } } }"

    const val OPERATION_NAME: String = "TourTimes"

    /**
     * Same pattern as the mutation's builder, but rooted at the Query type, with listing and
     * tourTimes filled from block or the resolver.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ): TourTimesQuery.Data = buildData<Data>(
        TourTimesQuery_ResponseAdapter.Data,
        TourTimesQuerySelections.__root,
        "Query",
        GlobalBuilder.buildQuery(block),
        resolver,
        __CustomScalarAdapters,
    )
  }
}
