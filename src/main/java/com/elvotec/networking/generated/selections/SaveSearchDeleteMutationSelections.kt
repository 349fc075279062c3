/*
 * Describes the one field the saved search delete mutation selects: savedSearchDelete, called with
 * the input variable, which returns a required SavedSearchDeleteMutationResult whose required
 * success flag is read. __savedSearchDelete must stay declared before __root, which captures it
 * while the object initializes.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.SavedSearchDeleteMutationResult

public object SaveSearchDeleteMutationSelections {
  private val __savedSearchDelete: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only success is read back from the delete result, so no data about the removed search is
   * returned.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savedSearchDelete",
      type = SavedSearchDeleteMutationResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__savedSearchDelete_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __savedSearchDelete
    ).build()
  )
}
