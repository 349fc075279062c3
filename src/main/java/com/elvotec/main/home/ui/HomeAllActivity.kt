/*
 * Shows the full list for one home feed section in a Compose screen. The section is passed in
 * through the launching Intent. Callers use start, which records a screen view and packs the
 * identifier as a Parcelable extra. The activity reads the identifier back lazily and hands it to
 * the Koin-built view model. On either system back or the screen's back button, it records a back
 * click and then finishes.
 */
package com.elvotec.main.home.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.main.home.presentation.HomeAllViewModel
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HomeAllActivity : ThemeSettingActivity() {
    /**
     * Null when the extra is missing or is not a HomeFeedIdentifier. Back tracking is then
     * skipped, but the view model still receives the null.
     */
    private val feedSectionIdentifier: HomeFeedIdentifier? by lazy {
        // From API 33 the typed overload is used. Older versions fall back to the deprecated
        // untyped call and a safe cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SECTION_IDENTIFIER", HomeFeedIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("SECTION_IDENTIFIER") as? HomeFeedIdentifier
        }
    }
    /**
     * The parameters are resolved when the view model is first created, so the identifier is read
     * at that point.
     */
    private val homeAllViewModel: HomeAllViewModel by viewModel {
        parametersOf(feedSectionIdentifier)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enabled from the start and tied to this activity's lifecycle, so it replaces the default
        // back handling; that is why finish is called explicitly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                feedSectionIdentifier?.also { feedSectionIdentifier ->
                    feedSectionIdentifier.getTrackingScreenName()?.also { screenName ->
                        homeAllViewModel.trackBackClick(screenName)
                    }
                }
                finish()
            }
        })

        setContent {
            AppTheme(getAppThemeState()) {
                HomeAllScreen(
                    homeAllViewModel = homeAllViewModel,
                    onBackClick = remember(this) {
                        {
                            feedSectionIdentifier?.also { feedSectionIdentifier ->
                                feedSectionIdentifier.getTrackingScreenName()
                                    ?.also { screenName ->
                                        homeAllViewModel.trackBackClick(screenName)
                                    }
                            }
                            finish()
                        }
                    }
                )
            }
        }
    }

    companion object : KoinComponent {
        private val tracker: TrackingUseCase by inject()

        @JvmStatic
        fun start(context: Context, feedSectionIdentifier: HomeFeedIdentifier) {
            context.startActivity(newIntent(context, feedSectionIdentifier))
        }

        @JvmStatic
        private fun newIntent(context: Context, feedSectionIdentifier: HomeFeedIdentifier): Intent {
            // The screen view is recorded while the Intent is built, before startActivity runs.
            tracker.trackScreenView(feedSectionIdentifier.getTrackingScreenName())

            return Intent(context, HomeAllActivity::class.java).apply {
                // The cast selects the Parcelable putExtra overload, matching how
                // feedSectionIdentifier reads the extra back.
                putExtra("SECTION_IDENTIFIER", feedSectionIdentifier as Parcelable)
            }
        }
    }
}
