/*
 * Defines the PhoneSwap GraphQL query, which fetches the three telephone numbers of one listing
 * for the Apollo client. The constructor's arguments become the operation variables.
 * serializeVariables writes them through the variables adapter, adapter() parses the JSON reply
 * into the nested Data classes, and rootField() describes the same selection tree. The companion
 * holds the fixed id, name and document text, and a Data builder that fills in fields with a fake
 * resolver.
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
import com.elvotec.networking.generated.adapter.PhoneSwapQuery_ResponseAdapter
import com.elvotec.networking.generated.adapter.PhoneSwapQuery_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.PhoneSwapQuerySelections
import com.elvotec.networking.generated.type.AttributionInput
import com.elvotec.networking.generated.type.QueryBuilder
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * listingId maps to the required `$listingId: ID!`. input defaults to Optional.Absent, which
 * leaves `$input` out of the variables entirely; an explicit null would need
 * Optional.Present(null).
 */
data class PhoneSwapQuery(
  val listingId: String,
  val input: Optional<AttributionInput> = Optional.Absent,
) : Query<PhoneSwapQuery.Data> {

  override fun id(): String = OPERATION_ID
  override fun document(): String = OPERATION_DOCUMENT
  override fun name(): String = OPERATION_NAME
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = PhoneSwapQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)
  /**
   * The response adapter and rootField both follow PhoneSwapQuerySelections, so the parsed shape
   * matches the fields named in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = PhoneSwapQuery_ResponseAdapter.Data.obj()
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data", com.elvotec.networking.generated.type.Query.type)
    .selections(PhoneSwapQuerySelections.__root).build()

  /**
   * listing is nullable, so callers must check it before reaching telephony. The three number
   * objects below are non-null, but each raw string can still be null.
   */
  data class Data(
    val listing: Listing?,
  ) : Query.Data

  data class Listing(
    val telephony: Telephony,
  )

  data class Telephony(
    val marketingNumber: MarketingNumber,
    val originNumber: OriginNumber,
    val appNumber: AppNumber,
  )

  data class MarketingNumber(
    val raw: String?,
  )

  data class OriginNumber(
    val raw: String?,
  )

  data class AppNumber(
    val raw: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "b13883fc45204d6adc1e845b7b2135f02576f68d58aa11f92eaad947849fad6c"

    const val OPERATION_NAME: String = "PhoneSwap"

    /**
     * The field names in this text must match the nested data classes and the selections; changing
     * one without the others breaks parsing.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PhoneSwap(\$listingId: ID!, \$input: AttributionInput) { listing(id: \$listingId) { telephony(input: \$input) { marketingNumber { raw } originNumber { raw } appNumber { raw } } } }"

    /**
     * Builds a Data for tests: the block sets chosen fields and the resolver, by default driven by
     * the whole schema, supplies values for any field left unset.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryBuilder.() -> Unit = {},
    ): Data = buildData(com.elvotec.networking.generated.type.Query, block,
        PhoneSwapQuery_ResponseAdapter.Data, PhoneSwapQuerySelections.__root, "Query",
        resolver, __CustomScalarAdapters)
  }
}
