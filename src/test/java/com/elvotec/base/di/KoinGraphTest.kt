/*
 * A Robolectric test that asks the Koin graph the app's Application started for one instance of
 * every registered definition. It reads definitions from Koin's internal instance registry,
 * removes duplicates, and resolves each one by its primary type and qualifier. The parameters for
 * each come from parametersFor. Any exception becomes a line naming the type and the message, and
 * the test expects no such lines. ViewModels that need screen arguments get sample values; all
 * other definitions receive an empty Uri and an empty string.
 */
package com.elvotec.base.di

import android.net.Uri
import com.elvotec.base.foundation.runMainLooperAfter
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.LeadType
import com.elvotec.domain.model.TourDevice
import com.elvotec.domain.model.TourSource
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.base.ui.LeadsActions
import com.elvotec.leads.email.presentation.ContactPropertyViewModel
import com.elvotec.leads.ocl.presentation.OCLLeadType
import com.elvotec.leads.ocl.presentation.OneClickLeadViewModel
import com.elvotec.leads.requesttour.presentation.RequestTourViewModel
import com.elvotec.leads.requesttourV2.presentation.RequestTourV2ViewModel
import com.elvotec.leads.scheduletour.presentation.Disclaimer
import com.elvotec.leads.scheduletour.presentation.ScheduleTourViewModel
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.main.home.presentation.HomeAllViewModel
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import com.elvotec.main.saved.presentation.EditSearchViewModel
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import com.elvotec.pdp.presentation.PDPViewModel
import com.elvotec.pdp.presentation.ReviewsViewModel
import com.elvotec.pdp.presentation.WriteAReviewViewModel
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    /** The ViewModels made here write Compose state as they start. */
    @get:Rule
    val afterTest = runMainLooperAfter()

    /** Every definition of the modules the app starts gets what it asks for. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // Several registry entries can share one bean definition, so distinct tries each
        // definition only once. mapNotNull then drops the definitions that resolved without error.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching {
                // Wrapping the lookup in runCatching keeps one failing definition from stopping
                // the others from being tried.
                koin.get<Any>(definition.primaryType, definition.qualifier) { parametersFor(definition.primaryType) }
            }.exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: ${it.message}" }
        }
        // Comparing against an empty list prints every failure at once, instead of stopping at the
        // first one.
        assertEquals(emptyList<String>(), failures)
        // Checks that at least two definitions bind TrackingAdapter, since getAll collects every
        // such binding across the graph.
        assertTrue(koin.getAll<TrackingAdapter>().size > 1)
    }

    /** What a screen is opened with, for the ViewModels that take it; the others get an empty link and text. */
    private fun parametersFor(type: KClass<*>): ParametersHolder = when (type) {
        // These three take only a listing, and a listing with id 1 is enough to build one.
        PDPViewModel::class, InlineContactPropertyViewModel::class, MediaGalleryViewModel::class ->
            parametersOf(Listing(id = "1"))
        EditSearchViewModel::class -> parametersOf(SavedSearch(id = 1, name = "Austin", location = Location(city = "Austin")))
        // first() picks the enum's first declared constant, which is a valid value whatever the
        // enum holds. The same choice is used below for screen names, breadcrumbs, lead types and
        // tour sources.
        HomeAllViewModel::class -> parametersOf(HomeFeedIdentifier.entries.first())
        // Leads, tours and reviews: what their activities and the one-click lead step hand over.
        ContactPropertyViewModel::class -> parametersOf(Listing(id = "1"), TrackingScreenName.entries.first(), TrackingBreadcrumb.entries.first(), null)
        // Both tour ViewModels are built from the same four values.
        RequestTourViewModel::class, RequestTourV2ViewModel::class ->
            parametersOf(Listing(id = "1"), TrackingScreenName.entries.first(), LeadsActions(), TrackingBreadcrumb.entries.first())
        OneClickLeadViewModel::class -> parametersOf(
            Listing(id = "1"), emptyList<Listing>(), LeadForm("1", "", message = "", leadType = LeadType.entries.first(), tourSource = TourSource.entries.first(), tourDevice = TourDevice.PHONE), TrackingScreenName.entries.first(),
            OCLLeadType.EMAIL, TrackingBreadcrumb.entries.first(),
        )
        // A disclaimer with empty text and an empty map is enough to construct the ViewModel.
        ScheduleTourViewModel::class -> parametersOf(Listing(id = "1"), Disclaimer("", emptyMap()))
        // The review ViewModels take a plain id string.
        ReviewsViewModel::class, WriteAReviewViewModel::class -> parametersOf("1")
        else -> parametersOf(Uri.EMPTY, "")
    }
}
