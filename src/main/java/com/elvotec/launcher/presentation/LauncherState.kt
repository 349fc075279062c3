/*
 * Sealed states for the launcher screen, from Loading to a final result; UpdateNeeded carries the
 * manager and info needed to start an update flow.
 */
package com.elvotec.launcher.presentation

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

internal sealed class LauncherState {

    data object Loading : LauncherState()

    data class UpdateNeeded(val appUpdateManager: AppUpdateManager, val appUpdateInfo: AppUpdateInfo) : LauncherState()

    data object UpdateError : LauncherState()

    data object Loaded : LauncherState()

    data object NotSupported : LauncherState()
}
