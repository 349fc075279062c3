/*
 * Stand-in for Datadog's Compose library (com.datadoghq:dd-sdk-android-compose), which no registry
 * serves. Navigation destinations become RUM views through the served RUM library; Compose taps are
 * not reported (action tracking is left as it is).
 */
package com.datadog.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumConfiguration

fun RumConfiguration.Builder.enableComposeActionTracking(): RumConfiguration.Builder = this

/** Starts a RUM view for each destination the controller shows, and stops it when it leaves. */
@Composable
fun NavigationViewTrackingEffect(navController: NavController) {
    DisposableEffect(navController) {
        var current: Any? = null
        fun stopCurrent() {
            current?.let { if (GlobalRumMonitor.isRegistered()) GlobalRumMonitor.get().stopView(it, emptyMap()) }
            current = null
        }
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            stopCurrent()
            if (GlobalRumMonitor.isRegistered()) {
                current = destination
                GlobalRumMonitor.get().startView(destination, destination.route ?: destination.displayName, emptyMap())
            }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
            stopCurrent()
        }
    }
}

@Composable
@JvmName("navControllerViewTrackingEffect")
fun NavController.NavigationViewTrackingEffect() = NavigationViewTrackingEffect(navController = this)
