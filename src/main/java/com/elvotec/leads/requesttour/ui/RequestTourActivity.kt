/*
 * Starts the first tour request flow and builds its view model from the launching intent. start
 * records the first screen's view and then launches the activity with the common lead flow extras.
 * The lazy view model reads those extras back and also gets the activity's request message builder
 * wrapped in LeadsActions. onCreate gives the view model to the Compose navigation, which ends the
 * activity or opens search results through its two callbacks.
 */
package com.elvotec.leads.requesttour.ui

import android.content.Context
import android.os.Bundle
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.leads.base.ui.EXTRA_KEY_BREADCRUMB
import com.elvotec.leads.base.ui.EXTRA_KEY_LISTING
import com.elvotec.leads.base.ui.EXTRA_KEY_ORIGINATING_SCREEN
import com.elvotec.leads.base.ui.LeadsActions
import com.elvotec.leads.base.ui.TourBaseActivity
import com.elvotec.leads.base.ui.leadFlowExtra
import com.elvotec.leads.base.ui.setLeadFlowContent
import com.elvotec.leads.base.ui.leadFlowIntent
import com.elvotec.leads.base.ui.openSearchResults
import com.elvotec.leads.requesttour.presentation.RequestTourViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Hosts the first version of the tour request (days and times, contact details, questions, then
 * the one-click lead step), used while remote config does not ask for the second version.
 */
class RequestTourActivity : TourBaseActivity() {

    /**
     * Koin parameters are positional, so the order here must match the order the view model's
     * definition reads them: listing, originating screen, actions and then breadcrumb. This order
     * differs from the e-mail flow's.
     */
    internal val requestTourViewModel: RequestTourViewModel by viewModel {
        parametersOf(
            leadFlowExtra(EXTRA_KEY_LISTING, Listing::class.java),
            leadFlowExtra(EXTRA_KEY_ORIGINATING_SCREEN, TrackingScreenName::class.java),
            LeadsActions(::getRequestTourMessage),
            leadFlowExtra(EXTRA_KEY_BREADCRUMB, TrackingBreadcrumb::class.java),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to the view model happens inside this content lambda.
        setLeadFlowContent { navHostController ->
            RequestTourNavigation(
                viewModel = requestTourViewModel,
                navController = navHostController,
                onFinish = ::finish,
                navigateToSrp = ::openSearchResults,
            )
        }
    }

    companion object : KoinComponent {
        /**
         * Resolved from Koin lazily, at the first call of start.
         */
        private val tracker: TrackingUseCase by inject()

        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            showIncomeRestricted: Boolean,
            originatingScreen: TrackingScreenName,
            breadcrumb: TrackingBreadcrumb,
        ) {
            // The first screen's view is tracked as the flow starts: the income check or the days.
            tracker.trackScreenView(
                if (showIncomeRestricted) TrackingScreenName.INCOME_QUALIFICATION else TrackingScreenName.REQUEST_TOUR_STEP_1,
            )
            // Sends only the common extras. Unlike the e-mail flow, it carries no floor plan or
            // unit.
            context.startActivity(leadFlowIntent(context, RequestTourActivity::class.java, listing, originatingScreen, breadcrumb))
        }
    }
}
