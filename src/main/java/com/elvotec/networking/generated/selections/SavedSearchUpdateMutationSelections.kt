/*
 * Describes the fields the saved search update mutation reads. savedSearchUpdate is called with
 * the input variable and returns a required result holding a required SavedSearchSummary. Its
 * fields are listed inline instead of through a fragment. __root nests __savedSearchUpdate, which
 * nests __savedSearch, so each list must stay declared before the list that refers to it.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLInt
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.SavedSearchSummary
import com.elvotec.networking.generated.type.SavedSearchUpdateMutationResult

public object SavedSearchUpdateMutationSelections {
  /**
   * No __typename or fragment is used here, so these five fields are the whole read shape. All
   * five are required: id is an Int, name and searchUrl are strings, and the two notification
   * flags are booleans.
   */
  private val __savedSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "notificationEmail",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "notificationPush",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "searchUrl",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The nested object's type is SavedSearchSummary, not the SavedSearch type that the create
   * mutation reads.
   */
  private val __savedSearchUpdate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savedSearch",
      type = SavedSearchSummary.type.notNull()
    ).selections(
      selections = __savedSearch
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savedSearchUpdate",
      type = SavedSearchUpdateMutationResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__savedSearchUpdate_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __savedSearchUpdate
    ).build()
  )
}
