package com.elvotec.domain.model

/**
 * The theme the user picked: always dark, always light, or as the system says.
 */
enum class AppTheme {
    DARK,
    LIGHT,
    MATCH_SYSTEM,
}
