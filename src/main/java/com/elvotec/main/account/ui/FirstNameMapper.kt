package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.SignUpForm

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the first name of each emitted form. */
class FirstNameMapper(private val collector: FlowCollector<String>) : FlowCollector<SignUpForm> {
    /**
     * Emits once for every form it receives, even when the first name has not changed.
     */
    override suspend fun emit(value: SignUpForm) {
        collector.emit(value.firstName)
    }
}
