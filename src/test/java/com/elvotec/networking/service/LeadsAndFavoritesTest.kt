/*
 * Tests favorites and leads through domain use cases built by hand over the app's ZutronClient and
 * storage, taken from StubbedNetwork, against the stub server started for the class. Saving a
 * favorite is checked on the device and on the server. The server side is checked by clearing the
 * stored user and loading it again. A lead submission is checked to return the listing's similar
 * listings.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.LeadType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.TourDevice
import com.elvotec.domain.model.TourSource
import com.elvotec.domain.usecase.FavoritesUseCase
import com.elvotec.domain.usecase.LeadsUseCase
import com.elvotec.networking.StubbedNetwork
import kotlinx.coroutines.runBlocking
import com.elvotec.launcher.StubGraphQL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeadsAndFavoritesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    private val network = StubbedNetwork()
    private val listings = network.listings

    @After
    fun tearDown() = network.close()

    @Test
    fun aFavoriteIsSavedOnTheServerAndOnTheDevice() = runBlocking {
        // The save needs a zid, so a guest user is stored first.
        network.userUseCase.getGuestUser() // as the app's start does
        val favorites = FavoritesUseCase(FavoritesServiceImpl(network.client), network.storage)
        // The listing is not a favorite yet, so the toggle saves it and returns its id.
        assertEquals(Success("100001"), favorites.toggleSavedListingState(Listing(id = "100001")))
        assertTrue(favorites.isFavorite("100001"))
        val user = network.userUseCase.user.value!!
        // With the stored user cleared, the saved id can only come from the server. Loading the
        // user stores it again under the same zid.
        network.storage.user.value = null
        assertEquals(listOf("100001"), network.userUseCase.loadUser()?.savedListingsIds)
        assertEquals(user.zid, network.storage.user.value?.zid)
    }

    @Test
    fun aLeadIsSentAndSimilarListingsComeBack() = runBlocking {
        // The use case gets the listings service, storage and configuration as well as the leads
        // service.
        val leads = LeadsUseCase(LeadsServiceImpl(network.client, network.storage), listings, network.storage, network.configuration)
        val form = LeadForm(
            listingId = "100001",
            email = "sam@example.com",
            fullName = "Sam Park",
            message = "Is it still available?",
            leadType = LeadType.ACTIVE_USERS,
            tourSource = TourSource.APARTMENT_GUIDE,
            tourDevice = TourDevice.PHONE,
        )
        // The Success value is the list of similar listings. Its ids are the same two the details
        // query lists as similar.
        val similar = (leads.leadSubmission(form) as Success).value
        assertEquals(listOf("100002", "100003"), similar.map { it.id })
    }
}
