/*
 * Implements the user service on top of a GraphQL client. Each method hands the client one lambda
 * that builds a generated query or mutation and a second lambda that turns the response into a
 * User or other result. Operations that return a user fragment read the photo-session pair from
 * optimizedPhotoSessionProvider inside the build lambda rather than once at construction.
 * Mutations are given a zid by the client: login, social login, creation and deletion put it in
 * their input, while update and password reset leave it unused.
 */
package com.elvotec.networking.service

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.SupportedSocialProvider
import com.elvotec.domain.model.User
import com.elvotec.domain.service.UserService
import com.elvotec.networking.apollo.ZutronClient
import com.elvotec.networking.extensions.asSocialLoginProvider
import com.elvotec.networking.extensions.asUser
import com.elvotec.networking.generated.UserAnonymousQuery
import com.elvotec.networking.generated.UserCreateMutation
import com.elvotec.networking.generated.UserDeleteMutation
import com.elvotec.networking.generated.UserLoginMutation
import com.elvotec.networking.generated.UserLoginSocialMutation
import com.elvotec.networking.generated.UserQuery
import com.elvotec.networking.generated.UserResetPasswordMutation
import com.elvotec.networking.generated.UserUpdateMutation
import com.elvotec.networking.generated.type.UserCreateInput
import com.elvotec.networking.generated.type.UserDeleteInput
import com.elvotec.networking.generated.type.UserLoginInput
import com.elvotec.networking.generated.type.UserLoginSocialInput
import com.elvotec.networking.generated.type.UserUpdateInput

/**
 * Keeps no mutable state of its own; the injected client and provider are shared by every call.
 */
class UserServiceImpl(
    private val client: ZutronClient,
    private val optimizedPhotoSessionProvider: OptimizedPhotoSessionProvider
) : UserService {
    /**
     * The query lambda takes no zid, so the anonymous query is built only from the two
     * photo-session values; its user fragment is converted with asUser.
     */
    override suspend fun getGuestUser() = client.queryNoZid(
        query = {
            val (useOptimized, photoSession) = optimizedPhotoSessionProvider()
            UserAnonymousQuery(useOptimized, photoSession)
        },
        onSuccess = { it.userAnonymous.userFragment.asUser() }
    )

    /**
     * queryRequireZid passes the zid into the block, where it goes first into UserQuery, ahead of
     * the two photo-session values.
     */
    override suspend fun getUser() = client.queryRequireZid(
        block = { zid ->
            val (useOptimized, photoSession) = optimizedPhotoSessionProvider()
            UserQuery(zid, useOptimized, photoSession)
        },
        onSuccess = { it.user.userFragment.asUser() }
    )

    /**
     * The credentials travel in one UserLoginInput together with the client-supplied zid, and the
     * returned fragment becomes the User.
     */
    override suspend fun login(
        email: String,
        password: String
    ) = client.mutation(
        block = { zid ->
            val (useOptimized, photoSession) = optimizedPhotoSessionProvider()
            UserLoginMutation(
                UserLoginInput(
                    email = email,
                    password = password,
                    zutronId = zid
                ),
                useOptimized,
                photoSession
            )
        },
        onSuccess = { it.userLogin.userFragment.asUser() }
    )

    /**
     * The domain provider is translated with asSocialLoginProvider before it is sent alongside the
     * token and zid.
     */
    override suspend fun socialLogin(
        token: String,
        socialProvider: SupportedSocialProvider
    ) = client.mutation(
        block = { zid ->
            val (useOptimized, photoSession) = optimizedPhotoSessionProvider()
            UserLoginSocialMutation(
                UserLoginSocialInput(
                    token = token, zutronId = zid, provider = socialProvider.asSocialLoginProvider()
                ),
                useOptimized,
                photoSession
            )
        },
        onSuccess = { it.userLoginSocial.userFragment.asUser() }
    )

    /**
     * firstName and lastName are sent as givenName and familyName, for example "Ana" and "Lee"
     * become givenName "Ana" and familyName "Lee".
     */
    override suspend fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ) = client.mutation(
        block = { zid ->
            val (useOptimized, photoSession) = optimizedPhotoSessionProvider()
            UserCreateMutation(
                UserCreateInput(
                    email = email, givenName = firstName, familyName = lastName,
                    password = password, zutronId = zid
                ),
                useOptimized,
                photoSession
            )
        },
        onSuccess = {
            it.userCreate.userFragment.asUser()
        }
    )

    /**
     * The response carries no user, so on success a User is built from tempZid, not from the zid
     * sent in UserDeleteInput. A false success flag throws RentException, with the server message
     * as its message and meta rendered by toString as the debug message.
     */
    override suspend fun deleteUser(tempZid: String) = client.mutation(
        block = { zid -> UserDeleteMutation(UserDeleteInput(zid)) },
        onSuccess = {
            if (it.userDelete.success) User(tempZid)
            else throw RentException(
                message = it.userDelete.message, debugMessage = it.userDelete.meta.toString()
            )
        }
    )

    /**
     * The client's zid is ignored and currentUser.zid is sent instead. All three fields are
     * wrapped in Optional.present, so each is sent as a value on every call, changed or not. On
     * success the returned user is converted with currentUser passed to asUser; on failure a
     * RentException is thrown in the same way as in deleteUser.
     */
    override suspend fun updateUser(
        firstName: String,
        lastName: String,
        email: String,
        currentUser: User
    ) = client.mutation(
        block = {
            UserUpdateMutation(
                UserUpdateInput(
                    email = Optional.present(email),
                    givenName = Optional.present(firstName),
                    familyName = Optional.present(lastName),
                    zutronId = currentUser.zid
                )
            )
        },
        onSuccess = {
            if (it.userUpdate.success) it.userUpdate.user.asUser(currentUser)
            else throw RentException(
                message = it.userUpdate.message, debugMessage = it.userUpdate.meta.toString()
            )
        }
    )

    // An unsuccessful reset maps to null rather than false.
    override suspend fun requestPasswordReset(email: String) = client.mutation(
        block = { UserResetPasswordMutation(email) },
        onSuccess = { it.userResetPassword.success.takeIf { success -> success } }
    )
}
