package com.elvotec.leads.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.main.ui.MainActivity
import org.koin.compose.KoinContext

/**
 * These are the keys leadFlowIntent writes and leadFlowExtra reads, so both sides must use these
 * constants.
 */
internal const val EXTRA_KEY_LISTING = "LISTING"
internal const val EXTRA_KEY_ORIGINATING_SCREEN = "ORIGINATING_SCREEN"
internal const val EXTRA_KEY_BREADCRUMB = "BREADCRUMB"

/** The intent of a lead or tour flow for [listing], with the screen and breadcrumb it starts from. */
internal fun leadFlowIntent(
    context: Context,
    activity: Class<out Activity>,
    listing: Listing,
    originatingScreen: TrackingScreenName,
    breadcrumb: TrackingBreadcrumb,
): Intent = Intent(context, activity)
    .putExtra(EXTRA_KEY_LISTING, listing)
    .putExtra(EXTRA_KEY_ORIGINATING_SCREEN, originatingScreen as Parcelable)
    .putExtra(EXTRA_KEY_BREADCRUMB, breadcrumb as Parcelable)

/** A value the flow's intent carries; null when it is missing or of another type. */
internal fun <T> Activity.leadFlowExtra(key: String, clazz: Class<T>): T? = IntentCompat.getParcelableExtra(intent, key, clazz)

/** Ends the flow in the search results, alone in a new task, so back cannot return to the flow. */
internal fun Activity.openSearchResults() {
    // CLEAR_TASK works only together with NEW_TASK. The two make the search results the new root,
    // so back cannot reach the flow or any screen before it.
    startActivity(
        MainActivity.newIntent(this, StartFeature.SRP_LIST)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
    )
    finish()
}

/**
 * Shows a flow's navigation in the stored theme, each destination tracked as a view. The flow's
 * koinInject calls (the one-click lead step) resolve in the running Koin (KoinContext).
 */
internal fun ThemeSettingActivity.setLeadFlowContent(navigation: @Composable (NavHostController) -> Unit) = setContent {
    // KoinContext wraps the theme, so everything composed inside resolves its dependencies from
    // the running Koin.
    KoinContext {
        AppTheme(appTheme = getAppThemeState()) {
            val navHostController = rememberNavController()
            // Registers each destination of this controller with Datadog as a tracked view.
            NavigationViewTrackingEffect(navController = navHostController)
            navigation(navHostController)
        }
    }
}
