package com.elvotec.domain.model

/**
 * New features announced once to the user in an alert.
 */
enum class FeatureAlert {
    /**
     * Add a constant for each new feature to announce.
     */
    DARK_MODE,
}
