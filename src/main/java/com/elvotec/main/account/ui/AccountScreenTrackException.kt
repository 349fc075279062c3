/*
 * Adapts AccountViewModel.trackException into a (Throwable) -> Unit callback, forwarding each
 * throwable to the view model unchanged.
 */
package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.AccountViewModel

@Suppress("ktlint:standard:function-naming")
private class AccountScreenTrackException(
    private val viewModel: AccountViewModel,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = viewModel.trackException(it)
}
