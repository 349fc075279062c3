/*
 * Common contract letting the lease-term, occupant and pet answer enums be handled uniformly
 * through their text.
 */
package com.elvotec.domain.model

interface LeadQuestion {
    val text: String
}
