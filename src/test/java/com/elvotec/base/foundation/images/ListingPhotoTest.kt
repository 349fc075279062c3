/*
 * Robolectric tests, with native graphics so bitmaps really decode, that run an ImageRequest
 * through the ImageLoader bound in Koin. The stub GraphQL server starts once for the class and
 * stops after it. load blocks on execute, so each test checks the result directly. A photo id must
 * give a SuccessResult, and a null photo must give an ErrorResult.
 */
package com.elvotec.base.foundation.images

import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.elvotec.domain.model.Photo
import com.elvotec.launcher.StubGraphQL
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A listing's photo loads through the app's image loader from the photo server the `image.url` setting names. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListingPhotoTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubGraphQL.start()
        @AfterClass @JvmStatic fun stopServer() = StubGraphQL.stop()
    }

    private fun load(photo: Photo?) = runBlocking {
        val loader: ImageLoader = GlobalContext.get().get()
        loader.execute(ImageRequest.Builder(ApplicationProvider.getApplicationContext()).data(ListingPhoto(photo)).build())
    }

    @Test
    fun aListingPhotoLoadsFromThePhotoServer() {
        val result = load(Photo("p-100001-1"))
        // The failure message carries the error's throwable, so a failed load shows its cause.
        assertTrue("$result ${(result as? ErrorResult)?.throwable}", result is SuccessResult)
    }

    @Test
    fun noPhotoLoadsNothing() {
        assertTrue(load(null) is ErrorResult)
    }
}
