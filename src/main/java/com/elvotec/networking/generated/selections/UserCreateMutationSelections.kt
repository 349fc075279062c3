/*
 * Compiled selections for the userCreate mutation: one root field takes a single input variable
 * and returns a non-null User, read through __typename and the shared User fragment. Any change to
 * UserFragmentSelections changes what this mutation reads.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.UserFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.User

public object UserCreateMutationSelections {
 /**
  * The fragment's type condition and its only possible type are both User, so it applies when the
  * returned __typename is User.
  */
 private val userCreate: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "__typename",
     type = GraphQLString.type.notNull()
 ).build(),
          CompiledFragment.Builder(
     typeCondition = "User",
     possibleTypes = listOf("User")
 ).selections(UserFragmentSelections.__root)
     .build())
  /**
   * The whole input object is passed as one variable named input instead of separate fields.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userCreate",
     type = User.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userCreate_input
         ).value(CompiledVariable(
      name = "input", 
  ))
     .build()
  )).selections(userCreate).build())
}
