package com.elvotec.main.account.ui

import com.elvotec.main.account.presentation.SignUpForm

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the first name error of each emitted form. */
class FirstNameErrorMapper(private val collector: FlowCollector<Int?>) : FlowCollector<SignUpForm> {
    /**
     * Null and any other value are passed through unchanged for the field to interpret.
     */
    override suspend fun emit(value: SignUpForm) {
        collector.emit(value.firstNameError)
    }
}
