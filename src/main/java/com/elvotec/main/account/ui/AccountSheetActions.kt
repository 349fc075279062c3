/*
 * Groups the account sheet's callbacks, each defaulting to a do-nothing lambda.
 */
package com.elvotec.main.account.ui

data class AccountSheetActions(
    val onLoggedIn: () -> Unit = {},
    val onCancel: () -> Unit = {},
    val onForgotPassword: (email: String) -> Unit = {},
    val onCreateAccount: () -> Unit = {},
)
