/*
 * Checks ZutronClient against the stub GraphQL server that the class starts once in @BeforeClass.
 * A guest zid is made by the first call that needs one and then reused; a call without a zid fails
 * before anything is sent and reports that failure to the tracker; server rejections and transport
 * failures both come back as Failure values that carry domain errors. StubbedNetwork reads
 * StubGraphQL.server when it is built, so the server must already be running before each test
 * instance is created.
 */
package com.elvotec.networking.apollo

import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.GenericError
import com.elvotec.domain.model.NO_ZID_STORED_ERROR_CODE
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserError
import com.elvotec.networking.StubbedNetwork
import com.elvotec.networking.generated.UserAddSavedListingMutation
import com.elvotec.networking.generated.UserQuery
import kotlinx.coroutines.runBlocking
import com.elvotec.launcher.StubGraphQL
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZutronClientTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubGraphQL.start()

        @AfterClass @JvmStatic
        fun stopServer() = StubGraphQL.stop()
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own StubbedNetwork over the
     * application's Koin graph.
     */
    private val network = StubbedNetwork()

    /**
     * Stops Koin after each test, so the next test's Application can start its own graph.
     */
    @After
    fun tearDown() = network.close()

    @Test
    fun aGuestZidIsMadeOnceAndSentWithEveryZidCall() = runBlocking {
        val listings = network.listings
        assertTrue(listings.getRecommendedListings(1, 10) is Success)
        // The recommended listings call is the first call that needs a zid, so the guest zid is in
        // storage after it.
        val zid = network.storage.user.value?.zid
        assertNotNull(zid)
        // This call fails, but it must still run on the stored zid: the check below shows that no
        // second guest was made.
        assertTrue(listings.getViewedListings(5) is Failure) // nothing viewed yet: an empty answer
        assertEquals(zid, network.storage.user.value?.zid)
    }

    @Test
    fun withoutAZidNothingIsSent() = runBlocking {
        val tracked = mutableListOf<Throwable>()
        // The zid provider always gives null and the tracker collects every error reported, so the
        // request never gets a zid.
        val client = ZutronClient(network.apollo, { null }, { tracked += it })
        val result = client.mutation({ UserAddSavedListingMutation("100001", it) }) { it.userAddSavedListing.success }
        val reason = (result as Failure).reason
        assertEquals(NO_ZID_STORED_ERROR_CODE, reason.code)
        // The same Failure reason is both returned and reported, exactly once.
        assertEquals(listOf(reason), tracked)
    }

    @Test
    fun serverAndTransportErrorsBecomeRentErrors() = runBlocking {
        // The server knows no user with this zid.
        val unknownZid = ZutronClient(network.apollo, { "zid-nobody" }, {})
        val rejected = unknownZid.queryRequireZid({ UserQuery(it, false, "s") }) { it.user }
        assertEquals(UserError.INVALID_ZID, (rejected as Failure).reason.error)
        assertEquals("UNKNOWN_ZUTRON_ERROR", rejected.reason.code)

        // With the server down, the next call fails at the transport level and not inside GraphQL.
        network.server.stop()
        val down = unknownZid.queryNoZid({ UserQuery("zid-riley", false, "s") }) { it.user }
        assertEquals(GenericError.EXCEPTION_ERROR, (down as Failure).reason.error)
    }
}
