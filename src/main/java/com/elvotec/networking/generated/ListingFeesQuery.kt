/*
 * Defines a GraphQL query that fetches the partner-provided fees of one listing by its ID,
 * together with its response model and a fake-data builder. Apollo identifies and sends the
 * operation through id(), document() and name(). It writes listingId with serializeVariables() and
 * parses the JSON reply with adapter() into Data, then Listing, then ZillowFees. The fee details
 * are carried by PartnerProvidedFeesResponseFragment, which ZillowFees holds beside its
 * __typename.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.adapter.ListingFeesQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.ListingFeesQuery_VariablesAdapter
import com.elvotec.networking.generated.fragment.PartnerProvidedFeesResponseFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.ListingFeesQuerySelections
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * listingId is the only variable and maps to the non-null ID! $listingId in the document, so every
 * instance must supply it.
 */
data class ListingFeesQuery(
  val listingId: String,
) : Query<ListingFeesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ListingFeesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object whose shape mirrors the selection
   * set in the document.
   */
  override fun adapter(): Adapter<Data> = ListingFeesQuery_ResponseAdapter.Data.obj()

  /**
   * The schema's Query type is written out in full because the simple name Query here refers to
   * Apollo's operation interface imported above.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Query.type
  )
  .selections(selections = ListingFeesQuerySelections.__root)
  .build()

  @Suppress("UNCHECKED_CAST")
  data class Data(
    val listing: Listing?,
  ) : Query.Data

  data class Listing(
    val zillowFees: ZillowFees?,
  )

  data class ZillowFees(
    val __typename: String,
    val partnerProvidedFeesResponseFragment: PartnerProvidedFeesResponseFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "67901ba9a611eaf3986c9d54094ea2b9d6f71a1dcbd0947f0801e935411b1e16"

    /**
     * The text holds the query plus every fragment it reaches directly or through other fragments,
     * since a GraphQL document must define each fragment it spreads; \$ stops Kotlin from reading
     * $listingId as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ListingFeesQuery(\$listingId: ID!) { listing(id: \$listingId) { zillowFees { __typename ...PartnerProvidedFeesResponseFragment } } }  fragment PartnerFeeAmountFragment on PartnerFeeAmount { fallbackText min max }  fragment PartnerCostsFragment on PartnerCosts { displayName amount { __typename ...PartnerFeeAmountFragment } }  fragment PartnerCostsCategoriesFragment on PartnerCostsCategories { monthly { __typename ...PartnerCostsFragment } moveIn { __typename ...PartnerCostsFragment } }  fragment PartnerCounterFragment on PartnerCounter { min max }  fragment PartnerFeeFragment on PartnerFee { category displayName disclaimers terms amount { __typename ...PartnerFeeAmountFragment } counter { __typename ...PartnerCounterFragment } }  fragment PartnerFeesFragment on PartnerFees { displayName requiredFees { __typename ...PartnerFeeFragment } optionalFees { __typename ...PartnerFeeFragment } ungroupedFees { __typename ...PartnerFeeFragment } }  fragment PartnerFeesCategoriesFragment on PartnerFeesCategories { monthly { __typename ...PartnerFeesFragment } moveIn { __typename ...PartnerFeesFragment } whenUsed { __typename ...PartnerFeesFragment } }  fragment PartnerProvidedCostsAndFeesFragment on PartnerProvidedCostsAndFees { costs { __typename ...PartnerCostsCategoriesFragment } fees { __typename ...PartnerFeesCategoriesFragment } }  fragment PartnerProvidedCostsAndFeesByUnitFragment on PartnerProvidedCostsAndFeesByUnit { unitId costs { __typename ...PartnerCostsCategoriesFragment } fees { __typename ...PartnerFeesCategoriesFragment } }  fragment PartnerProvidedFeesResponseFragment on PartnerProvidedFeesResponse { estimatedCostsAndFees { __typename ...PartnerProvidedCostsAndFeesFragment } estimatedCostsAndFeesByUnit { __typename ...PartnerProvidedCostsAndFeesByUnitFragment } disclaimer }"

    const val OPERATION_NAME: String = "ListingFeesQuery"

    /**
     * Builds a Data instance without a network call: block sets fields through QueryBuilder and
     * the resolver fills the rest from the schema, using the same adapter and selections as a real
     * response.
     */
    fun Data(resolver: FakeResolver = DefaultFakeResolver(__Schema.all), block: QueryBuilder.() -> Unit = {}): Data = buildData(com.elvotec.networking.generated.type.Query, block, ListingFeesQuery_ResponseAdapter.Data, ListingFeesQuerySelections.__root, "Query", resolver, __CustomScalarAdapters)
  }
}
