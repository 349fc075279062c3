/*
 * Hosts the main screen: it reads the start feature and a listing response from the launching
 * intent, builds the location, search-results and feature-alert view models, and shows the
 * navigation graph inside the app theme. MainViewModel is shared by every step. It receives the
 * theme, the notification state and the permission result, and exposes flows that decide when the
 * push-permission dialog and the review prompt are launched. onResume refreshes the notification
 * state each time the activity returns to the foreground.
 */
package com.elvotec.main.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.core.app.NotificationManagerCompat
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.extensions.isPermissionAskedForFirstTime
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.StartFeature
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.main.featurealert.presentation.FeatureAlertViewModel
import com.elvotec.main.presentation.MainViewModel
import com.elvotec.main.srp.presentation.SRPViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

private const val FEATURE_ALERT = "FEATURE_ALERT"
private const val INITIAL_FEATURE = "INITIAL_FEATURE"

class MainActivity : ThemeSettingActivity() {

    private val mainViewModel by viewModel<MainViewModel>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. The callback passes the grant result to the view model
     * first.
     */
    private val pushNotificationActivityResult = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        mainViewModel.enablePushNotifications(isGranted)

        val isPermissionDenied = isGranted.not()
        // The rationale is requested only on a denial when the helper reports that this was not
        // the first time POST_NOTIFICATIONS was asked. A first-time denial shows nothing further.
        if (isPermissionDenied && isPermissionAskedForFirstTime(
                Manifest.permission.POST_NOTIFICATIONS,
            ).not()
        ) {
            mainViewModel.showNotificationPermissionRationale()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // API 33 and up use the typed lookup. Older versions use a safe cast, so an extra of
            // any other type yields null rather than a crash.
            val startFeature: StartFeature? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(INITIAL_FEATURE, StartFeature::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(INITIAL_FEATURE) as? StartFeature
            }
            val locationViewModel by viewModel<LocationViewModel>()
            // The search-results view model is built with Koin parameters in this order: the
            // listing response, or ListingsItems.empty when the extra is missing, then the start
            // feature resolved by the main view model.
            val srpViewModel by viewModel<SRPViewModel> {
                val listingResponse: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("LISTING_RESPONSE", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("LISTING_RESPONSE") as? Parcelable
                }
                parametersOf(
                    listingResponse ?: ListingsItems.empty,
                    mainViewModel.getStartFeature(startFeature)
                )
            }
            val featureAlertViewModel by viewModel<FeatureAlertViewModel>()

            mainViewModel.trackInitialFeature(startFeature)

            AppTheme(getAppThemeState()) {
                val isDarkTheme = isSystemInDarkTheme()
                // Keep the view model in sync with the theme currently shown
                LaunchedEffect(isDarkTheme) { mainViewModel.setIsDarkTheme(isDarkTheme) }

                MainContent(
                    startFeature = startFeature,
                    locationViewModel = locationViewModel,
                    srpViewModel = srpViewModel,
                    featureAlertViewModel = featureAlertViewModel
                )
            }
        }
    }

    /**
     * The main screen's navigation graph, with the feature alert to show (if any), and the push
     * permission request and the review prompt when the view model asks for them.
     */
    @Composable
    private fun MainContent(
        startFeature: StartFeature?,
        locationViewModel: LocationViewModel,
        srpViewModel: SRPViewModel,
        featureAlertViewModel: FeatureAlertViewModel,
    ) {
        val showPushPrompt by mainViewModel.pushNotificationsShowPromptState.collectAsStateWithLifecycle()
        // Keyed on the flag, so the dialog is relaunched only when the flag changes to true. The
        // runtime check is needed because POST_NOTIFICATIONS is a runtime permission only from API
        // 33.
        LaunchedEffect(showPushPrompt) {
            if (showPushPrompt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pushNotificationActivityResult.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        val promptForAppReview by mainViewModel.promptForAppReviewNeeded.collectAsStateWithLifecycle()
        // The activity itself is passed because the review flow needs it, not just the view model.
        LaunchedEffect(promptForAppReview) {
            if (promptForAppReview) mainViewModel.promptForAppReview(this@MainActivity)
        }
        // remember fetches the alert once and keeps it across recompositions instead of querying
        // on every redraw.
        val alert = remember { featureAlertViewModel.getFeatureAlert() }
        MainScreenNavGraph(
            mainViewModel = mainViewModel,
            locationViewModel = locationViewModel,
            srpViewModel = srpViewModel,
            feature = startFeature,
            alert = alert,
        )
    }

    override fun onResume() {
        super.onResume()
        // The system setting can change while the app is in the background, so it is reread on
        // every resume before the prompt check runs.
        val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        mainViewModel.checkNotificationsState(isNotificationEnabled)
        mainViewModel.promptPushNotificationsPermission(this)
    }

    companion object : KoinComponent {

        /**
         * With the default null, the extra is stored as null and onCreate reads back a null start
         * feature.
         */
        @JvmStatic
        fun newIntent(context: Context, startFeature: StartFeature? = null): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra(INITIAL_FEATURE, startFeature)
            }
    }

}
