/*
 * Represents the social login flow as one of four states, where only Error carries a RentError.
 */
package com.elvotec.main.account.presentation

import com.elvotec.domain.model.RentError

sealed class SocialAccountState {
    data object Idle : SocialAccountState()
    data object Loading : SocialAccountState()
    data object LoginSuccess : SocialAccountState()
    data class Error(val error: RentError) : SocialAccountState()
}
