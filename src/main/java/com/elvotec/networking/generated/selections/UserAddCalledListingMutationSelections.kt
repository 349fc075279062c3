/*
 * Describes, as Apollo compiled selections, what the userAddCalledListing mutation asks for: one
 * root field fed by the listingId and zutronId variables, returning a non-null result whose only
 * selected field is a non-null success flag.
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

public object UserAddCalledListingMutationSelections {
 /**
  * Must stay above __root, because object properties initialize in declaration order and a later
  * one would still be null when __root reads it.
  */
 private val userAddCalledListing: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "success",
     type = GraphQLBoolean.type.notNull()
 ).build())
  /**
   * Each CompiledVariable is resolved by name from the operation's variables, so listingId and
   * zutronId must match those names exactly.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userAddCalledListing",
     type = MutationResult.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userAddCalledListing_listingId
         ).value(CompiledVariable(
      name = "listingId", 
  ))
     .build(),
      CompiledArgument.Builder(
             Mutation.__userAddCalledListing_zutronId
         ).value(CompiledVariable(
      name = "zutronId", 
  ))
     .build()
  )).selections(userAddCalledListing).build())
}
