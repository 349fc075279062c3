/*
 * Declares in Koin the property details page's ViewModels and the private shared preferences file
 * that holds section expansion, under the pdpSectionExpansionSaver qualifier. Each ViewModel takes
 * its first arguments from the parameters passed when it is requested and the rest from the graph.
 * Callers must therefore pass parameters in the positions these definitions read.
 */
package com.elvotec.pdp.di

import android.content.Context
import com.elvotec.base.di.pdpSectionExpansionSaver
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import com.elvotec.pdp.presentation.PDPViewModel
import com.elvotec.pdp.presentation.TCRCalculatorViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The property details page and the media gallery: their view models and the preferences that
 * keep which sections are expanded.
 */
val pdpModule = module {
    // One instance for the whole app, created from the application context on its first request.
    single(pdpSectionExpansionSaver) {
        androidContext().getSharedPreferences("pdp_section_expansion", Context.MODE_PRIVATE)
    }

    // The listing may be missing from the intent; the page then shows nothing.
    viewModel { params ->
        PDPViewModel(
            params.values.firstOrNull() as? Listing,
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    // The listing at position 0 is read with params.get(0) and has no fallback. The originating
    // screen at 1 and the initial message at 2 become null when absent or of another type.
    viewModel { params ->
        InlineContactPropertyViewModel(
            listing = params.get(0),
            originatingScreen = params.values.getOrNull(1) as? TrackingScreenName,
            leadsUseCase = get(),
            validator = get(),
            userUseCase = get(),
            trackingUseCase = get(),
            configuration = get(),
            advertisementStore = get(),
            persistenceUseCase = get(),
            initialMessage = params.values.getOrNull(2) as? String,
            legalUrls = get(),
        )
    }
    viewModel { params -> MediaGalleryViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { params -> TCRCalculatorViewModel(params.get(), get(), get()) }
}
