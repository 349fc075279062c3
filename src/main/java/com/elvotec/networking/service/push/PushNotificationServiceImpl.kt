/*
 * Routes push setup to SFMC, to backend device registration, or to both, depending on a
 * PushNotificationConfig value derived from configuration. It also keeps the user's opt-in flag in
 * local storage.
 */
package com.elvotec.networking.service.push

import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.LocalStorageService
import com.elvotec.domain.service.PushNotificationsService
import com.elvotec.networking.service.push.PushNotificationConfig.BOTH
import com.elvotec.networking.service.push.PushNotificationConfig.ITERABLE
import com.elvotec.networking.service.push.PushNotificationConfig.SFMC
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PushNotificationServiceImpl(
  private val configuration: Configuration,
  private val localStorageService: LocalStorageService,
  private val sfmc: SfmcPushNotificationsService,
  private val apiPushNotificationService: ApiPushNotificationService
) :
  PushNotificationsService {
  /**
   * lazy computes this once on first use, so later configuration changes are not seen by this
   * instance.
   */
  private val remoteConfig by lazy { PushNotificationConfig(configuration) }
  /**
   * A stored null counts as not opted in.
   */
  override val pushNotificationsOptedIn: Flow<Boolean> = localStorageService.pushNotificationsOptedIn.map { it == true }

  override suspend fun initSDK(onInitialized: (Any?) -> Unit) {
    if (remoteConfig == SFMC || remoteConfig == BOTH) sfmc.initSDK(onInitialized)
    // In BOTH mode this runs after the SFMC init finishes. The returned Result is not inspected,
    // and onInitialized reaches SFMC only.
    if (remoteConfig == ITERABLE || remoteConfig == BOTH) apiPushNotificationService.register()
  }

  override fun enablePush(enabled: Boolean) {
    // In ITERABLE mode this call has no effect.
    if (remoteConfig == SFMC || remoteConfig == BOTH) sfmc.enablePush(enabled)
  }

  override suspend fun updateNotificationsState(enabled: Boolean) {
    // Only stores the choice; no SDK is toggled here.
    localStorageService.pushNotificationOptedIn(enabled)
  }
}
