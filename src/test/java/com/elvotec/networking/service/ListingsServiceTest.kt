/*
 * Tests ListingsService and ListingsUseCase against the stub server started for the class. A
 * search is driven only by the location, filters and sort kept in storage, and returns listings
 * with map polygons and a zoom box. Listing details, fees and a missing listing are checked as
 * domain values. A viewed listing sent through ZutronActivityServiceImpl is checked to come back
 * as recently viewed. The use case is built over the app's own service and storage and the system
 * clock.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.LocationSearchType
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.ListingsUseCase
import com.elvotec.networking.StubbedNetwork
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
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
class ListingsServiceTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    private val network = StubbedNetwork()
    private val service = network.listings
    /**
     * The real system clock is used; none of these checks depend on the time.
     */
    private val useCase = ListingsUseCase(service, network.storage, Clock.System)

    @After
    fun tearDown() = network.close()

    @Test
    fun theStoredSearchComesBackAsListingsWithTheirMap() = runBlocking {
        // performListingSearch takes no arguments, so location, filters and sort must be stored
        // before it runs.
        network.storage.storeLocation(Location(city = "Austin", state = "TX", locationSlug = "austin-tx", type = LocationSearchType.CITY))
        network.storage.storeFilters(Filters(bedrooms = Beds.TWO_BEDROOM))
        network.storage.storeSort(Sort.PRICE_LOW_TO_HIGH)

        val items = (useCase.performListingSearch() as Success).value
        // The raw query filtered to TWO_BEDROOM alone returns two listings; this search returns
        // three, adding the listing priced at 2500.
        assertEquals(3, items.total) // two bedrooms or more
        assertEquals(listOf("100002", "100003", "100001"), items.listings.map { it.id })
        // Prices rise from 2300 to 2600 because the stored sort is lowest price first.
        assertEquals(listOf(2300, 2500, 2600), items.listings.map { it.price })
        assertTrue(items.mapConfig.mapPolygons!!.isNotEmpty())
        // The zoom box's southwest longitude matches the first bbox value of the city's shape.
        assertEquals(-97.8, items.mapConfig.getZoomTo()!!.southwest.longitude, 0.0)
        // The search marks the stored location as updated.
        assertEquals(true, network.storage.location.value?.isUpdated)
    }

    @Test
    fun aListingsDetailsFloorPlansAndFees() = runBlocking {
        val detail = (service.getListingDetail("100001").first() as Success).value
        // Floor plans are keyed by bed count, the same counts 0, 1 and 2 the raw details fragment
        // lists.
        assertEquals(listOf(0, 1, 2), detail.floorPlans!!.keys.toList())
        assertEquals(listOf("100002", "100003"), detail.similar.map { it.id })

        val fees = (useCase.getListingsFees("100001") as Success).value
        val moveIn = fees.estimatedCostsAndFees.fees!!.moveIn
        assertEquals(listOf("Application fee", "Security deposit"), moveIn.requiredFees!!.map { it.name })

        // Where the raw query returns a null listing, the service turns it into a
        // LISTING_NOT_FOUND failure.
        val missing = service.getListingById("nope") as Failure
        assertEquals(GenericError.LISTING_NOT_FOUND, missing.reason.error)
    }

    @Test
    fun aViewedListingComesBackAsRecentlyViewed() = runBlocking {
        // Sending a viewed listing needs a zid, so a guest user is stored first.
        network.userUseCase.getGuestUser()
        assertEquals(Success(true), ZutronActivityServiceImpl(network.client).sendViewed("100003"))
        val viewed = (useCase.getRecentlyViewedListings() as Success).value
        // Only the listing sent as viewed comes back. With nothing viewed, the client test gets a
        // Failure instead.
        assertEquals(listOf("100003"), viewed.listings.map { it.id })
    }
}
