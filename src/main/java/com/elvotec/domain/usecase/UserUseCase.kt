/*
 * Keeps the signed-in user in step between the remote user service and local storage, and exposes
 * the stored user, card and avatar to callers. Each account operation calls the service, and on
 * success the private updateUser writes the returned user to storage with the right account type,
 * then saves or clears the derived user card. Failed results leave storage untouched and go back
 * to the caller wrapped in UserResponse. Logging out and deleting both fall back to a freshly
 * fetched guest user, so storage is left holding that guest.
 */
package com.elvotec.domain.usecase

import android.graphics.Bitmap
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.RentError
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.SupportedSocialProvider
import com.elvotec.domain.model.User
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.model.UserCard
import com.elvotec.domain.model.UserError
import com.elvotec.domain.model.UserResponse
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.UserService
import com.elvotec.domain.service.UserUsageService
import com.elvotec.domain.service.retryOnFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class UserUseCase(
    private val userService: UserService,
    private val localStorageService: LocalStorageService,
    private val userUsageService: UserUsageService,
) {

    /**
     * One shared failure response, returned by userUpdate when no user is stored.
     */
    private val noZidStoredResponse = UserResponse(
        Failure(RentException.getNoZidStoredException()),
    )

    /**
     * These flows come straight from local storage, so they change whenever any method here writes
     * a user, card or avatar.
     */
    val user: StateFlow<User?> = localStorageService.user
    val userCard: Flow<UserCard?> = localStorageService.userCard
    val userAvatar: StateFlow<Bitmap?> = localStorageService.userAvatar

    /**
     * The guest user is stored with a null account type, because updateUser is called with its
     * defaults.
     */
    suspend fun getGuestUser(): UserResponse {
        val result = userService.getGuestUser()
        updateUser(result)
        return UserResponse(result)
    }

    /**
     * Both INVALID_ZID and UNKNOWN_ZUTRON_ERROR count as a rejected zid, both for stopping retries
     * and for the logout fallback in loadUser.
     */
    private fun isInvalidZidError(error: RentError): Boolean = when (error) {
        is UserError -> error == UserError.INVALID_ZID
        is GenericError -> error == GenericError.UNKNOWN_ZUTRON_ERROR
        else -> false
    }

    suspend fun loadUser(): User? {
        val currentUser = localStorageService.user.value

        // A user already in storage is returned without any service call.
        if (currentUser != null) return currentUser

        // With no stored zid the method returns null and never reaches the service.
        val storedZid = localStorageService.zid.first() ?: return null

        // Retry only while the failure is not caused by a rejected zid
        val result = retryOnFailure(userService::getUser, 2) { exception ->
            !isInvalidZidError(exception.error)
        }

        return when (result) {
            is Failure -> {
                // For a rejected zid, logout swaps in a guest user and the guest is returned. Any
                // other failure returns null and leaves storage as it was.
                if (isInvalidZidError(result.reason.error)) {
                    val response = logout().response
                    (response as? Success)?.value
                } else {
                    null
                }
            }

            is Success -> {
                val user = result.value
                // The account type comes from local storage, not from the service result, so it is
                // kept across reloads.
                val userAccountType = localStorageService.userAccountType.first()
                val finalUser = user.copy(accountType = userAccountType)
                localStorageService.updateUser(finalUser)

                finalUser
            }
        }
    }

    suspend fun login(email: String, password: String): UserResponse {
        val result = userService.login(email, password)

        return when (result) {
            is Failure -> UserResponse(result)

            is Success -> {
                // Email login stores the user with the Email account type and saves a user card
                // built from it.
                updateUser(result, UserAccountType.Email, true)
                UserResponse(result)
            }
        }
    }

    suspend fun socialLogin(
        token: String,
        socialProvider: SupportedSocialProvider,
    ): UserResponse {
        val result = userService.socialLogin(token, socialProvider)

        return when (result) {
            is Failure -> UserResponse(result)

            is Success -> {
                // This branch covers only Google, so any new provider has to be added here before
                // it compiles.
                when (socialProvider) {
                    SupportedSocialProvider.Google -> {
                        updateUser(result, UserAccountType.Google, updateUserCard = true)
                    }
                }

                UserResponse(result)
            }
        }
    }

    suspend fun logout(): UserResponse {
        // The card is cleared even when fetching the guest fails, because the guest result is not
        // checked first.
        val response = getGuestUser()
        clearUserCard()
        return response
    }

    suspend fun userCreate(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    ): UserResponse {
        val result = userService.createUser(firstName, lastName, email, password)

        return when (result) {
            is Failure -> UserResponse(result)

            is Success -> {
                updateUser(result, UserAccountType.Email, true)

                UserResponse(result)
            }
        }
    }

    suspend fun userUpdate(
        firstName: String,
        lastName: String,
        email: String,
    ): UserResponse {
        // Without a stored user no request is sent, and the shared no-zid failure is returned.
        val user = localStorageService.user.value ?: return noZidStoredResponse

        val result = userService.updateUser(firstName, lastName, email, user)
        // The existing account type is passed back in so the update does not reset it to null.
        updateUser(result, user.accountType, true)

        return UserResponse(result)
    }

    val zid: Flow<String?> get() = localStorageService.zid

    suspend fun storeStartFeature(startFeature: StartFeature) {
        localStorageService.storeStartFeature(startFeature)
    }

    val startFeature: Flow<StartFeature?> get() = localStorageService.startFeature

    fun incomeRestrictedView(listingId: String) {
        localStorageService.incomeRestrictedView(listingId)
    }

    fun isIncomeRestrictedViewed(listingId: String): Boolean {
        return localStorageService.isIncomeRestrictedViewed(listingId)
    }

    suspend fun setUserAvatar(bitmap: Bitmap, onError: (Throwable?) -> Unit) {
        localStorageService.setUserAvatar(bitmap, onError)
    }

    suspend fun loadAvatar(onError: (Throwable) -> Unit) {
        localStorageService.loadAvatar(onError)
    }

    suspend fun deleteAvatar(onError: (Throwable?) -> Unit) {
        localStorageService.deleteAvatar(onError)
    }

    val isFirstOpen: Flow<Boolean?> get() = userUsageService.isFirstOpen

    /**
     * The guest is fetched first and its zid is sent to the delete call. If that fetch fails,
     * nothing is deleted and noTemporalUserException is returned instead.
     */
    suspend fun deleteUser(): Result<Throwable, User> =
        when (val guestUserResult = userService.getGuestUser()) {
            is Failure -> Failure(RentException.noTemporalUserException)
            is Success -> {
                val response = userService.deleteUser(guestUserResult.value.zid)
                // A successful delete result is stored as the current user with a null account
                // type, and the card is cleared.
                updateUser(response, clearUserCard = true)
                response
            }
        }

    suspend fun requestPasswordReset(email: String): Result<Throwable, Boolean> =
        userService.requestPasswordReset(email)

    private suspend fun updateUser(
        result: Result<Throwable, User>,
        userAccountType: UserAccountType? = null,
        updateUserCard: Boolean = false,
        clearUserCard: Boolean = false,
    ) {
        when (result) {
            is Failure -> Unit
            is Success -> {
                // The card below is built from result.value, the service user, not from this copy
                // with the account type set.
                val user = result.value.copy(accountType = userAccountType)
                localStorageService.updateUser(user)

                if (updateUserCard) {
                    updateUserCard(result.value)
                }

                // When both flags are true, the card is saved and then cleared straight away, so
                // clearing wins.
                if (clearUserCard) {
                    clearUserCard()
                }
            }
        }
    }

    suspend fun updateUserCard(userCard: UserCard) {
        localStorageService.updateUserCard(userCard)
    }

    private suspend fun updateUserCard(user: User) {
        val userCard = UserCard(user)
        localStorageService.updateUserCard(userCard)
    }

    private suspend fun clearUserCard() {
        localStorageService.clearUserCard()
    }
}
