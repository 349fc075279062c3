/*
 * Wraps a user lookup outcome as a Result typed by RentException and User.
 */
package com.elvotec.domain.model

data class UserResponse(val response: Result<RentException, User>)
