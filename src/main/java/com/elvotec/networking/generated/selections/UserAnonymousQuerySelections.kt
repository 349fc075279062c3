/*
 * Describes the userAnonymous query, which takes no arguments and returns a non-null User. Its
 * fields come from the shared UserFragmentSelections, next to __typename.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.fragment.selections.UserFragmentSelections
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.User

public object UserAnonymousQuerySelections {
 /**
  * __typename is selected so the runtime can check it against possibleTypes before applying the
  * User fragment's selections.
  */
 private val userAnonymous: List<CompiledSelection> =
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
   * No arguments() call is made here, unlike the mutation selections that are built from
   * variables.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userAnonymous",
     type = User.type.notNull()
 ).selections(userAnonymous).build())
}
