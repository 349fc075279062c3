/*
 * Returns the zid used on GraphQL requests, taking the stored one and only otherwise asking for a
 * guest user, with null when that request does not succeed. The mutex makes concurrent callers run
 * this lookup one at a time.
 */
package com.elvotec.networking.apollo

import com.elvotec.domain.model.Success
import com.elvotec.domain.model.User
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ZidProvider(
    private val userUseCase: UserUseCase,
    private val mutex: Mutex = Mutex()
) {
    // Falls back to a guest user's zid when none is stored yet
    suspend operator fun invoke(): String? = mutex.withLock {
        // first() reads only the current stored value, so the guest request runs only when that
        // value is null.
        userUseCase.zid.first() ?: when (val response = userUseCase.getGuestUser().response) {
            is Success -> response.value.zid
            else -> null
        }
    }
}
