/*
 * Closed set of account-sheet destinations, each holding its route string.
 */
package com.elvotec.main.account.ui

sealed class AccountSheetNavigationRoute(val route: String) {
    data object Login : AccountSheetNavigationRoute(route = "login")
    data object CreateAccount : AccountSheetNavigationRoute(route = "create_account")
    /**
     * Route pattern with an optional email query argument placeholder.
     */
    data object ResetPassword : AccountSheetNavigationRoute(route = "forgotPassword?email={email}")
}
