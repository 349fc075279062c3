/*
 * Describes the fields the saved search create mutation reads. savedSearchCreate is called with
 * the input variable and returns a required result holding a required savedSearch. That saved
 * search is read through the shared SavedSearchFragment selections. __root nests
 * __savedSearchCreate, which nests __savedSearch, and this declaration order keeps each list
 * initialized before the list that captures it.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.SavedSearchFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.SavedSearch
import com.elvotec.networking.generated.type.SavedSearchCreateMutationResult

public object SaveSearchMutationSelections {
  /**
   * __typename is read so that the fragment, which applies only to the SavedSearch type, can be
   * matched. The fragment's fields come from SavedSearchFragmentSelections.__root, so changes
   * there also change what this mutation reads.
   */
  private val __savedSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SavedSearch",
      possibleTypes = listOf("SavedSearch")
    ).selections(
      selections = SavedSearchFragmentSelections.__root
    ).build()
  )

  private val __savedSearchCreate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savedSearch",
      type = SavedSearch.type.notNull()
    ).selections(
      selections = __savedSearch
    ).build()
  )

  /**
   * The single root field takes its input argument from the input variable, and its result must be
   * non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "savedSearchCreate",
      type = SavedSearchCreateMutationResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__savedSearchCreate_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __savedSearchCreate
    ).build()
  )
}
