package com.elvotec.domain.model

/**
 * The theme the user picked in the settings; MATCH_SYSTEM follows the device's dark mode.
 */
enum class AppTheme(val value: String) {
    /**
     * Each value equals the constant's name, so the stored text and name() agree.
     */
    DARK("DARK"),
    LIGHT("LIGHT"),
    MATCH_SYSTEM("MATCH_SYSTEM"),
}
