package com.elvotec.base.foundation

import android.content.ComponentName
import android.content.Context
import android.os.Looper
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
            // Called for every test, and "IfNotPresent" keeps a repeat from adding the activity
            // twice.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }
    // As the outer rule, register runs before the compose rule launches its activity and ends
    // after it.
    return RuleChain.outerRule(register).around(compose) to compose
}

/**
 * Runs what a test left queued on the main looper once the rules inside it are done. Compose applies state written
 * outside composition from a task it queues there; Robolectric drops what a test leaves queued, and Compose's
 * dispatcher then waits on the dropped task for the rest of the JVM, so later Compose tests could never get idle.
 * Declared around a compose rule, it also runs what that rule's teardown queues (the focused field's cursor stops then).
 */
fun runMainLooperAfter() = object : ExternalResource() {
    // Runs every task due now on the main looper, including those queued by inner rules' teardown.
    override fun after() = shadowOf(Looper.getMainLooper()).idle()
}
