/*
 * Compiled selections for the userUpdate mutation, nested two levels deep. The user list feeds the
 * nested user field inside userUpdate, and userUpdate in turn feeds the root field, which takes
 * one input variable. The three lists are declared in that same order, so each one is already
 * initialized when the next one reads it. Moving a list below the one that uses it would leave a
 * null behind while the object initializes.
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
import com.elvotec.networking.generated.type.UserDetailUpdateResponse
import com.elvotec.networking.generated.type.UserUpdateResponse

public object UserUpdateMutationSelections {
 /**
  * id, email, givenName and familyName are all nullable, so a returned user with only an id still
  * matches this shape.
  */
 private val user: List<CompiledSelection> =
      listOf(CompiledField.Builder(
     name = "id",
     type = GraphQLString.type
 ).build(),
          CompiledField.Builder(
     name = "email",
     type = GraphQLString.type
 ).build(),
          CompiledField.Builder(
     name = "givenName",
     type = GraphQLString.type
 ).build(),
          CompiledField.Builder(
     name = "familyName",
     type = GraphQLString.type
 ).build())
 /**
  * Besides success, message and meta, a non-null user object is requested, and its fields come
  * from the user list above.
  */
 private val userUpdate: List<CompiledSelection> =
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
 ).build(),
          CompiledField.Builder(
     name = "user",
     type = UserDetailUpdateResponse.type.notNull()
 ).selections(user)
     .build())
  /**
   * Returns UserUpdateResponse rather than the MutationResult used by the other mutations with
   * success, because of the nested user field.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
     name = "userUpdate",
     type = UserUpdateResponse.type.notNull()
 ).arguments(listOf(
          CompiledArgument.Builder(
             Mutation.__userUpdate_input
         ).value(CompiledVariable(
      name = "input", 
  ))
     .build()
  )).selections(userUpdate).build())
}
