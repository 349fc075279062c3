/*
 * Holds the observable state an inline contact form reads.
 */
package com.elvotec.pdp.presentation

import com.elvotec.main.legal.LegalUrls
import kotlinx.coroutines.flow.StateFlow

/**
 * The initial form is a fixed value; the other fields are StateFlows, and legalUrlsState may hold
 * null.
 */
data class InlineContactPropertyData(
    val validForm: StateFlow<Boolean>,
    val legalUrlsState: StateFlow<LegalUrls?>,
    val inlineContactPropertyState: StateFlow<InlineContactPropertyState>,
    val inlineContactPropertyForm: StateFlow<InlineContactPropertyForm>,
    val inlineContactPropertyInitialForm: InlineContactPropertyForm,
)
