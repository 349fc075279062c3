/*
 * Compiled selections for the userLogin mutation: the root field takes one input variable and
 * returns a non-null User, whose fields come from __typename and the shared User fragment.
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

public object UserLoginMutationSelections {
 /**
  * The fragment only applies to responses whose __typename is User, which is why that field is
  * selected alongside it.
  */
 private val userLogin: List<CompiledSelection> =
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
   * The input variable is bound to the argument definition Mutation.__userLogin_input, and the
   * value is supplied at execution time.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userLogin",
     type = User.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userLogin_input
         ).value(CompiledVariable(
      name = "input", 
  ))
     .build()
  )).selections(userLogin).build())
}
