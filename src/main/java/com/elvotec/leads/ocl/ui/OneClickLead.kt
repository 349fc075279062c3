/*
 * Serializable holder wrapping a single OneClickLeadArgs value.
 */
package com.elvotec.leads.ocl.ui

import kotlinx.serialization.Serializable

/**
 * The serialization plugin requires OneClickLeadArgs to be serializable too.
 */
@Serializable
data class OneClickLead(
    val args: OneClickLeadArgs
)
