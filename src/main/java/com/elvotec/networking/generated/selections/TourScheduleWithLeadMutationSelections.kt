/*
 * Describes what the tourScheduleWithLead mutation selects. One nullable MutationResult field is
 * called with its input argument bound to the operation variable input, and message, meta and
 * success are read beneath it.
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

object TourScheduleWithLeadMutationSelections {
  private val __tourScheduleWithLead: List<CompiledSelection> = listOf(
    CompiledField.Builder("message", GraphQLString.type).build(),
    CompiledField.Builder("meta", JSON.type).build(),
    CompiledField.Builder("success", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * The argument definition is Mutation.__tourScheduleWithLead_input, kept apart from
   * tourSchedule's. The value is taken from the variable input when the operation runs, not fixed
   * here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("tourScheduleWithLead", MutationResult.type).arguments(listOf(
          CompiledArgument.Builder(Mutation.__tourScheduleWithLead_input).value(CompiledVariable("input")).build()
        )).selections(__tourScheduleWithLead).build()
  )
}
