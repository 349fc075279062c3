/*
 * Runs the generated Apollo operations directly against a fresh GraphQLStubServer, without the
 * app's Koin graph or its use cases. Each test starts the server and builds a client from its URL,
 * and the After method closes both. The query and mutate helpers block on execute and add a zid
 * header only when a zid is given. errorCode reads the code from the single error's extensions.
 * anonymousZid makes a new anonymous user on every call.
 */
package com.elvotec.networking.generated

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.elvotec.networking.apollo.adapters.RentGeoJSONAdapter
import com.elvotec.networking.generated.type.BedFilter
import com.elvotec.networking.generated.type.JSON
import com.elvotec.networking.generated.type.ListingSearchFiltersInput
import com.elvotec.networking.generated.type.ListingSort
import com.elvotec.networking.generated.type.LocationInput
import com.elvotec.networking.generated.type.MarkHelpfulInput
import com.elvotec.networking.generated.type.ReviewsInput
import com.elvotec.networking.generated.type.ScheduleTourInput
import com.elvotec.networking.generated.type.TourType
import com.elvotec.networking.generated.type.UserCreateInput
import com.elvotec.networking.generated.type.UserLoginInput
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphQLStubServer

/** The generated operations against the stub GraphQL server, one family a test. */
@RunWith(RobolectricTestRunner::class)
class GeneratedOperationsTest {
  /**
   * A new server for each test instance, so users, saved listings, helpful marks and tours never
   * carry over from one test to the next.
   */
  private val server = GraphQLStubServer()
  private lateinit var client: ApolloClient

  @Before
  fun setUp() {
    // The server starts before the client is built, because the client takes server.url.
    server.start(0)
    // The JSON scalar adapter is what lets shapeFile and meta be read with getJSONArray in the
    // tests below.
    client = ApolloClient.Builder().serverUrl(server.url).addCustomScalarAdapter(JSON.type, RentGeoJSONAdapter).build()
  }

  @After
  fun tearDown() {
    client.close()
    server.stop()
  }

  /**
   * Without a zid the request has no zid header at all. The save test shows that the server then
   * refuses calls that need one.
   */
  private fun <D : Query.Data> query(query: Query<D>, zid: String? = null): ApolloResponse<D> =
    runBlocking { client.query(query).apply { zid?.let { addHttpHeader("zid", it) } }.execute() }

  private fun <D : Mutation.Data> mutate(mutation: Mutation<D>, zid: String? = null): ApolloResponse<D> =
    runBlocking { client.mutation(mutation).apply { zid?.let { addHttpHeader("zid", it) } }.execute() }

  /**
   * Null when there are no errors. single() throws if the response holds more than one error.
   */
  private fun ApolloResponse<*>.errorCode() = errors?.single()?.extensions?.get("code")

  /**
   * Each call creates a separate anonymous user, so each call returns a different zid.
   */
  private fun anonymousZid() = query(UserAnonymousQuery(useOptimizedPhotos = false, sessionId = "s")).dataOrThrow().userAnonymous.userFragment.zutronId

  @Test
  fun searchFiltersSortsAndShapesACity() {
    val location = query(
      LocationListingsQuery(
        input = LocationInput(city = Optional.present("Austin"), state = Optional.present("TX")),
        sort = Optional.present(ListingSort.PRICE_LOW_TO_HIGH),
        filters = Optional.present(ListingSearchFiltersInput(beds = Optional.present(listOf(BedFilter.TWO_BEDROOM)))),
        useOptimizedPhotos = false,
        sessionId = "s",
      )
    ).dataOrThrow().location

    val search = location.listingSearch!!
    // Filtered to two bedrooms and sorted by price, only two listings match. They come back in
    // rising price order, 2300 then 2600, which is why the ids are reversed.
    assertEquals(2, search.total)
    assertEquals(listOf("100002", "100001"), search.listings.map { it.listingSummaryFragment.id })
    assertEquals(listOf(2300, 2600), search.filterMatchResults.map { it!!.prices.low })
    // The city's shape is a GeoJSON FeatureCollection; its first feature is a Polygon, and -97.8
    // is the first value of its bbox.
    val feature = location.shapeFile!!.getJSONArray("features").getJSONObject(0)
    assertEquals("Polygon", feature.getJSONObject("geometry").getString("type"))
    assertEquals(-97.8, feature.getJSONArray("bbox").getDouble(0), 0.0)
  }

  @Test
  fun listingDetailsBringFloorPlansSimilarListingsAndFees() {
    val listing = query(ListingDetailsSearchQuery("100001", useOptimizedPhotos = true, sessionId = "s")).dataOrThrow().listing!!.listingDetailFragment
    assertEquals(listOf(0, 1, 2), listing.floorPlans!!.map { it.floorPlanFragment.bedCount })
    assertEquals(listOf("100002", "100003"), listing.similar!!.map { it.listingSummaryFragment.id })
    // Optimized photos are asked for here, so each similar listing carries its photo list.
    assertEquals(3, listing.similar!![0].listingSummaryFragment.optimizedPhotos!!.size)

    // Fees come from a query of their own, not from the details query.
    val fees = query(ListingFeesQuery("100001")).dataOrThrow().listing!!.zillowFees!!.partnerProvidedFeesResponseFragment
    val moveIn = fees.estimatedCostsAndFees.partnerProvidedCostsAndFeesFragment.fees.partnerFeesCategoriesFragment.moveIn.partnerFeesFragment
    assertEquals(listOf("Application fee", "Security deposit"), moveIn.requiredFees.map { it.partnerFeeFragment.displayName })
    // An unknown id gives a null listing, not a GraphQL error, so dataOrThrow does not throw.
    assertNull(query(ListingByIdQuery("nope", useOptimizedPhotos = false, sessionId = "s")).dataOrThrow().listing)
  }

  @Test
  fun anonymousUserSignsUpAndLogsInOnlyWithItsPassword() {
    val zid = anonymousZid()
    val created = mutate(UserCreateMutation(UserCreateInput("ann@example.com", "Ann", "Lee", "long-password", zid), false, "s"), zid)
    assertEquals("ann@example.com", created.dataOrThrow().userCreate.userFragment.email)
    // The email is already taken, so signing up again fails even with a fresh anonymous zid in the
    // input.
    assertEquals("EMAIL_IN_USE", mutate(UserCreateMutation(UserCreateInput("ann@example.com", "A", "L", "long-password", anonymousZid()), false, "s"), zid).errorCode())

    assertEquals("BAD_CREDENTIALS", mutate(UserLoginMutation(UserLoginInput("ann@example.com", "wrong", anonymousZid()), false, "s"), zid).errorCode())
    // The login input holds a new anonymous zid, yet the user that comes back is the account made
    // under the first zid.
    val login = mutate(UserLoginMutation(UserLoginInput("ann@example.com", "long-password", anonymousZid()), false, "s"), zid)
    assertEquals(zid, login.dataOrThrow().userLogin.userFragment.zutronId)
  }

  @Test
  fun savingAListingNeedsAZidAndShowsOnTheUser() {
    // The zid is passed as a variable, but without the zid header the server still refuses the
    // call and names the missing zid in the extensions data.
    val refused = mutate(UserAddSavedListingMutation("100001", "zid-jordan"))
    assertEquals("UNKNOWN_ZUTRON_ERROR", refused.errorCode())
    assertEquals(mapOf("errors" to mapOf("zid" to listOf("Zutron Id Required"))), refused.errors!!.single().extensions!!["data"])

    val saved = mutate(UserAddSavedListingMutation("100001", "zid-jordan"), "zid-jordan").dataOrThrow().userAddSavedListing
    assertTrue(saved.success)
    assertEquals("100001", saved.meta!!.getJSONArray("savedListingsIds").getString(0))
    // An unknown listing id gives success false rather than an error.
    assertFalse(mutate(UserAddSavedListingMutation("nope", "zid-jordan"), "zid-jordan").dataOrThrow().userAddSavedListing.success)
    // Only the valid listing was stored; the refused and failed saves left no trace.
    assertEquals(listOf("100001"), query(UserQuery("zid-jordan", false, "s"), "zid-jordan").dataOrThrow().user.userFragment.savedListingsIds)
  }

  @Test
  fun reviewsAndToursFollowTheirRules() {
    val zid = anonymousZid()
    val reviews = query(ReviewsQuery(ReviewsInput("100001", limit = Optional.present(20), page = Optional.present(1)))).dataOrThrow().reviews!!.reviews
    assertEquals(listOf("Jamie", "Morgan"), reviews.map { it.reviewFragment.author })
    val helpful = ReviewMarkHelpfulMutation(MarkHelpfulInput(listing_id = "100001", review_id = reviews[0].reviewFragment.id, user_id = zid))
    assertTrue(mutate(helpful, zid).dataOrThrow().reviewMarkHelpful!!.success)
    // The same user marking the same review again gets success false: a review counts as helpful
    // once per user.
    assertFalse(mutate(helpful, zid).dataOrThrow().reviewMarkHelpful!!.success)

    // 2026-01-05 is a Monday: office hours 9:00 AM to 6:00 PM
    val times = query(TourTimesQuery("100001", listOf("2026-01-05"))).dataOrThrow().listing!!.tourTimes.single().times!!
    // The first time offered is the start of office hours, and the day has nine times in all.
    assertEquals("2026-01-05T09:00:00", times.first())
    assertEquals(9, times.size)
    val tour = TourScheduleMutation(ScheduleTourInput(date = times.first(), listingId = "100001", type = TourType.IN_PERSON, zutronId = zid))
    assertTrue(mutate(tour, zid).dataOrThrow().tourSchedule!!.success)
    // Booking the same slot again is an error with its own code, unlike the helpful mark, which
    // only answers false.
    assertEquals("PRE_EXISTING_TOUR", mutate(tour, zid).errorCode())
  }

  @Test
  fun typeAheadFindsLocationsAndProperties() {
    val data = query(LocationSearchQuery("lofts", useOptimizedPhotos = false, sessionId = "s")).dataOrThrow()
    // One query fills both the property search and the location search; "lofts" matches two
    // properties.
    assertEquals(listOf("100001", "200001"), data.propertySearch.listings.map { it.listingSummaryFragment.id })
    val austin = query(LocationSearchQuery("aus", Optional.present(5), false, "s")).dataOrThrow().locationSearch.first().locationSearchFragment
    // The prefix "aus" is enough to put the Austin location first.
    assertEquals("austin-tx", austin.locationSlug)
  }
}
