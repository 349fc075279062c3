/*
 * Records app-open usage. Each invocation increments a persisted open counter, stores the
 * first-session date once, and computes whole days since the first and the last session. It pushes
 * these values as tracking user parameters, then saves now as the last session and sends an
 * app-opened event. isFirstOpen is derived from the stored counter, and isFirstRunFunctionality
 * combines it with a stored set of functionalities already seen.
 */
package com.elvotec.networking.service

import com.elvotec.domain.model.Functionality
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingService
import com.elvotec.domain.service.UserUsageService
import com.elvotec.local.LocalStorageRepository
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class UserUsageServiceImpl(
    private val localStorageRepository: LocalStorageRepository,
    private val trackingService: TrackingService,
    private val clock: Clock = Clock.System,
) : UserUsageService {

    override suspend operator fun invoke() {

        // One timestamp is reused for every difference and stored date, so they all agree.
        val now = clock.now()

        val sessionCountRaw = localStorageRepository.getAppOpenedCount().first()

        localStorageRepository.setAppOpenedCount(
            sessionCountRaw + 1,
        )

        // Example: a stored count of 4 is saved as 5 and reported as 5.
        val sessionCount = sessionCountRaw + 1

        var firstSessionDate = localStorageRepository.getFirstSessionDate().first()

        if (firstSessionDate == null) {
            localStorageRepository.setFirstSessionDate(now)
            firstSessionDate = now
        }

        // On the first session there is no stored date, so the fallback to now gives a gap of 0
        // days.
        val lastSessionDate = localStorageRepository.getLastSessionDate().first() ?: now

        // inWholeDays truncates, so 47 hours counts as 1 day.
        val daysSinceInstallDate = (now - firstSessionDate).inWholeDays
        val daysSinceLastSession = (now - lastSessionDate).inWholeDays

        trackingService.setUserParameter(
            TrackingParameterName.SESSION_COUNT,
            sessionCount,
        )

        trackingService.setUserParameter(
            TrackingParameterName.DAYS_SINCE_INSTALL_DATE,
            daysSinceInstallDate,
        )

        trackingService.setUserParameter(
            TrackingParameterName.DAYS_SINCE_LAST_SESSION,
            daysSinceLastSession,
        )

        // This is saved only after the gap was computed; saving it earlier would make the days
        // since the last session always 0.
        localStorageRepository.setLastSessionDate(now)

        trackingService.trackEvent(
            event = TrackingEvent.APP_OPENED,
        )
    }

    override suspend fun isFirstRunFunctionality(
        functionality: Functionality,
    ): Boolean {
        // While isFirstOpen is true, every functionality counts as a first run. Otherwise only an
        // unseen one does. Either way it is recorded, so a later call for the same functionality
        // returns false once the first open has passed.
        return if (
            isFirstOpen.first() ||
            !localStorageRepository.getFunctionalities().first().contains(functionality)
        ) {
            localStorageRepository.addFunctionality(
                functionality = functionality,
            )
            true
        } else {
            false
        }
    }

    override val isFirstOpen: Flow<Boolean> get() {

        return localStorageRepository.getAppOpenedCount()

            .map {
                // This is true only when the stored count is exactly 1, as after invoke has run
                // once from a stored 0.
                it == 1
            }

    }
}
