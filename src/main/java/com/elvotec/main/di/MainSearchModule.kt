/*
 * Registers the main screen's ViewModels and four listing impression trackers with Koin. Each
 * tracker is a separate single of the same type, told apart only by its qualifier, so each
 * screen's ViewModel has its own tracker instance. SRPViewModel, EditSearchViewModel and
 * HomeAllViewModel also read arguments that the caller passes as parameters. The other ViewModels
 * are built only from the graph.
 */
package com.elvotec.main.di

import com.elvotec.base.di.ImpressionTrackerQualifiers
import com.elvotec.base.foundation.viewmodel.interfaces.ListingImpressionTracker
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.model.StartFeature
import com.elvotec.location.presentation.LocationViewModel
import com.elvotec.main.home.presentation.HomeAllViewModel
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import com.elvotec.main.home.presentation.HomeFeedViewModel
import com.elvotec.main.presentation.MainViewModel
import com.elvotec.main.saved.presentation.EditSearchViewModel
import com.elvotec.main.saved.presentation.SavedViewModel
import com.elvotec.main.srp.presentation.FiltersViewModel
import com.elvotec.main.srp.presentation.SRPViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The main screen's ViewModels (search results, filters, location search, saved, home feed) and
 * the impression trackers of its screens.
 */
val mainSearchModule = module {
    // All four trackers have the same type, so a consumer must ask for its tracker by qualifier to
    // get the right instance.
    single(ImpressionTrackerQualifiers.srpImpressionTracker) { ListingImpressionTracker(get()) }
    single(ImpressionTrackerQualifiers.savedImpressionTracker) { ListingImpressionTracker(get()) }
    single(ImpressionTrackerQualifiers.homeImpressionTracker) { ListingImpressionTracker(get()) }
    single(ImpressionTrackerQualifiers.homeAllImpressionTracker) { ListingImpressionTracker(get()) }

    // viewModelOf resolves every constructor parameter from the graph, so these three ViewModels
    // cannot take arguments from the caller.
    viewModelOf(::MainViewModel)
    viewModelOf(::LocationViewModel)
    viewModelOf(::FiltersViewModel)
    // Both parameters are optional. startFeature is null when no StartFeature was passed.
    // listingsItems is used only if the first parameter value is a ListingsItems, and is otherwise
    // ListingsItems.empty. A caller that passes only a StartFeature therefore gets empty listings,
    // because its first value is the StartFeature.
    viewModel { params ->
        SRPViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            itemImpressionTracker = get(ImpressionTrackerQualifiers.srpImpressionTracker),
            startFeature = params.getOrNull<StartFeature>(),
            listingsItems = params.values.firstOrNull() as? ListingsItems ?: ListingsItems.empty,
        )
    }
    viewModel {
        SavedViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            itemImpressionTracker = get<ListingImpressionTracker>(ImpressionTrackerQualifiers.savedImpressionTracker),
        )
    }
    // The SavedSearch is required: params.get fails when the caller passes none, unlike the
    // optional lookups used for the search results.
    viewModel { params -> EditSearchViewModel(params.get<SavedSearch>(), get(), get(), get(), get()) }
    viewModel {
        HomeFeedViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(),
            itemImpressionTracker = get(ImpressionTrackerQualifiers.homeImpressionTracker),
        )
    }
    // The HomeFeedIdentifier is required and chooses which section this ViewModel loads.
    viewModel { params ->
        HomeAllViewModel(
            params.get<HomeFeedIdentifier>(), get(), get(), get(), get(), get(), get(), get(), get(),
            itemImpressionTracker = get(ImpressionTrackerQualifiers.homeAllImpressionTracker),
        )
    }
}
