/*
 * Adapts AccountViewModel.deleteAccount into a () -> Unit callback that forwards each call
 * unchanged.
 */
package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.AccountViewModel

private class AccountActionsDeleteAccount(
    private val viewModel: AccountViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.deleteAccount()
}
