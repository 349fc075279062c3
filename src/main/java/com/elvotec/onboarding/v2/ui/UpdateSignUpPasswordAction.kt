/*
 * Function object that passes each password text change to the sign-up view model's
 * updatePassword.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.main.account.presentation.AccountSignUpViewModel

class UpdateSignUpPasswordAction(private val viewModel: AccountSignUpViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updatePassword(value)
    }
}
