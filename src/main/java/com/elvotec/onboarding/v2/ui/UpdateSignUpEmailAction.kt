/*
 * Function object that passes each email text change to the sign-up view model's updateEmail.
 */
package com.elvotec.onboarding.v2.ui

import com.elvotec.main.account.presentation.AccountSignUpViewModel

class UpdateSignUpEmailAction(private val viewModel: AccountSignUpViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateEmail(value)
    }
}
