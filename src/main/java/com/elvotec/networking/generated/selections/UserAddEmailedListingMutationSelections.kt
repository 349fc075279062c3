/*
 * Gives the Apollo runtime the response shape of the userAddEmailedListing mutation: a single root
 * field taking listingId and zutronId from the variables, whose non-null result contributes only
 * the non-null success field.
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

public object UserAddEmailedListingMutationSelections {
 /**
  * Built before __root on purpose, since __root passes this list to selections() while the object
  * is still initializing.
  */
 private val userAddEmailedListing: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "success",
     type = GraphQLBoolean.type.notNull()
 ).build())
  /**
   * The two arguments take their definitions from the Mutation schema type and their values from
   * variables looked up by name when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userAddEmailedListing",
     type = MutationResult.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userAddEmailedListing_listingId
         ).value(CompiledVariable(
      name = "listingId", 
  ))
     .build(),
      CompiledArgument.Builder(
             Mutation.__userAddEmailedListing_zutronId
         ).value(CompiledVariable(
      name = "zutronId", 
  ))
     .build()
  )).selections(userAddEmailedListing).build())
}
