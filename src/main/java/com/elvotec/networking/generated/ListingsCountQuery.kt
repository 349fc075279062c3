/*
 * Defines a GraphQL query that returns the number of listings matching a location and optional
 * search filters, together with its response model and a fake-data builder. The Apollo runtime
 * sends it through id(), document() and serializeVariables(). It then parses the reply with
 * adapter() into Data, then Location, then ListingSearch.total.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.ListingsCountQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.ListingsCountQuery_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.ListingsCountQuerySelections
import com.elvotec.networking.generated.type.ListingSearchFiltersInput
import com.elvotec.networking.generated.type.LocationInput
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

data class ListingsCountQuery(
  val location: LocationInput,
  val filters: Optional<ListingSearchFiltersInput?> = Optional.Absent,
) : Query<ListingsCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ListingsCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ListingsCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  )
  .selections(selections = ListingsCountQuerySelections.__root)
  .build()

  @Suppress("UNCHECKED_CAST")
  data class Data(
    val location: Location,
  ) : Query.Data

  data class Location(
    val listingSearch: ListingSearch?,
  )

  data class ListingSearch(
    val total: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "b09fb90baba5c08e952c1f148a25601df822ebec9ea059caf901445f23d0db85"

    /**
     * The \$ escapes keep $location and $filters literal for GraphQL instead of Kotlin string
     * templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ListingsCount(\$location: LocationInput!, \$filters: ListingSearchFiltersInput) { location(input: \$location) { listingSearch(filters: \$filters) { total } } }"

    const val OPERATION_NAME: String = "ListingsCount"

    /**
     * Builds Data offline: block sets fields through QueryBuilder and the default resolver fills
     * the rest from __Schema.all.
     */
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() -> Unit = {}): Data = buildData(com.elvotec.networking.generated.type.Query, block, ListingsCountQuery_ResponseAdapter.Data, ListingsCountQuerySelections.__root, "Query", resolver, __CustomScalarAdapters)
  }
}
