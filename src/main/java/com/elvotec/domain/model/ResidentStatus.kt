/*
 * Resident status values; POTENTIAL is stored as the string "future".
 */
package com.elvotec.domain.model

enum class ResidentStatus(val value: String) {
    CURRENT("current"),
    FORMER("former"),
    POTENTIAL("future")
}
