package com.elvotec.pdp.presentation

/**
 * Version values distinguishing the inline contact form from the property card form.
 */
private const val INLINE_CONTACT_FORM_VERSION: Long = 1L
private const val CONTACT_PROPERTY_CARD_FORM_VERSION: Long = 0L
