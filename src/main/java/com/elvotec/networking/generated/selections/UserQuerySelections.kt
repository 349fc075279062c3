/*
 * Compiled selections for the user query: one root field takes the zutronId variable and returns a
 * non-null User, whose fields come from __typename and the shared User fragment.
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
import com.elvotec.networking.generated.type.Query
import com.elvotec.networking.generated.type.User

public object UserQuerySelections {
 /**
  * __typename is selected so the runtime can match the response against the fragment's
  * possibleTypes, which hold only User.
  */
 private val user: List<CompiledSelection> =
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
   * The argument's definition comes from the Query schema type, not from Mutation.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "user",
     type = User.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Query.__user_zutronId
         ).value(CompiledVariable(
      name = "zutronId", 
  ))
     .build()
  )).selections(user).build())
}
