/*
 * Saves a user's cohort in local storage from tracking calls, replacing it only when a heavier
 * cohort shows up. Search result and detail screen views and email, phone or tour lead submissions
 * each map to a Cohort, which goes to checkCohort. checkCohort reads the stored value once from
 * the cohort flow and writes through setCohort. Tour cohorts depend on what is already stored.
 */
package com.elvotec.networking.service.trackingadapters.cohort

import com.elvotec.domain.model.Cohort
import com.elvotec.domain.model.weight
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class CohortTrackingAdapter(
    private val localStorageService: LocalStorageService,
) : TrackingAdapter {
    /**
     * Starts as true, so the adapter is ready as soon as it is built and needs no setup.
     */
    override val adapterReadyStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        when (screenName) {
            TrackingScreenName.SRP_MAP, TrackingScreenName.SRP_LIST -> checkCohort(Cohort.SRP)
            TrackingScreenName.PDP -> checkCohort(Cohort.PDP)
            else -> {}
        }
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?,
    ) {
        if (event == TrackingEvent.LEAD_SUBMISSION) {
            // A missing parameter map, a missing lead type or a value of another type ends the
            // call without saving anything.
            val type = parameters?.get(TrackingParameterName.LEAD_TYPE) as? TrackingLeadType ?: return
            when (type) {
                TrackingLeadType.EMAIL -> checkCohort(Cohort.EMAIL)
                TrackingLeadType.PHONE -> checkCohort(Cohort.PHONE)
                TrackingLeadType.REQUEST_TOUR -> requestTourCohort()
                else -> {}
            }
        }
    }

    /**
     * Returns a flow, so callers take first() to read the current stored cohort.
     */
    private fun getCohort() = localStorageService.cohort

    // Only stores the new cohort when it outweighs the one already saved.
    internal suspend fun checkCohort(cohort: Cohort) {
        // Equal weight also returns, so repeating an action never rewrites storage or logs again.
        // No stored cohort yet weighs less than any cohort.
        if ((getCohort().first()?.weight() ?: 0) >= cohort.weight()) return

        localStorageService.setCohort(cohort)
        Timber.d("New cohort saved: $cohort")
    }

    private suspend fun requestTourCohort() {
        val currentCohort = getCohort().first()
        // A first tour request gives ONE_REQUEST_TOUR and a second gives MULTIPLE_REQUEST_TOUR.
        // Any other stored cohort offers ONE_REQUEST_TOUR again, and checkCohort drops it if the
        // stored one weighs as much or more.
        val newCohort = if (currentCohort == Cohort.ONE_REQUEST_TOUR) {
            Cohort.MULTIPLE_REQUEST_TOUR
        } else {
            Cohort.ONE_REQUEST_TOUR
        }
        checkCohort(newCohort)
    }
}
