/*
 * Describes the fields selected by the lead-submission mutation: one root field, given the
 * operation's input variable, whose result yields only a success flag.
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

public object LeadSubmissionMutationSelections {
  private val __leadSubmission: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The result type is nullable, so when this field comes back null the non-null success flag is
   * absent rather than false.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leadSubmission",
      type = MutationResult.type
    ).arguments(listOf(
        CompiledArgument.Builder(Mutation.__leadSubmission_input)
          .value(CompiledVariable("input"))
          .build()
      )).selections(__leadSubmission).build()
  )
}
