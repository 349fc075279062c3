/*
 * Declares the suspending account operations: email and social login, fetching, creating, updating
 * and deleting a user, guest access and password reset requests. Each returns a Result holding
 * either a RentException or the value, which is a User everywhere except the Boolean from the
 * reset request.
 */
package com.elvotec.domain.service

import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SupportedSocialProvider
import com.elvotec.domain.model.User

interface UserService {

    suspend fun login(
        email: String,
        password: String
    ): Result<RentException, User>

    suspend fun getUser(): Result<RentException, User>

    suspend fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Result<RentException, User>

    suspend fun updateUser(
        firstName: String,
        lastName: String,
        email: String,
        currentUser: User
    ): Result<RentException, User>

    suspend fun getGuestUser(): Result<RentException, User>

    suspend fun requestPasswordReset(email: String): Result<RentException, Boolean>

    suspend fun deleteUser(tempZid: String): Result<RentException, User>

    suspend fun socialLogin(
        token: String,
        socialProvider: SupportedSocialProvider
    ): Result<RentException, User>
}
