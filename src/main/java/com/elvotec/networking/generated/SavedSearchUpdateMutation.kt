/*
 * Describes the SavedSearchUpdate GraphQL mutation to the Apollo runtime in the same shape as the
 * create mutation: constant text, name and id, variable writing and response reading delegated to
 * generated adapters, and a compiled root field over generated selections. Unlike the create
 * mutation, its input variable is optional. The returned saved search also lists its five fields
 * directly rather than through a fragment. The companion Data function builds a fake result from a
 * builder block and a resolver.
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
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.SavedSearchUpdateInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters

/**
 * Defaults to Optional.Absent, so the variable can be left out, since the document declares $input
 * without !. Passing Optional.Present(null) would send an explicit null instead.
 */
data class SavedSearchUpdateMutation(
  val `input`: Optional<SavedSearchUpdateInput?> = Optional.Absent,
) : Mutation<SavedSearchUpdateMutation.Data> {
  
  override fun id(): String = OPERATION_ID
  
  override fun document(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME
  
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = com.elvotec.networking.generated.adapter.SavedSearchUpdateMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  
  /**
   * obj() wraps the generated Data adapter so it reads and writes the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = com.elvotec.networking.generated.adapter.SavedSearchUpdateMutation_ResponseAdapter.Data.obj()
  
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.elvotec.networking.generated.type.Mutation.type
  )
  .selections(selections = com.elvotec.networking.generated.selections.SavedSearchUpdateMutationSelections.__root)
  .build()
  
  data class Data(
    val savedSearchUpdate: SavedSearchUpdate,
  ) : Mutation.Data
  
  /**
   * These fields mirror the selection in OPERATION_DOCUMENT one for one. No __typename is
   * selected, so none is kept.
   */
  data class SavedSearch(
    val id: Int,
    val name: String,
    val notificationEmail: Boolean,
    val notificationPush: Boolean,
    val searchUrl: String,
  )
  
  data class SavedSearchUpdate(
    val savedSearch: SavedSearch,
  )

  companion object {
    const val OPERATION_ID: String = "321e414d7df4f2f2835dc40963456406127b1d8036853cf2ba8c1fa375164c11"
    
    val OPERATION_DOCUMENT: String
      get() = "mutation SavedSearchUpdate(\$input: SavedSearchUpdateInput) { savedSearchUpdate(input: \$input) { savedSearch { id name notificationEmail notificationPush searchUrl } } }"
    
    const val OPERATION_NAME: String = "SavedSearchUpdate"
    
    /**
     * Runs block on a MutationBuilder and lets resolver fill any field the block leaves unset. It
     * then reads the result back through the response adapter and root selections into Data.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = { },
    ): SavedSearchUpdateMutation.Data = buildData(
      com.elvotec.networking.generated.type.Mutation,
      block,
      com.elvotec.networking.generated.adapter.SavedSearchUpdateMutation_ResponseAdapter.Data,
      com.elvotec.networking.generated.selections.SavedSearchUpdateMutationSelections.__root,
      "Mutation",
      resolver,
      __CustomScalarAdapters,
    )
  }
}
