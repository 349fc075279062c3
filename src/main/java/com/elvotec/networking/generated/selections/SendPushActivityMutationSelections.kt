/*
 * Describes the one field the push activity mutation selects: pushActivity, called with the input
 * variable, which returns a required result whose required success flag is read. __pushActivity
 * must stay declared before __root, which captures it while the object initializes.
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

public object SendPushActivityMutationSelections {
  private val __pushActivity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only the success boolean is read back, so the caller learns nothing else from this mutation's
   * response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pushActivity",
      type = MutationResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__pushActivity_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __pushActivity
    ).build()
  )
}
