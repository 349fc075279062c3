/*
 * Runs the location search and reviews use cases end to end against the StubGraphQL server, which
 * is started once for the class and stopped after its last test. Each test builds its services
 * from one StubbedNetwork, whose client, photos, configuration and storage are shared by every
 * object it creates. The network is closed after every test.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.LocationSearchType
import com.elvotec.domain.model.RatingReview
import com.elvotec.domain.model.RatingReviewParams
import com.elvotec.domain.model.ResidentStatus
import com.elvotec.domain.model.Success
import com.elvotec.domain.usecase.LocationUseCase
import com.elvotec.domain.usecase.ReviewsUseCase
import com.elvotec.networking.StubbedNetwork
import com.elvotec.networking.apollo.ApolloInstance
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import com.elvotec.launcher.StubGraphQL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationAndReviewsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    private val network = StubbedNetwork()

    @After
    fun tearDown() = network.close()

    @Test
    fun typeAheadFindsLocationsAndProperties() = runBlocking {
        // The search for "aus" with a limit of 5 is cast straight to Success, so a Failure ends
        // the test with a ClassCastException rather than an assertion message.
        val search = (LocationUseCase(LocationServiceImpl(network.client, network.photos), network.storage)
            .locationSearch("aus", 5) as Success).value
        val austin = search.locations!!.first()
        assertEquals("austin-tx", austin.locationSlug)
        assertEquals(LocationSearchType.CITY, austin.type)
    }

    @Test
    fun reviewsAreReadAndWrittenWithTheStoredZid() = runBlocking {
        val service = ReviewsServiceImpl(ApolloInstance(network.configuration, network.storage).get())
        val reviews = ReviewsUseCase(service, network.storage)
        assert(reviews.reviews("100001", 1) is Failure) // ZidInterceptor: no zid stored yet
        // Creating the guest user stores a zid, which is why the same reviews call that failed
        // just above succeeds next; the test relies on this order.
        network.userUseCase.getGuestUser()
        val read = (reviews.reviews("100001", 1) as Success).value
        assertEquals(listOf("Jamie", "Morgan"), read.map { it.author })
        assertEquals(LocalDateTime.of(2025, 6, 2, 15, 0), read.first().date) // the DateTime scalar

        val params = RatingReviewParams(RatingReview.FOUR_STARS, ResidentStatus.CURRENT, "Quiet and bright", "sam@example.com")
        assertEquals(Success(Unit), reviews.submitReview("100001", params))
        // Reading again after the submit shows that the write reached the server: single fails
        // unless exactly one review carries the submitted text, and FOUR_STARS must read back as a
        // rating of 4.
        assertEquals(4, (reviews.reviews("100001", 1) as Success).value.single { it.review == "Quiet and bright" }.rating)
    }
}
