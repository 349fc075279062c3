package com.elvotec.base.di

import android.net.Uri
import com.elvotec.domain.service.TrackingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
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
                // ViewModels that take what their screen was opened with get an empty link or text.
                koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(Uri.EMPTY, "") }
            }.exceptionOrNull()?.let { "${definition.primaryType.qualifiedName}: ${it.message}" }
        }
        assertEquals(emptyList<String>(), failures)
        assertTrue(koin.getAll<TrackingAdapter>().size > 1)
    }
}
