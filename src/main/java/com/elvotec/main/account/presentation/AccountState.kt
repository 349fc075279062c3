/*
 * Names the fixed states of an account screen, each one a singleton data object.
 */
package com.elvotec.main.account.presentation

sealed class AccountState {
    data object Idle : AccountState()

    data object Loading : AccountState()

    data object LogoutFailed : AccountState()

    data object AccountDeleted : AccountState()

    data object DeleteAccountFailed : AccountState()
}
