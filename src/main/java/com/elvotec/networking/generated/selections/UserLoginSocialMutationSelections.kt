/*
 * Declares what the userLoginSocial mutation reads back: a non-null User selected through
 * __typename and UserFragmentSelections, with the root field called using a single input variable.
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

public object UserLoginSocialMutationSelections {
 /**
  * This list matches the one used for userLogin, so both operations read the same User fields.
  */
 private val userLoginSocial: List<CompiledSelection> =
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
   * Built after userLoginSocial so that its selections() call receives an initialized list.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userLoginSocial",
     type = User.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userLoginSocial_input
         ).value(CompiledVariable(
      name = "input", 
  ))
     .build()
  )).selections(userLoginSocial).build())
}
