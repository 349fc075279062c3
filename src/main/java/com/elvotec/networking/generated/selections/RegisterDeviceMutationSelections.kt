/*
 * Describes the one field the device registration mutation selects: registerDevice, called with
 * the input variable, which returns a required result whose required success flag is read.
 * __registerDevice must stay declared before __root, which captures it while the object
 * initializes.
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

public object RegisterDeviceMutationSelections {
  private val __registerDevice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The input argument is bound to the operation variable named input, so the caller supplies it
   * per call.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "registerDevice",
      type = MutationResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__registerDevice_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __registerDevice
    ).build()
  )
}
