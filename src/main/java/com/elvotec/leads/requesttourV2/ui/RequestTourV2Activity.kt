/*
 * Hosts the Compose request-tour flow for one listing. Callers use start, which logs a screen view
 * chosen by showIncomeRestricted and packs the listing, originating screen and breadcrumb into the
 * intent. onCreate later reads those extras lazily and hands them, with a LeadsActions built from
 * getRequestTourMessage, to the Koin view model. The composed navigation gets that view model plus
 * callbacks to finish the activity or open search results.
 */
package com.elvotec.leads.requesttourV2.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.datadog.android.compose.NavigationViewTrackingEffect
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.leads.base.ui.LeadsActions
import com.elvotec.leads.base.ui.TourBaseActivity
import com.elvotec.leads.base.ui.openSearchResults
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class RequestTourV2Activity : TourBaseActivity() {
    /**
     * Read on first access. API 33 and above use the typed getParcelableExtra. Older versions cast
     * the untyped result, giving null if the extra is missing or of another type.
     */
    private val listing: Listing? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_KEY_LISTING, Listing::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_KEY_LISTING) as? Listing
        }
    }

    /**
     * Uses the same version split as listing. It is null when absent or of another type.
     */
    private val originatingScreen: TrackingScreenName? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_KEY_ORIGINATING_SCREEN, TrackingScreenName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_KEY_ORIGINATING_SCREEN) as? TrackingScreenName
        }
    }

    private val breadcrumb: TrackingBreadcrumb? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_KEY_BREADCRUMB, TrackingBreadcrumb::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_KEY_BREADCRUMB) as? TrackingBreadcrumb
        }
    }

    /**
     * Koin passes these four values in this order to the view model's definition. The lazy extras
     * are first read when the view model is created, not when the activity is constructed.
     */
    internal val requestTourViewModel: RequestTourV2ViewModel by viewModel {
        parametersOf(listing, originatingScreen, LeadsActions(::getRequestTourMessage), breadcrumb)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is bound to this activity's lifecycle, so it is dropped when the activity
        // is destroyed. When it handles a back press, the activity closes.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )

        setContent {
            // The one-click lead step's koinInject resolves in the running Koin.
            KoinContext {
            AppTheme(appTheme = getAppThemeState()) {
                val navHostController = rememberNavController()
                // Reports this controller's destination changes as Datadog views, so it must
                // observe the same controller passed to the navigation.
                NavigationViewTrackingEffect(navController = navHostController)
                RequestTourV2Navigation(
                    viewModel = requestTourViewModel,
                    navController = navHostController,
                    onFinish = { finish() },
                    navigateToSrp = ::navigateToSrp,
                )
            }
            }
        }
    }

    internal fun navigateToSrp() {
        openSearchResults()
    }

    companion object : KoinComponent {
        private const val EXTRA_KEY_LISTING = "LISTING"
        private const val EXTRA_KEY_ORIGINATING_SCREEN = "ORIGINATING_SCREEN"
        private const val EXTRA_KEY_BREADCRUMB = "BREADCRUMB"

        /**
         * Resolved from the global Koin on first use inside newIntent, so Koin must already be
         * started before start is called.
         */
        private val tracker: TrackingUseCase by inject()

        /**
         * Every argument is non-null here, while the activity side still treats each extra as
         * nullable.
         */
        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            showIncomeRestricted: Boolean,
            originatingScreen: TrackingScreenName,
            breadcrumb: TrackingBreadcrumb,
        ) {
            context.startActivity(
                newIntent(context, listing, showIncomeRestricted, originatingScreen, breadcrumb),
            )
        }

        @JvmStatic
        private fun newIntent(
            context: Context,
            listing: Listing,
            showIncomeRestricted: Boolean,
            originatingScreen: Parcelable,
            breadcrumb: Parcelable,
        ): Intent {
            // The screen view is logged while building the intent, before the activity starts. For
            // example, showIncomeRestricted = true logs INCOME_QUALIFICATION. The flag is never
            // put into the intent, so it only changes tracking.
            tracker.trackScreenView(
                if (showIncomeRestricted) {
                    TrackingScreenName.INCOME_QUALIFICATION
                } else {
                    TrackingScreenName.REQUEST_TOUR_V2
                },
            )
            return Intent(context, RequestTourV2Activity::class.java).apply {
                putExtra(EXTRA_KEY_LISTING, listing)
                putExtra(EXTRA_KEY_ORIGINATING_SCREEN, originatingScreen)
                putExtra(EXTRA_KEY_BREADCRUMB, breadcrumb)
            }
        }
    }
}
