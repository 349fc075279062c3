/*
 * Checks how the stored domain theme and the system's night mode choose between the light and dark
 * colour sets: first a pure check of isDark, then the composed AppTheme read from inside its
 * content. seenUnder composes once and returns a reader, so a test can change the MutableStateFlow
 * and read the recomposed values again.
 */
package com.elvotec.base.foundation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import com.elvotec.base.foundation.composeRuleChain
import com.elvotec.domain.model.AppTheme as DomainAppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private val rules = composeRuleChain()

    @get:Rule
    val chain = rules.first
    private val compose = rules.second

    /**
     * A data class, so one assertEquals compares the dark flag and all three colours at once.
     */
    private data class Seen(val isDark: Boolean, val primary: Color, val surface: Color, val navigationBar: Color)

    private fun seenUnder(theme: MutableStateFlow<DomainAppTheme?>): () -> Seen {
        var seen: Seen? = null
        compose.setContent {
            AppTheme(appTheme = theme, isPreview = true) {
                seen = Seen(
                    LocalAppTheme.current.isDark,
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.surface,
                    componentColor.navigationBarBackground,
                )
            }
        }
        /**
         * The reader waits for recomposition to finish before returning, so a value just set on
         * the flow is reflected; seen!! fails if the content never composed.
         */
        return { compose.waitForIdle(); seen!! }
    }

    @Test
    fun storedChoiceWinsAndMatchSystemOrNoneFollowsTheSystem() {
        assertTrue(DomainAppTheme.DARK.isDark(systemInDarkTheme = false))
        assertFalse(DomainAppTheme.LIGHT.isDark(systemInDarkTheme = true))
        assertTrue(DomainAppTheme.MATCH_SYSTEM.isDark(systemInDarkTheme = true))
        assertFalse(DomainAppTheme.MATCH_SYSTEM.isDark(systemInDarkTheme = false))
        // A null stored theme behaves like MATCH_SYSTEM and follows the system.
        assertTrue(null.isDark(systemInDarkTheme = true))
    }

    @Test
    fun eachModeGivesItsOwnColoursAndFollowsAChangeOfTheStoredTheme() {
        val theme = MutableStateFlow<DomainAppTheme?>(DomainAppTheme.LIGHT)
        val seen = seenUnder(theme)
        assertEquals(Seen(false, LightSystemColor.primary, LightSystemColor.surface, LightComponentColor.navigationBarBackground), seen())

        theme.value = DomainAppTheme.DARK
        assertEquals(Seen(true, DarkSystemColor.primary, DarkSystemColor.surface, DarkComponentColor.navigationBarBackground), seen())
    }

    /**
     * The night qualifier makes Robolectric report the system as dark, which MATCH_SYSTEM then
     * follows.
     */
    @Test
    @Config(qualifiers = "night")
    fun matchSystemIsDarkWhenTheSystemIs() {
        val seen = seenUnder(MutableStateFlow(DomainAppTheme.MATCH_SYSTEM))
        assertEquals(DarkSystemColor.surface, seen().surface)
        assertTrue(seen().isDark)
    }
}
