package com.elvotec.base.foundation

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

/**
 * A compose rule whose host activity (ComponentActivity, which the app's manifest does not list)
 * is made known to the package manager first.
 */
fun composeRuleChain(): Pair<RuleChain, androidx.compose.ui.test.junit4.ComposeContentTestRule> {
    val compose = createComposeRule()
    val register = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }
    return RuleChain.outerRule(register).around(compose) to compose
}
