/*
 * Holds the email, password and zutronId passed together as one login input.
 */
package com.elvotec.networking.generated.type

data class UserLoginInput(
  val email: String,
  val password: String,
  val zutronId: String
)
