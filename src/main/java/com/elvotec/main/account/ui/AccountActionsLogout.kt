/*
 * Adapts AccountViewModel.logout into a () -> Unit callback that forwards each call.
 */
package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.AccountViewModel

private class AccountActionsLogout(
    private val viewModel: AccountViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.logout()
}
