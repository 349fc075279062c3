/*
 * Launches and hosts the write-a-review flow. The companion builds the launch intent with the
 * listing id and records a step-1 screen view. The activity later reads that id back and passes it
 * as the Koin parameter for its view model. onCreate makes system back finish the activity and
 * shows the composed navigation inside AppTheme.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.pdp.presentation.WriteAReviewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class WriteAReviewActivity : ComponentActivity() {

    companion object : KoinComponent {
        /**
         * Koin resolves the tracker on its first use, which happens when an intent is first built.
         */
        private val tracker: TrackingUseCase by inject()

        @JvmStatic
        fun start(context: Context, listingId: String) {
            context.startActivity(newIntent(context, listingId))
        }

        @JvmStatic
        fun newIntent(context: Context, listingId: String) =
            Intent(context, WriteAReviewActivity::class.java).apply {
                // The screen view is recorded every time an intent is built, including through
                // start. This happens even if the activity never actually opens.
                tracker.trackScreenView(TrackingScreenName.REVIEW_SUBMISSION_STEP_1)
                // This key must match the one read back in listingId.
                putExtra("LISTING_ID", listingId)
            }
    }

    /**
     * The id is read lazily, so it is only read when the view model is created. It is null if the
     * extra is missing.
     */
    private val listingId by lazy { intent.getStringExtra("LISTING_ID") }

    internal val viewModel: WriteAReviewViewModel by viewModel { parametersOf(listingId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each back press closes the whole activity instead of stepping back through the
        // navigation destinations. The callback is removed when this activity's lifecycle is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        setContent {
            AppTheme {
                WriteAReviewNavigation(
                    viewModel = viewModel,
                    navController = rememberNavController(),
                    onFinish = ::finish,
                )
            }
        }
    }
}
