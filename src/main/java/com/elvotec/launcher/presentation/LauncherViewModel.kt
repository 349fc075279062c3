/*
 * Drives launcher startup: it waits until tracking and remote configuration are both ready,
 * initializes startup work, loads the user, then checks the minimum supported version and asks
 * Play for an update. Progress is published through launcherState, which starts at Loading and
 * ends at NotSupported, UpdateNeeded or Loaded. updateResponse later turns the result of an update
 * flow into Loaded or UpdateError. The Play update query only runs when the version check passes.
 */
package com.elvotec.launcher.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.elvotec.BuildConfig
import com.elvotec.base.foundation.usecase.StartupUseCase
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.SemanticVersion
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.usecase.LocationUseCase
import com.elvotec.domain.usecase.TrackingUseCase
import com.elvotec.domain.usecase.UserUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class LauncherViewModel(
    private val configuration: Configuration,
    private val locationUseCase: LocationUseCase,
    private val appUpdateManager: AppUpdateManager,
    override val trackingUseCase: TrackingUseCase,
    private val userUseCase: UserUseCase,
    private val startUpUseCase: StartupUseCase,
) : ViewModel(), ScreenTrackingViewModel {

    private val _launcherState = MutableStateFlow<LauncherState>(LauncherState.Loading)
    val launcherState: StateFlow<LauncherState> = _launcherState

    /**
     * Recomputed on each read; onboarding is shown while no location is stored.
     */
    val showOnboarding: Boolean
        get() = locationUseCase.location.value == null

    /**
     * True only when both sources emit true; it starts false and, with WhileSubscribed, is only
     * collected while init waits on it.
     */
    private val isReadyToInitFlow: StateFlow<Boolean> =
      combine(startUpUseCase.trackingReadyStateFlow, configuration.ready) { tracking, config ->
          tracking && config
      }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // Supported unless a parsable remote minimum version is newer than this build's version
    private val isVersionSupported: Boolean by lazy {
        // Computed once on first read; if the build's own version name cannot be parsed, the inner
        // let yields null and the check falls back to true.
        val minSupportedVersion =
          configuration.stringOrNull(RemoteConfigurationKeys.MIN_SUPPORTED_APP_VERSION)
            ?.let { SemanticVersion(it) }
        minSupportedVersion?.let { minVersion ->
            SemanticVersion(BuildConfig.VERSION_NAME)?.let { it >= minVersion }
        } ?: true
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until both readiness signals are true; first() then stops the collection.
            isReadyToInitFlow.filter { it }.first()

            startUpUseCase.initialize()

            userUseCase.loadUser()

            checkSupportedVersion(::checkForUpdate)
        }
    }

    /**
     * Takes the result code of the update flow: RESULT_OK gives Loaded, and any other code, such
     * as a cancel, gives UpdateError.
     */
    fun updateResponse(result: Int) {
        _launcherState.update {
            if (result == Activity.RESULT_OK) {
                LauncherState.Loaded
            } else {
                LauncherState.UpdateError
            }
        }
    }

    private fun checkSupportedVersion(
        onSuccess: () -> Unit,
    ) {
        if (isVersionSupported) {
            onSuccess()
            return
        }

        _launcherState.update {
            LauncherState.NotSupported
        }
    }

    fun checkForUpdate() {
        this
          .appUpdateManager
          .appUpdateInfo
          .addOnCompleteListener { response ->
              if (response.isSuccessful) {
                  // All three must hold: an update is available, its priority is exactly 5 (the
                  // top of Play's 0–5 scale), and immediate updates are allowed. For example, an
                  // available update with priority 4 falls through to Loaded.
                  val isUpdateNeeded =
                    ((response.result.updateAvailability() == UPDATE_AVAILABLE) &&
                      (response.result.updatePriority() == 5) &&
                      (response.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)))
                  if (isUpdateNeeded) {
                      this._launcherState.update {
                          LauncherState.UpdateNeeded(
                            this.appUpdateManager,
                            response.result,
                          )
                      }
                  } else {
                      this._launcherState.update { LauncherState.Loaded }
                  }
              } else {
                  // A failed Play query does not block startup; the launcher proceeds as Loaded.
                  this._launcherState.update { LauncherState.Loaded }
              }
          }
    }
}
