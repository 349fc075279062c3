/*
 * Gathers the notification features behind one use case built on several services. The opt-in
 * state and the push toggles go straight to the push service. Incoming notifications are turned
 * into persistence entities and stored. Local notifications are limited by a count held in local
 * storage. That count is checked against a maximum from remote configuration and against whether a
 * saved search already has push turned on. Callers raise the count and reset it through the last
 * two methods.
 */
package com.elvotec.domain.usecase

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.RentNotification
import com.elvotec.domain.persistence.PersistenceService
import com.elvotec.domain.persistence.entity.Notification
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.PushNotificationsService
import com.elvotec.domain.service.SavedSearchService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PushNotificationsUseCase(
    private val pushNotificationsService: PushNotificationsService,
    private val configuration: Configuration,
    private val persistenceService: PersistenceService,
    private val localStorageService: LocalStorageService,
    private val savedSearchService: SavedSearchService,
) {
    suspend fun updateNotificationsState(enabled: Boolean) {
        pushNotificationsService.updateNotificationsState(enabled)
    }

    suspend fun insertNotification(notification: RentNotification): Long {
        // Copies the listing and campaign fields into a persistence entity and returns the Long
        // that the persistence service gives back.
        return persistenceService.insertNotification(
            Notification(
                listingId = notification.listingId,
                campaignChannel = notification.campaignChannel,
                campaignId = notification.campaignId,
                campaignName = notification.campaignName
            )
        )
    }

    val pushNotificationsOptedIn: Flow<Boolean> = pushNotificationsService.pushNotificationsOptedIn

    /**
     * This is a getter, so configuration is read again on every check. The default is 0, so when
     * the key is unset, no count of zero or more passes the limit check and every local
     * notification is held back.
     */
    private val maxNotifications
        get() = configuration.long(RemoteConfigurationKeys.MAX_NOTIFICATIONS, 0L)

    fun enablePush(enabled: Boolean) {
        pushNotificationsService.enablePush(enabled)
    }

    // A local notification is suppressed once the limit is reached or, when checked,
    // if a saved search already receives push notifications.
    suspend fun shouldShowLocalNotification(checkSavedSearch: Boolean = true): Boolean {
        // first() reads the stored count once as a snapshot. It does not keep watching for
        // changes.
        val currentCount = localStorageService.getLocalNotificationReceivedCount().first()
        return if (checkSavedSearch) {
            // With a maximum of 3, a count of 2 passes only if no saved search has push turned on.
            // A count of 3 fails no matter what.
            currentCount < maxNotifications && !savedSearchService.havePushOptedInSavedSearch()
        } else {
            currentCount < maxNotifications
        }
    }

    suspend fun increaseLocalNotificationReceivedCount() {
        localStorageService.increaseLocalNotificationReceivedCount()
    }

    suspend fun clearLocalNotificationReceivedCount() {
        localStorageService.clearLocalNotificationReceivedCount()
    }
}
