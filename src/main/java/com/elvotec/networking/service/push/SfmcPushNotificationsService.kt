/*
 * Wraps the Marketing Cloud SDK for push. initSDK configures the SDK from Configuration values
 * and, on success, publishes the SDK's device id and passes it to a callback. From construction
 * on, each user emitted by LocalStorageService is sent to the SDK as its profile, but only after
 * initialization has succeeded. enablePush and updateNotificationsState save the opt-in choice to
 * local storage on the given scope.
 */
package com.elvotec.networking.service.push

import android.app.Application
import androidx.annotation.DrawableRes
import com.elvotec.domain.model.User
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey
import com.elvotec.domain.service.LocalStorageService
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * These keys are read from Configuration when the SDK is configured, and their values are passed
 * to the builder unchanged.
 */
private val APP_ID = ConfigurationKey("sfmc.applicationId")
private val TOKEN = ConfigurationKey("sfmc.accessToken")
private val SENDER_ID = ConfigurationKey("sfmc.senderId")
private val URL = ConfigurationKey("sfmc.serverUrl")

/**
 * Push through Salesforce Marketing Cloud: the SDK, its device id and the signed-in user as its
 * contact. PushNotificationServiceImpl uses it when the push mode says so.
 */
class SfmcPushNotificationsService(
  private val scope: CoroutineScope,
  private val application: Application,
  private val localStorageService: LocalStorageService,
  private val configuration: Configuration,
  @DrawableRes private val icon: Int,
  private val isDebug: Boolean = false
) {

  // Written from the SDK callback after a successful init. It stays null if init fails or throws.
  private val _deviceId = MutableStateFlow<String?>(null)

  /** The SDK's device id once it is initialized, null before. */
  val deviceId: StateFlow<String?> = _deviceId

  // Set only by a successful init callback. While it is false, setZID does no SDK work, so a user
  // emitted before init completes is not applied until the user flow emits again.
  private var isInitialized: Boolean = false

  // Starts at construction, independent of initSDK, and collects for as long as scope stays
  // active.
  init {
    scope.launch {
      localStorageService.user.collect {
        setZID(it)
      }
    }
  }

  // Errors are logged, not thrown. Exceptions from configure are caught, and a non-success status
  // only logs, so in both cases onInitialized is never called. onInitialized runs inside the SDK's
  // requestSdk callback.
  fun initSDK(onInitialized: (String) -> Unit) {
    try {
      // Debug logging is switched on for both SDK layers before configure, so the init itself is
      // logged.
      if (isDebug) {
        SFMCSdk.setLogging(
          LogLevel.DEBUG,
          LogListener.AndroidLogger()
        )
        MarketingCloudSdk.setLogLevel(android.util.Log.VERBOSE)
        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())
      }
      SFMCSdk.configure(
        application,
        SFMCSdkModuleConfig.build {
          pushModuleConfig = MarketingCloudConfig.builder().apply {
            setApplicationId(configuration.string(APP_ID))
            setAccessToken(configuration.string(TOKEN))
            setSenderId(configuration.string(SENDER_ID))
            setMarketingCloudServerUrl(configuration.string(URL))
            setNotificationCustomizationOptions(
              NotificationCustomizationOptions.create(icon)
            )
          }.build(application)
        }
      ) { initStatus ->
        // Status 1 means the SDK initialized successfully
        if (initStatus.status == 1) {
          isInitialized = initStatus.status == 1
          Timber.d("Marketing Cloud init was successful")
          // deviceId is set before the callback runs, so observers of the flow and onInitialized
          // see the same id.
          SFMCSdk.requestSdk { sdk ->
            sdk.mp {
              _deviceId.value = it.registrationManager.deviceId
              onInitialized(it.registrationManager.deviceId)
            }
          }
        } else {
          Timber.e("Marketing Cloud failed to initialize with initStatus FAILURE")
        }
      }
    } catch (e: Exception) {
      Timber.e("Marketing Cloud failed to initialize with message: ${e.message}")
    }
  }

  // Passing true asks the SDK to enable push. Passing false only changes the stored opt-in and
  // makes no SDK call. In both cases the choice is saved.
  fun enablePush(enabled: Boolean) {
    if (enabled) {
      SFMCSdk.requestSdk { sdk ->
        sdk.mp {
          it.pushMessageManager.enablePush()
        }
      }
    }
    updateNotificationsState(enabled)
  }

  fun updateNotificationsState(enabled: Boolean) {
    // Stored in the background, in the scope the service lives in.
    scope.launch { localStorageService.pushNotificationOptedIn(enabled) }
  }

  private fun setZID(user: User?) {
    if (isInitialized) {
      // A null user, or a user without a zid, leaves the SDK identity unchanged. Otherwise the zid
      // becomes both the profile id and the formatted_zid attribute.
      SFMCSdk.requestSdk { sdk ->
        user?.zid?.let { zid ->
          sdk.identity.setProfileAttributes(mapOf("formatted_zid" to zid))
          sdk.identity.setProfileId(zid)
        }
      }
      // Diagnostic only: logs the current profile id, device id and push state.
      SFMCSdk.requestSdk { sdk ->
        sdk.mp {
          Timber.d("Marketing Cloud identity profile id is: ${it.moduleIdentity.profileId}")
          Timber.d("Marketing Cloud device identifier: ${it.registrationManager.deviceId}")
          Timber.d("Marketing Cloud is push enabled: ${it.pushMessageManager.isPushEnabled}")
        }
      }
    }
  }
}
