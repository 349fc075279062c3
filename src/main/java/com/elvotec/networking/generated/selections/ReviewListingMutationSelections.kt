/*
 * Tells the Apollo runtime which fields the reviewListing mutation selects. There is one nullable
 * MutationResult field whose input argument is filled from the operation variable of the same
 * name, and it has success and message beneath it.
 */
package com.elvotec.networking.generated.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.elvotec.networking.generated.type.GraphQLBoolean
import com.elvotec.networking.generated.type.GraphQLString
import com.elvotec.networking.generated.type.Mutation
import com.elvotec.networking.generated.type.MutationResult

object ReviewListingMutationSelections {
  /**
   * This is declared before __root so it is already set when __root's initializer reads it.
   * success is non-null and message may be null.
   */
  private val __reviewListing: List<CompiledSelection> = listOf(
    CompiledField.Builder("success", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("message", GraphQLString.type).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("reviewListing", MutationResult.type).arguments(listOf(
          CompiledArgument.Builder(Mutation.__reviewListing_input).value(CompiledVariable("input")).build()
        )).selections(__reviewListing).build()
  )
}
