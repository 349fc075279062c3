/*
 * Shared helpers for Robolectric Compose tests. composeRuleChain registers Compose's host activity
 * before the compose rule needs it, and runMainLooperAfter drains the main looper after a test.
 * useCurrentKoinInCompose resets koin-compose's default locals by reflection. settle is the step
 * every wait loop here repeats: each call moves the looper clock a little and gives other threads
 * a slice of real time.
 */
package com.elvotec.base.foundation

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * A compose rule whose host activity (ComponentActivity, which the app's manifest does not list)
 * is made known to the package manager first.
 */
fun composeRuleChain(): Pair<RuleChain, androidx.compose.ui.test.junit4.ComposeContentTestRule> {
    val compose = createComposeRule()
    val register = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // Added only when absent, so a repeated run adds no duplicate entry.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }
    // register is the outer rule, so its before runs ahead of the compose rule's. The pair returns
    // the chain for @Rule and the compose rule for the test to use.
    return RuleChain.outerRule(register).around(compose) to compose
}

/**
 * Runs what a test left queued on the main looper once the rules inside it are done. Compose applies state written
 * outside composition from a task it queues there; Robolectric drops what a test leaves queued, and Compose's
 * dispatcher then waits on the dropped task for the rest of the JVM, so later Compose tests could never get idle.
 * Declared around a compose rule, it also runs what that rule's teardown queues (the focused field's cursor stops then).
 */
fun runMainLooperAfter() = object : ExternalResource() {
    // idle runs every task due at the looper's current time, including tasks those tasks post.
    override fun after() = shadowOf(Looper.getMainLooper()).idle()
}

/**
 * koin-compose's locals keep, as their default, the Koin of the first Application they met;
 * each test has its own Application and Koin, so the defaults are made anew from the current one.
 */
fun useCurrentKoinInCompose() {
    val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
    // Reflection on a private field of CompositionLocal. Each set below swaps the whole default
    // holder of one local.
    val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
    // The lambda reads GlobalContext only when the holder calls it, not when this line runs.
    default.set(LocalKoinApplication, holder.newInstance({ GlobalContext.get() }))
    default.set(LocalKoinScope, holder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
}

/** Runs the main looper a step, with real time for the server and the IO threads, then lets Compose get idle. */
fun ComposeTestRule.settle() {
    // The looper goes first so posted work runs, then Compose gets idle. The real 25 ms sleep then
    // gives the server and IO threads time to post results for the next call.
    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
    waitForIdle()
    Thread.sleep(25)
}
