/*
 * A Robolectric test of the dark-mode feature alert that sets up its own compose rules instead of
 * extending a base test. The view model is asked for the alert first. FeatureAlertScreen is then
 * shown with actions that only record whether the account tab was requested. Choosing dark mode
 * and then the account button must store the DARK theme and fire the account action. Afterwards
 * the view model must have no alert left to show.
 */
package com.elvotec.main.featurealert

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.elvotec.R
import com.elvotec.base.foundation.composeRuleChain
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.FeatureAlert
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.main.account.waitUntilStored
import com.elvotec.main.featurealert.presentation.FeatureAlertViewModel
import com.elvotec.main.featurealert.ui.FeatureAlertScreen
import com.elvotec.main.ui.BottomNavigationActions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import com.elvotec.domain.model.AppTheme as Theme

/** The "what's new" alert over the main screen, shown while no app theme was chosen. */
@RunWith(RobolectricTestRunner::class)
class FeatureAlertTest {
    /**
     * first is registered as the JUnit rule, and second is the compose rule that sets and drives
     * the content.
     */
    private val rules = composeRuleChain()

    @get:Rule
    val chain = rules.first
    private val compose = rules.second

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    private fun storage() = GlobalContext.get().get<LocalStorageService>()

    @Test
    fun theDarkModeAlertStoresThePickedThemeAndLeadsToTheAccountTab() {
        // The alert must be DARK_MODE before anything is chosen, and the !! below relies on that.
        val alert = GlobalContext.get().get<FeatureAlertViewModel>().getFeatureAlert()
        assertEquals(FeatureAlert.DARK_MODE, alert)
        var accountOpened = false
        compose.setContent {
            KoinContext(GlobalContext.get()) {
                AppTheme {
                    FeatureAlertScreen(
                        alert = alert!!,
                        actions = BottomNavigationActions(
                            onBottomBarSearchClick = {},
                            onBottomBarFavoritesClick = {},
                            onBottomBarAccountClick = { accountOpened = true },
                        ),
                    )
                }
            }
        }

        compose.onNodeWithText(string(R.string.hello_darkness)).assertExists()
        compose.onNodeWithText(string(R.string.set_dark_mode)).performClick()
        // The account button is matched by its text together with a click action.
        compose.onNode(hasText(string(R.string.account)) and hasClickAction()).performClick()

        compose.waitUntilStored { runBlocking { storage().appTheme.first() } == Theme.DARK }
        assertEquals(true, accountOpened)
        // Once a theme is stored the view model returns null, so the alert is not offered again.
        assertNull(GlobalContext.get().get<FeatureAlertViewModel>().getFeatureAlert())
    }
}
