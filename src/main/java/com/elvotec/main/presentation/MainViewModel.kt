/*
 * Backs the main screen with state flows and actions for the in-app review prompt, the
 * notification permission prompt and its rationale, and the start feature. It also pushes tracking
 * parameters such as colour scheme, active tab and renter card completeness. The UI reads the
 * exposed flows and calls the prompt methods; enablePushNotifications and
 * resetNotificationPermissionRationale clear the flags those prompts raise. getStartFeature and
 * trackInitialFeature share the stored start feature through userUseCase.
 */
package com.elvotec.main.presentation

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManagerFactory
import com.elvotec.BuildConfig
import com.elvotec.base.foundation.extensions.isPermissionAskedForFirstTime
import com.elvotec.base.foundation.extensions.permissionAskedForFirsTime
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.StartFeature
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingActiveTab
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.domain.stores.AppReviewStorage
import com.elvotec.domain.usecase.PushNotificationsUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MainViewModel(
    private val appReviewStore: AppReviewStorage,
    private val trackingUseCase: TrackingUseCase,
    private val pushNotificationsUseCase: PushNotificationsUseCase,
    private val userUseCase: UserUseCase,
    configuration: Configuration
) : ViewModel() {

    /**
     * Passed straight through from the review store, so this view model never sets it itself.
     */
    val promptForAppReviewNeeded = appReviewStore.promptForReviewNeeded

    /**
     * Set by both promptPushNotificationsPermission overloads and cleared only when
     * enablePushNotifications receives true.
     */
    private val _pushNotificationsShowPromptState = MutableStateFlow(false)
    val pushNotificationsShowPromptState = _pushNotificationsShowPromptState.asStateFlow()

    private val _showNotificationsPermissionRationaleState = MutableStateFlow(false)
    val showNotificationsPermissionRationaleState: StateFlow<Boolean> = _showNotificationsPermissionRationaleState

    /**
     * Remote configuration flag that falls back to true when the key has no value.
     */
    val isHomeFeedEnabled = configuration.boolean(
        RemoteConfigurationKeys.HOME_FEED_ENABLED,
        true
    )

    init {
        // Starts the renter card observation once, for the lifetime of viewModelScope.
        observeUserCard()
    }

    fun promptForAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)

        viewModelScope.launch {
            // The prompt is recorded against the current version name before the flow is
            // requested, so it is stored even when no reviewInfo comes back.
            appReviewStore.setReviewPrompted(BuildConfig.VERSION_NAME)

            val (reviewInfo, error) = reviewManager.requestReviewFlowAsync()

            Timber.tag("MainViewModel")
            // A null reviewInfo ends this coroutine without launching the review flow; the error
            // is only logged.
            if (reviewInfo == null) {
                Timber.d("Unable to launch App Review flow.  This could be because the app with id com.example.app does not exist in Google Play or is not signed with the prod certificate. Code: $error")
                return@launch
            }

            Timber.d("Launching App Review flow.")
            reviewManager.launchReviewFlowAsync(activity, reviewInfo)
        }
    }

    fun promptPushNotificationsPermission(activity: Activity): Boolean {

        // All three must hold: Android 13 or higher, POST_NOTIFICATIONS not yet granted, and
        // isPermissionAskedForFirstTime returning true for this activity.
        val shouldShow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED &&
                activity.isPermissionAskedForFirstTime(
                    android.Manifest.permission.POST_NOTIFICATIONS
                )

        _pushNotificationsShowPromptState.value = shouldShow

        if (shouldShow) {
            // Called only when the prompt will be shown, before the push prompt event is tracked.
            activity.permissionAskedForFirsTime(android.Manifest.permission.POST_NOTIFICATIONS)
            // Track push prompt
            trackingUseCase.trackEvent(
                TrackingEvent.PUSH_PROMPT,
                mapOf(TrackingParameterName.SCREEN to TrackingScreenName.SRP_LIST)
            )

        }
        return shouldShow
    }

    fun promptPushNotificationsPermission(context: Context): Boolean {

        // Unlike the Activity overload, this has no first-time check, so it is true whenever the
        // device is on Android 13 or higher and the permission is not granted.
        val shouldShow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED

        _pushNotificationsShowPromptState.value = shouldShow

        if (shouldShow) {
            context.permissionAskedForFirsTime(android.Manifest.permission.POST_NOTIFICATIONS)
            // Track push prompt
            trackingUseCase.trackEvent(
                TrackingEvent.PUSH_PROMPT,
                mapOf(TrackingParameterName.SCREEN to TrackingScreenName.SRP_LIST)
            )
            // On the prompt path this returns early, so the rationale branch below is never
            // reached.
            return shouldShow
        }

        // Below Android 13 notifications can't be requested at runtime, so explain how to enable them
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Example: on Android 12 without the permission, shouldShow is false, the rationale
            // flag becomes true, and the method returns false.
            showNotificationPermissionRationale()
        }
        return shouldShow
    }

    fun enablePushNotifications(enabled: Boolean) {
        // The choice is forwarded to the use case in both cases; only true also clears the prompt
        // state and tracks an opt-in, while false leaves the prompt flag unchanged.
        pushNotificationsUseCase.enablePush(enabled)
        // If enabled, close the dialog
        if (enabled) {
            _pushNotificationsShowPromptState.value = false
            // Track push opt-in
            trackingUseCase.trackEvent(
                TrackingEvent.PUSH_OPT_IN,
                mapOf(TrackingParameterName.SCREEN to TrackingScreenName.SRP_LIST)
            )
        }
    }

    fun checkNotificationsState(enabled: Boolean) {
        // Launched in viewModelScope, so the call returns before the state update finishes.
        viewModelScope.launch {
            pushNotificationsUseCase.updateNotificationsState(enabled)
        }
    }

    fun setIsDarkTheme(isDarkTheme: Boolean) {
        trackingUseCase.setGlobalParameter(
            name = TrackingParameterName.COLOR_SCHEME,
            value = if (isDarkTheme) "dark" else "light"
        )
    }

    fun showNotificationPermissionRationale() {
        _showNotificationsPermissionRationaleState.value = true
    }

    fun resetNotificationPermissionRationale() {
        _showNotificationsPermissionRationaleState.value = false
    }

    fun setActiveTab(activeTab: TrackingActiveTab) {
        trackingUseCase.setGlobalParameter(
            name = TrackingParameterName.ACTIVE_TAB,
            value = activeTab.rawValue
        )
    }

    /**
     * The write runs in a launched coroutine, so callers, including getStartFeature, do not wait
     * for it to finish.
     */
    fun storeStartFeature(startFeature: StartFeature) {
        viewModelScope.launch {
            val feature = if (startFeature == StartFeature.SAVED_SEARCHES) {
                // Saved Searches is never stored as start feature; the SRP list is stored instead
                StartFeature.SRP_LIST
            } else {
                startFeature
            }
            userUseCase.storeStartFeature(feature)
        }
    }

    /**
     * Blocks the calling thread until a value is resolved; a non-null argument wins and is stored,
     * otherwise the first stored value is read.
     */
    fun getStartFeature(initialStartFeature: StartFeature?): StartFeature {
        return runBlocking {
            // The first time this is called on the app it will take the startFeature, set it in local storage that way on the next calls
            // it would be able to check the storage and get the startFeature
            initialStartFeature?.let {
                storeStartFeature(it)
                it
            } ?: run {
                // When storage holds no feature yet, SRP_LIST is the default.
                userUseCase.startFeature.first() ?: StartFeature.SRP_LIST
            }
        }
    }

    private fun observeUserCard() {
        viewModelScope.launch {
            // A null card and an incomplete card both map to 0; mapLatest and collectLatest drop
            // work for a card that is replaced by a newer one.
            userUseCase.userCard.mapLatest { userCard ->
                (if (userCard != null && userCard.isComplete()) 1 else 0)
            }.collectLatest { completeCard ->
                trackingUseCase.setUserParameter(
                    TrackingParameterName.COMPLETE_RENTER_CARD,
                    completeCard
                )
            }
        }
    }

    /**
     * Resolves the feature through getStartFeature, so a non-null argument is also stored.
     * Example: SAVED_SEARCHES is stored as SRP_LIST but tracked here as SAVED.
     */
    internal fun trackInitialFeature(initialStartFeature: StartFeature?) {
        val feature = getStartFeature(initialStartFeature)
        // The when has no else branch, so a new StartFeature entry will not compile until it is
        // given a screen name here.
        val screenName = when (feature) {
            StartFeature.SRP_LIST -> TrackingScreenName.SRP_LIST
            StartFeature.SRP_MAP -> TrackingScreenName.SRP_MAP
            StartFeature.HOME_FEED -> TrackingScreenName.HOME_FEED
            StartFeature.SAVED_SEARCHES -> TrackingScreenName.SAVED
        }
        // The active tab parameter is set before the screen view is tracked.
        trackingUseCase.setGlobalParameter(
            name = TrackingParameterName.ACTIVE_TAB,
            value = screenName.rawValue
        )
        trackingUseCase.trackScreenView(screenName = screenName)
    }
}
