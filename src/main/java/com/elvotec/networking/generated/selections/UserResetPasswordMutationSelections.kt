/*
 * Shapes the userResetPassword mutation: a root field given only the email variable returns a
 * non-null MutationResult, and only its success flag is read.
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

public object UserResetPasswordMutationSelections {
 /**
  * Declared ahead of __root, because object properties initialize in order.
  */
 private val userResetPassword: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "success",
     type = GraphQLBoolean.type.notNull()
 ).build())
  /**
   * Whatever is bound to the email variable is sent as the argument value when the operation runs.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userResetPassword",
     type = MutationResult.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userResetPassword_email
         ).value(CompiledVariable(
      name = "email", 
  ))
     .build()
  )).selections(userResetPassword).build())
}
