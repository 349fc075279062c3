package com.elvotec.base.di

import android.net.Uri
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.gallery.presentation.MediaGalleryViewModel
import com.elvotec.main.home.presentation.HomeAllViewModel
import com.elvotec.main.home.presentation.HomeFeedIdentifier
import com.elvotec.main.saved.presentation.EditSearchViewModel
import com.elvotec.pdp.presentation.InlineContactPropertyViewModel
import com.elvotec.pdp.presentation.PDPViewModel
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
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


    /** Every definition of the modules the app starts gets what it asks for. */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching {
                koin.get<Any>(definition.primaryType, definition.qualifier) { parametersFor(definition.primaryType) }
            }.exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: ${it.message}" }
        }
        assertEquals(emptyList<String>(), failures)
        assertTrue(koin.getAll<TrackingAdapter>().size > 1)
    }

    /** What a screen is opened with, for the ViewModels that take it; the others get an empty link and text. */
    private fun parametersFor(type: KClass<*>): ParametersHolder = when (type) {
        PDPViewModel::class, InlineContactPropertyViewModel::class, MediaGalleryViewModel::class ->
            parametersOf(Listing(id = "1"))
        EditSearchViewModel::class -> parametersOf(SavedSearch(id = 1, name = "Austin", location = Location(city = "Austin")))
        HomeAllViewModel::class -> parametersOf(HomeFeedIdentifier.entries.first())
        else -> parametersOf(Uri.EMPTY, "")
    }
}
