/*
 * Registers the lead, tour and review view models with Koin. p[i] reads the i-th parameter the
 * caller supplies, and get() resolves the rest from the graph. Supplying fewer values, or a value
 * of the wrong type at a position, fails when the view model is created.
 */
package com.elvotec.leads.di

import com.elvotec.base.di.ImpressionTrackerQualifiers
import com.elvotec.base.foundation.viewmodel.interfaces.ItemImpressionTracker
import com.elvotec.base.foundation.viewmodel.interfaces.ListingImpressionTracker
import com.elvotec.leads.email.presentation.ContactPropertyViewModel
import com.elvotec.leads.ocl.presentation.OneClickLeadViewModel
import com.elvotec.leads.requesttour.presentation.RequestTourViewModel
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ViewModel
import com.elvotec.leads.scheduletour.presentation.ScheduleTourViewModel
import com.elvotec.pdp.presentation.ReviewsViewModel
import com.elvotec.pdp.presentation.WriteAReviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Leads, tours and reviews: their view models (each given what its screen's intent carries, in the
 * order the screen hands it over) and the one-click lead step's impression tracker.
 */
val leadsModule = module {
    // A single tracker under its own qualifier, so the one-click lead view model gets this
    // instance and not any other ItemImpressionTracker.
    single<ItemImpressionTracker>(ImpressionTrackerQualifiers.oclImpressionTracker) { ListingImpressionTracker(get()) }

    viewModel { p ->
        ContactPropertyViewModel(p[0], p[1], get(), get(), get(), get(), get(), get(), get(), p[2], p[3], get())
    }
    // Six caller parameters, then the qualified tracker; a plain get() in that slot would not
    // select it.
    viewModel { p ->
        OneClickLeadViewModel(
            p[0], p[1], p[2], p[3], p[4], p[5], get(), get(), get(), get(), get(), get(), get(), get(),
            get(ImpressionTrackerQualifiers.oclImpressionTracker), get(),
        )
    }
    viewModel { p -> RequestTourViewModel(p[0], p[1], get(), get(), get(), p[2], get(), get(), get(), get(), p[3], get()) }
    viewModel { p -> RequestTourV2ViewModel(p[0], p[1], get(), get(), get(), p[2], get(), get(), get(), get(), p[3], get()) }
    // Two caller parameters; the two review view models below take one each.
    viewModel { p -> ScheduleTourViewModel(p[0], get(), get(), get(), get(), p[1]) }
    viewModel { p -> ReviewsViewModel(p[0], get(), get()) }
    viewModel { p -> WriteAReviewViewModel(p[0], get(), get(), get(), get()) }
}
