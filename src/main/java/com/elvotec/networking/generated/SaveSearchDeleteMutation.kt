/*
 * Describes a GraphQL delete mutation for saved searches in the Apollo Kotlin client. It takes a
 * `SavedSearchDeleteInput` and receives a `success` flag nested under `savedSearchDelete`. The
 * client sends the constants from the companion object, writes `input` through the variables
 * adapter, and decodes the reply into `Data` through the response adapter. The operation is named
 * `SaveSearchDelete`, while the field and input type use `SavedSearch`. Keep the document, `Data`
 * and the adapters in step when renaming.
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
import com.elvotec.networking.generated.adapter.SaveSearchDeleteMutation_ResponseAdapter
import com.elvotec.networking.generated.adapter.SaveSearchDeleteMutation_VariablesAdapter
import com.elvotec.networking.generated.schema.__Schema
import com.elvotec.networking.generated.selections.SaveSearchDeleteMutationSelections
import com.elvotec.networking.generated.type.MutationBuilder
import com.elvotec.networking.generated.type.SavedSearchDeleteInput
import com.elvotec.networking.generated.type.__CustomScalarAdapters
import org.intellij.lang.annotations.Language

data class SaveSearchDeleteMutation(
  val input: SavedSearchDeleteInput
) : Mutation<SaveSearchDeleteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
     // The adapter reads `input` from this instance, and the `withDefaultValues` flag is forwarded
     // as received.
     SaveSearchDeleteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The response adapter is wrapped with `obj()` so it parses a JSON object.
   */
  override fun adapter(): Adapter<Data> = SaveSearchDeleteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root field is named `data` and typed as the schema's `Mutation`. It carries the same
    // `__root` selections as the builder below.
    return CompiledField.Builder(
        name = "data",
        type = com.elvotec.networking.generated.type.Mutation.type
    ).selections(SaveSearchDeleteMutationSelections.__root).build()
  }

  data class Data(
    val savedSearchDelete: SavedSearchDelete
  ) : Mutation.Data

  data class SavedSearchDelete(
    val success: Boolean
  )

  companion object {

    const val OPERATION_ID: String =
        "26a70fecc7c2ca2bde98128add055924b6724098f543471a0219f56d65fcfb0c"

    /**
     * `\$input` is escaped so Kotlin leaves it literal in the text sent to the server.
     */
    @Language("GraphQL")
    val OPERATION_DOCUMENT: String =
        "mutation SaveSearchDelete(\$input: SavedSearchDeleteInput!) { savedSearchDelete(input: \$input) { success } }"

    const val OPERATION_NAME: String = "SaveSearchDelete"

    /**
     * This builder has the same name as the class. With no `block`, the resolver fills
     * `savedSearchDelete.success` from the schema.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): Data = buildData(com.elvotec.networking.generated.type.Mutation, block,
        SaveSearchDeleteMutation_ResponseAdapter.Data,SaveSearchDeleteMutationSelections.__root,
        "Mutation", resolver, __CustomScalarAdapters)
  }
}
