/*
 * Holds a single isDark flag, which defaults to false; @Immutable marks instances as stable for
 * Compose.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.runtime.Immutable

@Immutable
data class DarkTheme(val isDark: Boolean = false)
