/*
 * Opens the e-mail lead flow for one listing and builds its view model from the launching intent.
 * start records the first screen's view and then launches the activity with the listing, the
 * tracking context and an optional floor plan or unit as extras. The view model's initializer
 * reads those extras back, picks the first message and hands everything to Koin. onCreate then
 * gives the view model to the Compose navigation, which closes the activity or opens search
 * results through its two callbacks.
 */
package com.elvotec.leads.email.ui

import android.content.Context
import android.os.Bundle
import com.elvotec.R
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.leads.base.ui.EXTRA_KEY_BREADCRUMB
import com.elvotec.leads.base.ui.EXTRA_KEY_LISTING
import com.elvotec.leads.base.ui.EXTRA_KEY_ORIGINATING_SCREEN
import com.elvotec.leads.base.ui.leadFlowExtra
import com.elvotec.leads.base.ui.setLeadFlowContent
import com.elvotec.leads.base.ui.leadFlowIntent
import com.elvotec.leads.base.ui.openSearchResults
import com.elvotec.leads.email.presentation.ContactPropertyViewModel
import com.elvotec.leads.ocl.ui.getLeadMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Hosts the e-mail lead flow (income check, form, one-click lead to similar listings) for one
 * listing. A lead started from a floor plan or a unit says so in its first message.
 */
class ContactPropertyActivity : ThemeSettingActivity() {

    /**
     * Koin's viewModel delegate runs this block only when no view model is kept for the activity
     * yet, so after a rotation the extras are not read again and the message is not rebuilt.
     */
    internal val contactPropertyViewModel: ContactPropertyViewModel by viewModel {
        val listing = leadFlowExtra(EXTRA_KEY_LISTING, Listing::class.java)
        // The unit wins over the floor plan: if start got both, both extras read back non-null and
        // the unit message is used. With neither, the message comes from the listing, and it is
        // null when the listing extra is missing.
        val initialMessage = when {
            leadFlowExtra(EXTRA_KEY_FLOOR_PLAN_UNIT, FloorPlanUnit::class.java) != null -> getString(R.string.leads_email_message_unit)
            leadFlowExtra(EXTRA_KEY_FLOOR_PLAN, FloorPlan::class.java) != null -> getString(R.string.leads_email_message_floor_plan)
            else -> listing?.let { getLeadMessage(it, this) }
        }
        // Koin parameters are positional, so listing, originating screen, breadcrumb and message
        // must stay in the order the view model's definition reads them.
        parametersOf(
            listing,
            leadFlowExtra(EXTRA_KEY_ORIGINATING_SCREEN, TrackingScreenName::class.java),
            leadFlowExtra(EXTRA_KEY_BREADCRUMB, TrackingBreadcrumb::class.java),
            initialMessage,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is first touched inside this content lambda, so its initializer above
        // runs here. ::finish and ::openSearchResults are bound to this activity instance.
        setLeadFlowContent { navHostController ->
            ContactPropertyNavigation(
                viewModel = contactPropertyViewModel,
                navController = navHostController,
                onFinish = ::finish,
                navigateToSrp = ::openSearchResults,
            )
        }
    }

    companion object : KoinComponent {
        private const val EXTRA_KEY_FLOOR_PLAN = "FLOOR_PLAN"
        private const val EXTRA_KEY_FLOOR_PLAN_UNIT = "FLOOR_PLAN_UNIT"

        /**
         * Resolved from Koin lazily, on the first call of start.
         */
        private val tracker: TrackingUseCase by inject()

        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            showIncomeRestricted: Boolean,
            originatingScreen: TrackingScreenName,
            breadcrumb: TrackingBreadcrumb,
            floorPlan: FloorPlan? = null,
            floorPlanUnit: FloorPlanUnit? = null,
        ) {
            // As for the tour flows, the first screen's view is tracked when the flow is started.
            tracker.trackScreenView(
                if (showIncomeRestricted) TrackingScreenName.INCOME_QUALIFICATION else TrackingScreenName.CONTACT_STEP_1,
            )
            // The floor plan and the unit go under keys private to this class, on top of the
            // common extras from leadFlowIntent; the initializer above reads them back under the
            // same keys.
            context.startActivity(
                leadFlowIntent(context, ContactPropertyActivity::class.java, listing, originatingScreen, breadcrumb)
                    .putExtra(EXTRA_KEY_FLOOR_PLAN, floorPlan)
                    .putExtra(EXTRA_KEY_FLOOR_PLAN_UNIT, floorPlanUnit),
            )
        }
    }
}
