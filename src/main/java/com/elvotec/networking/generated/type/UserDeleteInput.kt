/*
 * Identifies the user to delete only by its zutronId string.
 */
package com.elvotec.networking.generated.type

data class UserDeleteInput(
  val zutronId: String
)
