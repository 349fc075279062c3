/*
 * Start features keyed by string. valueOfOrNull matches exact, case-sensitive values and returns
 * null for null or unknown input.
 */
package com.elvotec.domain.model

enum class StartFeature(val value: String) {
    HOME_FEED("HOME_FEED"),
    SRP_LIST("SRP_LIST"),
    SRP_MAP("SRP_MAP"),
    SAVED_SEARCHES("SAVED_SEARCHES");

    companion object {
        fun valueOfOrNull(value: String?): StartFeature? {
            return StartFeature.values().find { it.value == value }
        }
    }

}
