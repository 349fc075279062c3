/*
 * Exercises each tracking adapter on its own with the same paid listing and the same lead
 * parameters, and checks what each one hands to the service or library behind it. Storage, the
 * repository and the database come from the Koin graph in GlobalContext, so cohort, favorites,
 * screen views and the review prompt go through the app's own stores. Firebase, Crashlytics and
 * Optimizely results are read back from their recorded events, keys and logs. Counts taken before
 * acting keep earlier events in the process out of the comparisons.
 */
package com.elvotec.networking.service.trackingadapters

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.elvotec.base.foundation.optimizely.Optimizely
import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.service.ZutronActivityService
import com.elvotec.local.AppReviewStore
import com.elvotec.local.LocalStorageRepository
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewStateMachine
import com.elvotec.networking.service.trackingadapters.appreview.AppReviewTracker
import com.elvotec.networking.service.trackingadapters.cohort.CohortTrackingAdapter
import com.elvotec.networking.service.trackingadapters.firebase.CrashlyticsTrackingAdapter
import com.elvotec.networking.service.trackingadapters.firebase.FirebaseTrackingAdapter
import com.elvotec.networking.service.trackingadapters.optimizely.OptimizelyTrackingAdapter
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyApplyFilterEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadButtonClickEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyLeadSubmissionEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyPdpViewEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyScreenInteractionEventFactory
import com.elvotec.networking.service.trackingadapters.optimizely.factory.OptimizelyTrackingEventFactory
import com.elvotec.networking.service.trackingadapters.zutron.ZutronTrackingAdapter
import com.elvotec.persistence.AppDatabase
import com.elvotec.persistence.PersistenceRepository
import com.elvotec.persistence.PersistenceServiceImp
import com.elvotec.persistence.trackingadapters.PersistenceTrackingAdapter
import com.elvotec.tracking.MapConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.optimizely.ab.OptimizelyUserContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class TrackingAdaptersTest {
    /**
     * A listing with revenue and nvrpl set; the tests expect it reported as paid, a Firebase
     * purchase value of 30.0, and an Optimizely revenue tag of 3000.
     */
    private val paid = Listing(id = "L1", revenue = 12.5, nvrpl = 30.0)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** The application's own storage and database, as its start built them. */
    private val koin = GlobalContext.get()
    private val repository: LocalStorageRepository = koin.get()
    /**
     * Builds lead-submission parameters on the PDP screen for a given lead type; tests remove
     * entries from the result to see how adapters treat incomplete leads.
     */
    private val leadOn = { type: TrackingLeadType ->
        mapOf(
            TrackingParameterName.LISTING to paid,
            TrackingParameterName.SCREEN to TrackingScreenName.PDP,
            TrackingParameterName.LEAD_TYPE to type,
        )
    }

    @Test
    fun zutronRecordsViewsAndLeadsByKind() = runBlocking {
        val calls = mutableListOf<String>()
        // Each call is recorded as text, so one list shows both the order and the kind of call per
        // listing.
        val service = object : ZutronActivityService {
            override suspend fun sendViewed(listingId: String) = record(calls, "viewed $listingId")
            override suspend fun sendCalled(listingId: String) = record(calls, "called $listingId")
            override suspend fun sendEmailed(listingId: String) = record(calls, "emailed $listingId")
        }
        val adapter = ZutronTrackingAdapter(service)

        adapter.trackEvent(TrackingEvent.PDP_VIEW, mapOf(TrackingParameterName.LISTING to paid))
        // Every TrackingLeadType is submitted in declaration order, so the expected list follows
        // the enum's order. The FAVORITE event and the PDP_VIEW that carries only LISTING_ID add
        // no call.
        TrackingLeadType.entries.forEach { adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(it)) }
        adapter.trackEvent(TrackingEvent.FAVORITE, mapOf(TrackingParameterName.LISTING to paid))
        adapter.trackEvent(TrackingEvent.PDP_VIEW, mapOf(TrackingParameterName.LISTING_ID to "L1"))

        // A phone lead is a call; email and tour request leads are emails; an email intent is not sent.
        assertEquals(listOf("viewed L1", "emailed L1", "called L1", "emailed L1"), calls)
    }

    /**
     * Returns Success(true) for every call, so the adapter never meets a failure here.
     */
    private fun record(calls: MutableList<String>, call: String): Result<RentException, Boolean> {
        calls += call
        return Success(true)
    }

    @Test
    fun persistenceStoresScreenViewsFavoritesAndLeads() = runBlocking {
        val db = koin.get<AppDatabase>()
        // The adapter writes through the app's own AppDatabase, so the Dao reads below see what it
        // stored.
        val adapter = PersistenceTrackingAdapter(PersistenceServiceImp(PersistenceRepository(db)))

        adapter.trackScreenView(TrackingScreenName.SRP_LIST)
        // The PDP screen view is stored from the PDP_VIEW event, which carries the listing.
        adapter.trackScreenView(TrackingScreenName.PDP)
        adapter.trackEvent(TrackingEvent.PDP_VIEW, mapOf(TrackingParameterName.LISTING to paid))
        adapter.trackEvent(TrackingEvent.FAVORITE, mapOf(TrackingParameterName.LISTING to paid))
        // FAVORITE then UNFAVORITE on one listing is expected to leave two rows, true then false,
        // rather than one updated row.
        adapter.trackEvent(TrackingEvent.UNFAVORITE, mapOf(TrackingParameterName.LISTING to paid))
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.REQUEST_TOUR))
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, mapOf(TrackingParameterName.LISTING to paid))

        assertEquals(
            listOf("srp" to null, "pdp" to "L1"),
            db.screenViewEventDao().getAll().first().map { it.screen to it.listingId },
        )
        assertEquals(listOf(true, false), db.favoriteListingDao().getAll().first().map { it.value })
        // A lead without its type is not stored.
        assertEquals(listOf("request_tour"), db.leadSubmissionDao().getAll().first().map { it.type })
    }

    @Test
    fun firebaseLogsOnlyEventsWithWhatTheyNeed() = runBlocking {
        val analytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        // The app's start may already have logged its own events (no_idfa_id); only this adapter's count.
        val logged = analytics.events.size
        val adapter = FirebaseTrackingAdapter(firebaseAnalytics = analytics)
        adapter.setGlobalParameter(TrackingParameterName.IDENTITY_TYPE, UserAccountType.Google)
        // A 40-character group id is expected back as a 36-character user property, so the adapter
        // shortens it; the identity type set here must appear on the logged events.
        adapter.setUserParameter(TrackingParameterName.OPTIMIZELY_GROUP_ID, "g".repeat(40))

        adapter.trackEvent(TrackingEvent.PDP_VIEW, mapOf(TrackingParameterName.LISTING to paid))
        // A call click without the listing it is about is dropped.
        adapter.trackEvent(
            TrackingEvent.CALL_CLICK,
            mapOf(TrackingParameterName.SCREEN to TrackingScreenName.PDP, TrackingParameterName.CLICK_TYPE to TrackingClickType.INLINE),
        )
        // A lead on a core listing that was not sent before also counts as a purchase.
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.PHONE))
        // APP_OPENED must log nothing, since the final list holds only the three events below.
        adapter.trackEvent(TrackingEvent.APP_OPENED, null)

        val events = analytics.events.drop(logged)
        // The phone lead yields two events, lead_submission then purchase, which puts the purchase
        // at index 2.
        assertEquals(listOf("view_item", "lead_submission", "purchase"), events.map { it.name })
        with(events.first().params) {
            assertEquals("L1", getString("listing_id"))
            assertEquals("paid", getString("listing_type"))
            assertEquals("pdp", getString("screen"))
            assertEquals("google", getString("identity_type"))
        }
        // A tolerance of 0.0 means the purchase value must equal 30.0 exactly.
        assertEquals(30.0, events[2].params.getDouble("value"), 0.0)
        assertEquals("g".repeat(36), analytics.userProperties["optimizely_group_id"])
    }

    @Test
    fun crashlyticsKeepsTheStateACrashReportNeeds() = runBlocking {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val adapter = CrashlyticsTrackingAdapter(crashlytics)

        // LOGIN sets the authenticated key and the last log line. Of the two listing events, only
        // PDP_VIEW sets last_viewed_listing, since SHARE on L2 leaves it at L1.
        adapter.trackEvent(TrackingEvent.LOGIN, null)
        adapter.trackEvent(TrackingEvent.PDP_VIEW, mapOf(TrackingParameterName.LISTING to paid))
        adapter.trackEvent(TrackingEvent.SHARE, mapOf(TrackingParameterName.LISTING to Listing(id = "L2")))
        val failure = IllegalStateException("boom")
        adapter.trackException(failure)

        assertEquals(true, crashlytics.customKeys["authenticated"])
        assertEquals("L1", crashlytics.customKeys["last_viewed_listing"])
        assertEquals("User signed in", crashlytics.logs.last())
        assertEquals(failure, crashlytics.recordedExceptions.last())
    }

    @Test
    fun cohortOnlyRisesToHeavierCohorts() = runBlocking {
        val storage = koin.get<LocalStorageService>()
        // The adapter writes the cohort into the shared storage, so the cohort is read back from
        // storage rather than from the adapter.
        val adapter = CohortTrackingAdapter(storage)

        adapter.trackScreenView(TrackingScreenName.PDP)
        // The SRP view after the PDP view must leave the cohort at PDP.
        adapter.trackScreenView(TrackingScreenName.SRP_LIST)
        assertEquals(Cohort.PDP, storage.cohort.first())

        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.REQUEST_TOUR))
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.REQUEST_TOUR))
        // The EMAIL lead after two tour requests must not lower the cohort from
        // MULTIPLE_REQUEST_TOUR.
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.EMAIL))
        assertEquals(Cohort.MULTIPLE_REQUEST_TOUR, storage.cohort.first())
    }

    @Test
    fun optimizelyTracksOnceReadyAndCountsCoreLeadsTwice() = runBlocking {
        val adapter = OptimizelyTrackingAdapter(
            tracker = Optimizely(context, repository),
            eventFactory = OptimizelyTrackingEventFactory(
                OptimizelyApplyFilterEventFactory(),
                OptimizelyButtonClickEventFactory(),
                OptimizelyLeadButtonClickEventFactory(),
                OptimizelyLeadSubmissionEventFactory(),
                OptimizelyPdpViewEventFactory(),
                OptimizelyScreenInteractionEventFactory(),
            ),
        )
        // The adapter reports ready only after initialize, which the checks on either side of it
        // prove.
        assertFalse(adapter.adapterReadyStateFlow.value)
        adapter.initialize()
        assertTrue(adapter.adapterReadyStateFlow.value)
        // Tracked events are counted before sending, so only this test's events are compared.
        val before = OptimizelyUserContext.getTrackedEvents().size

        // One email lead on the paid listing must produce two events: core_lead_submission, tagged
        // with revenue 3000, then lead_submission, both under the stored local user id.
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.EMAIL))
        // Without its listing the lead is not sent.
        adapter.trackEvent(TrackingEvent.LEAD_SUBMISSION, leadOn(TrackingLeadType.EMAIL) - TrackingParameterName.LISTING)

        val tracked = OptimizelyUserContext.getTrackedEvents().drop(before)
        assertEquals(listOf("core_lead_submission", "lead_submission"), tracked.map { it.eventName })
        assertEquals(3000, tracked.first().eventTags["revenue"])
        assertEquals(repository.localUserId.first(), tracked.first().userId)
    }

    @Test
    fun aFavoriteAfterAResultsListAsksForAReviewUnlessSwitchedOff() = runBlocking {
        // Both trackers share one AppReviewStore, so the second run starts from whatever state the
        // first left, and the first must leave the prompt off.
        val store = AppReviewStore(repository)
        // The first FAVORITE comes before any SRP_LIST view and the second comes after one; the
        // test name ties the prompt to the second.
        val favoriteAfterList = { tracker: AppReviewTracker ->
            runBlocking {
                tracker.initialize()
                tracker.trackEvent(TrackingEvent.FAVORITE, null)
                tracker.trackScreenView(TrackingScreenName.SRP_LIST)
                tracker.trackEvent(TrackingEvent.FAVORITE, null)
            }
        }

        // in_app_review_enabled set to false must keep the prompt off for this sequence; an empty
        // MapConfiguration sets no such key, and the same sequence then sets
        // promptForReviewNeeded.
        favoriteAfterList(AppReviewTracker(AppReviewStateMachine(store, "5.1"), MapConfiguration("in_app_review_enabled" to false)))
        assertFalse(store.promptForReviewNeeded.value)
        favoriteAfterList(AppReviewTracker(AppReviewStateMachine(store, "5.1"), MapConfiguration()))
        assertTrue(store.promptForReviewNeeded.value)
    }
}
