/*
 * Lead categories, each carrying a string value identical to its constant name.
 */
package com.elvotec.domain.model

enum class LeadType(val value: String) {
    INACTIVE_USERS("INACTIVE_USERS"),
    ACTIVE_USERS("ACTIVE_USERS"),
    TOUR("TOUR")
}
