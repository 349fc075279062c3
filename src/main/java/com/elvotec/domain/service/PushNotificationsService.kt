package com.elvotec.domain.service

import kotlinx.coroutines.flow.Flow

interface PushNotificationsService {
    /** Whether the user opted in to push notifications. */
    val pushNotificationsOptedIn: Flow<Boolean>

    /** Starts the push SDK; [onInitialized] gets the device id it registered. */
    suspend fun initSDK(onInitialized: (Any?) -> Unit)

    /**
     * Unlike updateNotificationsState, this does not suspend; both take the new on or off state.
     */
    fun enablePush(enabled: Boolean)

    suspend fun updateNotificationsState(enabled: Boolean)
}
