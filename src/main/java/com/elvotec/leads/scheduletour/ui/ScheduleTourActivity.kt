/*
 * Builds the tour booking view model from the launching intent and the legal texts, then shows the
 * booking navigation. The listing comes from the intent made by newIntent. The disclaimer pairs
 * the legal policy text with the terms and privacy links, and each link is keyed by its own words.
 */
package com.elvotec.leads.scheduletour.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elvotec.R
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.base.ui.EXTRA_KEY_LISTING
import com.elvotec.leads.base.ui.leadFlowExtra
import com.elvotec.leads.base.ui.setLeadFlowContent
import com.elvotec.leads.scheduletour.presentation.Disclaimer
import com.elvotec.leads.scheduletour.presentation.DisclaimerLink
import com.elvotec.leads.scheduletour.presentation.ScheduleTourViewModel
import com.elvotec.main.legal.LegalUrlsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The host of the tour booking flow (type, time, contact details, booked) for one listing. No
 * screen of the app offers tour booking yet, so the flow runs from this entry of the manifest.
 */
class ScheduleTourActivity : ThemeSettingActivity() {
    private val legalUrls: LegalUrlsUseCase by inject()

    /**
     * This block runs only when Koin's delegate creates a new view model, so the legal URLs are
     * fetched once per kept view model.
     */
    internal val scheduleTourViewModel: ScheduleTourViewModel by viewModel {
        // runBlocking holds the calling thread until the legal URLs flow gives its first value. A
        // null value leaves both links without an href.
        val urls = runBlocking { legalUrls().first() }
        val terms = getString(R.string.terms_of_service)
        val privacy = getString(R.string.privacy_policy)
        // The listing and the disclaimer go to Koin in this order, which the view model
        // definition's parameter order must match.
        parametersOf(
            leadFlowExtra(EXTRA_KEY_LISTING, Listing::class.java),
            Disclaimer(
                getString(R.string.leads_email_legal_policy),
                mapOf(terms to DisclaimerLink(terms, urls?.termsOfUse), privacy to DisclaimerLink(privacy, urls?.privacyPolicy)),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh start: after a recreation savedInstanceState is non-null, so the
        // first step's view is not tracked again.
        if (savedInstanceState == null) scheduleTourViewModel.trackScreenView(TrackingScreenName.SCHEDULE_TOUR_STEP_1)
        setLeadFlowContent { navHostController ->
            ScheduleTourNavigation(scheduleTourViewModel, navHostController, ::finish)
        }
    }

    companion object {
        /**
         * Puts only the listing extra. The caller has to start the returned intent itself.
         */
        @JvmStatic
        fun newIntent(context: Context, listing: Listing): Intent =
            Intent(context, ScheduleTourActivity::class.java).putExtra(EXTRA_KEY_LISTING, listing)
    }
}
