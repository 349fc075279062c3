/*
 * Models an account action's outcome: idle, failed carrying a RentError, or succeeded.
 */
package com.elvotec.main.account.ui

import com.elvotec.domain.model.RentError

sealed class AccountActionState {
    data object Idle : AccountActionState()
    data class Error(val error: RentError) : AccountActionState()
    data object Success : AccountActionState()
}
