/*
 * Renders the shared bottom navigation bar with the supplied actions, always reporting the account
 * route as the current route.
 */
package com.elvotec.main.account.ui

import androidx.compose.runtime.Composable

import com.elvotec.main.ui.BottomNavigationActions
import com.elvotec.main.ui.BottomNavigationBar
import com.elvotec.main.ui.MainNavigationRoute

private class AccountBottomNavigationBarContent(
    private val bottomNavigationActions: BottomNavigationActions,
) {
    @Composable
    fun Content() {
        BottomNavigationBar(
            bottomNavigationActions = bottomNavigationActions,
            currentRoute = MainNavigationRoute.Account.route,
        )
    }
}
