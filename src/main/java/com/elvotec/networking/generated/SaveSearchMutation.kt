/*
 * Describes the SaveSearch GraphQL mutation to the Apollo runtime. The class carries the
 * operation's text, name and fixed id, and hands variable writing and response reading to separate
 * generated adapters. It also builds a compiled root field from generated selections. A parsed
 * response nests as Data, then SavedSearchCreate, then SavedSearch, whose saved-search fields
 * arrive through the shared SavedSearchFragment beside __typename. The companion Data function
 * assembles such a result from a builder block and a fake resolver.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.elvotec.networking.generated.fragment.SavedSearchFragment
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.SavedSearchCreateInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * The input is non-null, matching the required SavedSearchCreateInput! variable in the document,
 * so a value must be supplied at construction.
 */
data class SaveSearchMutation(
  val input: SavedSearchCreateInput,
) : Mutation<SaveSearchMutation.Data> {
  
  override fun id(): String = OPERATION_ID
  
  override fun document(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME
  
  /**
   * Passes this instance to the variables adapter, which reads input from it and writes it to the
   * JSON writer.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = com.elvotec.networking.generated.adapter.SaveSearchMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  
  override fun adapter(): Adapter<Data> = com.elvotec.networking.generated.adapter.SaveSearchMutation_ResponseAdapter.Data.obj()
  
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
  .selections(selections = com.elvotec.networking.generated.selections.SaveSearchMutationSelections.__root)
  .build()
  
  data class Data(
    val savedSearchCreate: SavedSearchCreate,
  ) : Mutation.Data
  
  /**
   * Only __typename is a direct field here; every other saved-search field sits inside
   * savedSearchFragment.
   */
  data class SavedSearch(
    val __typename: String,
    val savedSearchFragment: SavedSearchFragment,
  )
  
  data class SavedSearchCreate(
    val savedSearch: SavedSearch,
  )

  companion object {
    const val OPERATION_ID: String = "7b5f350ce81c949665b7f6b6bc601c48e6a02ac00913337d5a397eeb287608ee"
    
    /**
     * The fragment definition is appended after the operation because the savedSearch selection
     * spreads SavedSearchFragment, so the text sent must also define it.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SaveSearch(\$input: SavedSearchCreateInput!) { savedSearchCreate(input: \$input) { savedSearch { __typename ...SavedSearchFragment } } }  fragment SavedSearchFragment on SavedSearch { notificationEmail notificationPush searchUrl name id amenities bath baths bed beds location { bbox city hood lat lng locationSlug schoolDistrictId schoolIds schoolId state zip } moveInDate petPolicies prices { min max } propertyTypes squareFeet { min max } withDeals }"
    
    const val OPERATION_NAME: String = "SaveSearch"
    
    /**
     * Runs block on a MutationBuilder and lets resolver fill whatever the block leaves unset. It
     * then reads the result back through the response adapter and root selections into Data.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = { },
    ): SaveSearchMutation.Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      com.elvotec.networking.generated.adapter.SaveSearchMutation_ResponseAdapter.Data,
      com.elvotec.networking.generated.selections.SaveSearchMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
