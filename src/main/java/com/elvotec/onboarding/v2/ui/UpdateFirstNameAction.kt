/*
 * Function object that passes each first-name text change to the sign-up view model's
 * updateFirstName.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.main.account.presentation.AccountSignUpViewModel

class UpdateFirstNameAction(private val viewModel: AccountSignUpViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateFirstName(value)
    }
}
