/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens, and only logs the tokens.
 * The data map of each incoming message is converted into a rent notification. An intent is built
 * from that notification, and both are passed to the injected notifications service as a non-local
 * notification.
 */
package com.elvotec.base.foundation.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elvotec.base.foundation.notifications.RentNotificationsService
import com.elvotec.domain.model.toRentNotification
import org.koin.android.ext.android.inject
import timber.log.Timber

private const val FIREBASE_MESSAGING_SERVICE = "FIREBASE_MESSAGING_SERVICE"

class RentFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Koin resolves this lazily on first use, so the lookup happens only when a message arrives.
     */
    private val rentNotificationsService by inject<RentNotificationsService>()

    init {
        Timber.tag(FIREBASE_MESSAGING_SERVICE)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("Firebase Cloud Messaging new token: $token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val notification = message.data.toRentNotification()
        // A push is a remote notification: it is shown as it comes, without the local limit.
        rentNotificationsService.sendNotification(
            notification = notification,
            notificationIntent = RentNotificationsService.getNotificationIntent(
                context = this,
                notification = notification
            ),
            isLocal = false,
        )
    }
}
