/*
 * Shapes the userDelete mutation response: a root field called with one input variable returns a
 * non-null MutationResult, from which success, message and meta are read.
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

public object UserDeleteMutationSelections {
 /**
  * success is the only non-null field. A missing message or meta is read as null rather than
  * treated as a mismatch.
  */
 private val userDelete: List<CompiledSelection> =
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
   * Must come after userDelete, since Kotlin object properties initialize in textual order and
   * userDelete would otherwise still be null here.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userDelete",
     type = MutationResult.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userDelete_input
         ).value(CompiledVariable(
      name = "input", 
  ))
     .build()
  )).selections(userDelete).build())
}
