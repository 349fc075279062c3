/*
 * Adapts PrivacyDataViewModel.setShareUsageData into a (Boolean) -> Unit callback, forwarding each
 * received flag to the view model.
 */
package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.PrivacyDataViewModel

@Suppress("ktlint:standard:function-naming")
private class AccountScreenSetShareUsageData(
    private val viewModel: PrivacyDataViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = viewModel.setShareUsageData(it)
}
