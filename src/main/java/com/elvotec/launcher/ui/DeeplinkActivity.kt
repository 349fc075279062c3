/*
 * Sends a launch intent to the screen it points at once app startup has finished. The deeplink
 * view model is built from the intent's data URI and an optional notification parcelable. The
 * launcher view model runs startup, and its state decides what is drawn: the splash, the in-app
 * update flow, or the unsupported-version screen. Only after startup reaches Loaded is a skeleton
 * of the target screen shown, and routing then waits for the deeplink state to be Loaded. At that
 * point startApp receives the resolved listings, listing, URI and start feature, and the activity
 * finishes.
 */
package com.elvotec.launcher.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieConstants
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.elvotec.base.foundation.composable.widgets.LoadingBox
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.model.StartFeature
import com.elvotec.launcher.presentation.DeeplinkState
import com.elvotec.launcher.presentation.DeeplinkViewModel
import com.elvotec.launcher.presentation.LauncherState
import com.elvotec.launcher.presentation.LauncherViewModel
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.elvotec.main.srp.ui.SRPListLoading
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The splash plays its whole clip back and forth until startup is done.
 */
private val SPLASH_ANIMATION = SplashAnimationAttrs(
    iterations = LottieConstants.IterateForever,
    clipSpec = LottieClipSpec.Frame(min = 0, max = 30),
    reverseOnRepeat = true,
)

/**
 * Used to launch the application with specific features
 */
class DeeplinkActivity : LauncherBaseActivity() {

    // The factory runs lazily on first access, so it reads the intent held at that moment. A
    // missing data URI becomes Uri.EMPTY rather than null, and both values reach the view model
    // positionally through parametersOf.
    val viewModel: DeeplinkViewModel by viewModel {
        val data: Uri = intent?.data ?: Uri.EMPTY
        val extraNotificationPayload: RentNotification? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and up the typed overload returns null when the extra is absent or is
                // not a RentNotification.
                intent?.getParcelableExtra(
                    "NOTIFICATION",
                    RentNotification::class.java,
                )
            } else {
                // Below API 33 only the untyped overload exists, and the safe cast turns any other
                // type into null.
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra("NOTIFICATION") as? RentNotification
            }
        parametersOf(data, extraNotificationPayload)
    }

    /**
     * Startup, remote configuration and the version check; routing waits for it.
     */
    private val launcherViewModel: LauncherViewModel by viewModel()

    // setIntent makes later getIntent calls return this new intent instead of the launching one.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // The callback only logs the AppsFlyer result and takes no part in the routing below.
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            Timber.tag("AppsFlyerDeeplink")

            // FOUND and NOT_FOUND get fixed messages. Any other status uses the format message,
            // whose %s is filled with deepLinkResult.error.
            val msg = when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> "AppsFlyer deeplink found"
                DeepLinkResult.Status.NOT_FOUND -> "AppsFlyer deeplink not found"
                else -> "Error processing AppsFlyer deeplink: %s"
            }

            // error is passed as a format argument, and a message without %s ignores it.
            Timber.d(msg, deepLinkResult.error)
        }

        // with(viewModel) makes the view model the receiver that the extension functions below
        // need.
        setContent {
            with(viewModel) {
                val appThemeState = getAppThemeState(showOnboarding)
                val themeHandler = onCreateThemeHandler(this@DeeplinkActivity)
                AppTheme(appThemeState, themeHandler) {
                    onCreateContent(this@DeeplinkActivity)
                }
            }
        }
    }

    /**
     * The status bar takes the colour of what is shown first: the splash until startup is done.
     */
    private fun DeeplinkViewModel.onCreateThemeHandler(activity: DeeplinkActivity): @Composable () -> Color = {
        val launcherState by activity.launcherViewModel.launcherState.collectAsState()
        when {
            // Loading is tested first, so the splash colour wins even for a product-page link.
            // isPDP only decides the colour once startup has left Loading.
            launcherState == LauncherState.Loading -> componentColor.splashBackground
            isPDP -> MaterialTheme.colorScheme.outline
            else -> componentColor.navigationBarBackground
        }
    }

    /**
     * The splash while startup runs; then the unsupported-version screen when this version is no
     * longer served (or a required update was not made), the immediate update when one is
     * required, or the placeholder of the screen the link leads to until the link is resolved,
     * and then the app opens there and this activity ends.
     */
    @Composable
    private fun DeeplinkViewModel.onCreateContent(activity: DeeplinkActivity) {
        // Both flows are collected, so a change in either one recomposes this screen.
        val launcherState by activity.launcherViewModel.launcherState.collectAsState()
        val deeplink by deeplinkState.collectAsState()
        // The launcher is registered during composition. The in-app update's result code is handed
        // to launcherViewModel.updateResponse.
        val updateLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activity.launcherViewModel.updateResponse(it.resultCode) }

        when (val state = launcherState) {
            LauncherState.Loading -> SplashAnimation(SPLASH_ANIMATION)
            is LauncherState.UpdateNeeded -> {
                // The splash stays drawn underneath the update UI.
                SplashAnimation(SPLASH_ANIMATION)
                // Keyed on state, so the update flow starts once for each UpdateNeeded value
                // rather than on every recomposition.
                LaunchedEffect(state) {
                    state.appUpdateManager.startUpdateFlowForResult(
                        state.appUpdateInfo,
                        updateLauncher,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                    )
                }
            }
            // Both states show the same screen, and exceptions from it are reported through
            // trackException.
            LauncherState.NotSupported, LauncherState.UpdateError ->
                UnsupportedVersionScreen(trackException = activity.launcherViewModel::trackException)
            // The skeleton appears at once. Navigation waits for DeeplinkState.Loaded, and any
            // other deeplink state leaves the skeleton on screen.
            LauncherState.Loaded -> {
                if (isPDP) activity.LoadingPDP() else activity.LoadingSRP()
                (deeplink as? DeeplinkState.Loaded)?.let { loaded ->
                    LaunchedEffect(loaded) {
                        // Keyed on loaded, so startApp runs once for each loaded value even if the
                        // screen recomposes.
                        activity.startApp(
                            showOnboarding = showOnboarding,
                            listingsItems = loaded.listingsItems,
                            listing = loaded.listing,
                            webUri = loaded.uri,
                            startFeature = activity.getFeatureFromDeepLink(loaded.section),
                        )
                        // Finishing removes this routing activity from the task once the app has
                        // been started.
                        activity.finish()
                    }
                }
            }
        }
    }

    // Only "SAVED_SEARCHES_DEEPLINK" is recognised. For example, a section of
    // "SAVED_SEARCHES_DEEPLINK" gives SAVED_SEARCHES, while null or any other string gives null.
    fun getFeatureFromDeepLink(deepLink: String?): StartFeature? = when (deepLink) {
        "SAVED_SEARCHES_DEEPLINK" -> StartFeature.SAVED_SEARCHES
        else -> null
    }

    @Composable
    fun LoadingSRP() {
        // Skeleton of the search results screen: a header bar on top, followed by the list
        // placeholder.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SRPHeaderLoading()
            SRPListLoading()
        }
    }

    @Composable
    private fun SRPHeaderLoading() {
        // A 74dp bar holds a 50dp search field centred vertically, leaving (74 - 50) / 2 = 12dp
        // above and below it.
        Box(
            modifier = Modifier
                .height(74.dp)
                .fillMaxWidth()
                .background(componentColor.navigationBarBackground),
            contentAlignment = Alignment.Center,
        ) {
            // The background and the border share the same 4dp rounded shape, so the outline
            // follows the filled area exactly.
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = componentColor.locationSearchBarOutline,
                        ),
                        shape = RoundedCornerShape(4.dp),
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                // A 112dp placeholder sits 12dp inside the field's start edge, where the field
                // text would be.
                LoadingBox(width = 112.dp, padding = PaddingValues(start = 12.dp))
            }
        }
    }

    @Composable
    fun LoadingPDP() {
        // Skeleton of the product page: an image block, a card of title and text lines, detail
        // rows, and a divider.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 275dp block uses the outline colour, the same colour onCreateThemeHandler gives
            // the status bar when isPDP is true, so the bar and the image area match.
            Box(modifier = Modifier
                .height(275.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.outline))

            // The card gets the surfaceContainer colour to set it apart from the surface page
            // behind it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainer),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Two 220 by 22dp lines stand in for the title block.
                LoadingBox(width = 220.dp, height = 22.dp, padding = PaddingValues(start = 24.dp, top = 24.dp))
                LoadingBox(width = 220.dp, height = 22.dp, padding = PaddingValues(start = 24.dp, top = 18.dp))
                // Lines without a width or height take LoadingBox's own defaults. The end padding
                // keeps them clear of the right edge.
                LoadingBox(padding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp))
                LoadingBox(padding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp))
                LoadingBox(padding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp))
                // Only the last card line has bottom padding, which closes the card with a 24dp
                // margin.
                LoadingBox(padding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp))
            }

            // The 42dp top gap separates the next section from the card.
            LoadingBox(width = 220.dp, height = 22.dp, padding = PaddingValues(start = 24.dp, top = 42.dp))
            LoadingBox(padding = PaddingValues(start = 24.dp, top = 18.dp, end = 24.dp))
            // The 82dp lines are short labels under each section's text.
            LoadingBox(width = 82.dp, padding = PaddingValues(start = 24.dp, top = 8.dp))
            LoadingBox(padding = PaddingValues(start = 24.dp, top = 42.dp, end = 24.dp))
            LoadingBox(padding = PaddingValues(start = 24.dp, top = 8.dp, end = 24.dp))
            // The 44dp bottom padding leaves room before the divider.
            LoadingBox(width = 82.dp, padding = PaddingValues(start = 24.dp, top = 8.dp, bottom = 44.dp))

            // The divider is inset by 24dp to line up with the content margin used above.
            RentDivider(modifier = Modifier.padding(horizontal = 24.dp))
        }
    }

    // The previews wrap each skeleton in AppTheme with its default arguments, because the
    // skeletons read theme colours.
    @Preview(showBackground = true)
    @Composable
    private fun LoadingSRPPreview() {
        AppTheme {
            LoadingSRP()
        }
    }

    @Preview(showBackground = true)
    @Composable
    private fun LoadingPDPPreview() {
        AppTheme {
            LoadingPDP()
        }
    }
}
