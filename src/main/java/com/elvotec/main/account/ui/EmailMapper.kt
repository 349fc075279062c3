package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.SignUpForm

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the e-mail of each emitted form. */
class EmailMapper(private val collector: FlowCollector<String>) : FlowCollector<SignUpForm> {
    /**
     * Emits once for every form it receives, even when the e-mail has not changed.
     */
    override suspend fun emit(value: SignUpForm) {
        collector.emit(value.email)
    }
}
