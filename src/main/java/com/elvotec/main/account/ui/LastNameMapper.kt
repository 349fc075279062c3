package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.SignUpForm

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the last name of each emitted form. */
class LastNameMapper(private val collector: FlowCollector<String>) : FlowCollector<SignUpForm> {
    /**
     * Emits once for every form it receives, even when the last name has not changed.
     */
    override suspend fun emit(value: SignUpForm) {
        collector.emit(value.lastName)
    }
}
