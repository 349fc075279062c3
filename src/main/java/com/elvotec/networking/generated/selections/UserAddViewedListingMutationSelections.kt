/*
 * Compiled selection set for the userAddViewedListing mutation: the root field reads listingId and
 * zutronId from the operation's variables and returns a non-null MutationResult, of which only
 * success is requested.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.MutationResult

public object UserAddViewedListingMutationSelections {
 /**
  * Declared first so it is already set when __root is built, as Kotlin object properties
  * initialize top to bottom.
  */
 private val userAddViewedListing: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "success",
     type = GraphQLBoolean.type.notNull()
 ).build())
  /**
   * A variable name here that does not match the operation's declared variables would leave the
   * argument without a value.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userAddViewedListing",
     type = MutationResult.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userAddViewedListing_listingId
         ).value(CompiledVariable(
      name = "listingId", 
  ))
     .build(),
      CompiledArgument.Builder(
             Mutation.__userAddViewedListing_zutronId
         ).value(CompiledVariable(
      name = "zutronId", 
  ))
     .build()
  )).selections(userAddViewedListing).build())
}
