/*
 * Lays out, for the Apollo runtime, the result of the userAddSavedListing mutation, which is
 * called with listingId and zutronId variables. Unlike the called, emailed and viewed listing
 * selections, it reads message and meta as well as success.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.JSON
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.MutationResult

public object UserAddSavedListingMutationSelections {
 /**
  * Only success is wrapped in notNull(); message and the JSON-typed meta may come back null. For
  * example, a reply carrying success true and no message still fits this shape.
  */
 private val userAddSavedListing: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "success",
     type = GraphQLBoolean.type.notNull()
 ).build(),
          CompiledField.Builder(
     name = "message",
     type = GraphQLString.type
 ).build(),
          CompiledField.Builder(
     name = "meta",
     type = JSON.type
 ).build())
  /**
   * Depends on userAddSavedListing being initialized first, which the declaration order above
   * guarantees.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userAddSavedListing",
     type = MutationResult.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userAddSavedListing_listingId
         ).value(CompiledVariable(
      name = "listingId", 
  ))
     .build(),
      CompiledArgument.Builder(
             Mutation.__userAddSavedListing_zutronId
         ).value(CompiledVariable(
      name = "zutronId", 
  ))
     .build()
  )).selections(userAddSavedListing).build())
}
