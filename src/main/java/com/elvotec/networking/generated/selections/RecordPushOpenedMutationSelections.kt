/*
 * Describes the one field the push-opened mutation selects: recordPushNotificationOpened, called
 * with the input variable, which returns a required result whose required success flag is read.
 * __recordPushNotificationOpened must stay declared before __root, which captures it while the
 * object initializes.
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

public object RecordPushOpenedMutationSelections {
  private val __recordPushNotificationOpened: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Only the success boolean is read back, so changing this result's shape means adding fields to
   * the list above.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordPushNotificationOpened",
      type = MutationResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Mutation.__recordPushNotificationOpened_input
      ).value(CompiledVariable("input")).build()
    )).selections(
      selections = __recordPushNotificationOpened
    ).build()
  )
}
