package com.elvotec.main.presentation

import androidx.activity.ComponentActivity
import com.elvotec.BuildConfig
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AppReviewStorage
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * E41: engagement tracked by the app's tracking service makes the review tracker ask for a review;
 * the main screen's view model then prompts through Play's review library and remembers the
 * version it prompted for.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewPromptTest {
    private val koin = GlobalContext.get()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        error("condition not met")
    }

    @Test
    fun aFavoriteAfterASearchAsksForAReviewOncePerVersion() {
        val store = koin.get<AppReviewStorage>()
        val viewModel = MainViewModel(store, koin.get(), koin.get(), koin.get(), koin.get())
        val tracking = koin.get<TrackingUseCase>()

        val stateMachine = koin.get<AppReviewStateMachine>()

        tracking.trackScreenView(TrackingScreenName.SRP_LIST)
        waitUntil { stateMachine.state == AppReviewStateMachine.State.WAITING }
        tracking.trackEvent(TrackingEvent.FAVORITE)
        waitUntil { viewModel.promptForAppReviewNeeded.value }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel.promptForAppReview(activity)
        waitUntil { runBlocking { store.promptedVersion.first() } == BuildConfig.VERSION_NAME }
        assertFalse(viewModel.promptForAppReviewNeeded.value)
        assertEquals(BuildConfig.VERSION_NAME, runBlocking { store.promptedVersion.first() })
    }
}
