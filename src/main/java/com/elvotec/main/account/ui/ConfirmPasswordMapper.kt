package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.SignUpForm

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the confirmation password of each emitted form. */
class ConfirmPasswordMapper(private val collector: FlowCollector<String>) : FlowCollector<SignUpForm> {
    /**
     * Emits once for every form it receives, even when the confirmation has not changed.
     */
    override suspend fun emit(value: SignUpForm) {
        collector.emit(value.confirmPassword)
    }
}
