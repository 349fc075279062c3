/*
 * Bundles the account screen's callbacks into one value. Each defaults to doing nothing except
 * onError, which callers must supply. onLogin is suspending, so it can only be called from a
 * coroutine.
 */
package com.elvotec.main.account.ui

data class AccountActions(
    val onGoogleSignIn: () -> Unit = {},
    val onCreateAccount: () -> Unit = {},
    val onLogin: suspend () -> Unit = {},
    val onLogout: () -> Unit = {},
    val onDeleteAccount: () -> Unit = {},
    val onEditAccount: () -> Unit = {},
    val onOpenLogin: () -> Unit = {},
    val onError: (Throwable) -> Unit,
    val onAppearanceClick: () -> Unit = {},
    val onUpdateAppTheme: () -> Unit = {},
    val onOpenSourceLicenses: () -> Unit = {},
    val onPrivacyData: () -> Unit = {},
)
