/*
 * Function object that calls resetState on the sign-up view model when invoked.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.main.account.presentation.AccountSignUpViewModel

class ResetSignUpStateAction(private val viewModel: AccountSignUpViewModel) : () -> Unit {
    override fun invoke() { viewModel.resetState() }
}
