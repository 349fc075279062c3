/*
 * Logs a button-click tracking event for a notification action and returns the intent that action
 * carries. The action comes in through the constructor and may be null.
 */
package com.elvotec.launcher.presentation

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.ScreenTrackingViewModel
import com.elvotec.domain.model.RentNotificationActionIntent
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.usecase.TrackingUseCase

internal class NotificationActionViewModel(
    override val trackingUseCase: TrackingUseCase,
    private val notificationActionIntent: RentNotificationActionIntent?,
) : ViewModel(),
    ScreenTrackingViewModel {
    fun processNotificationsActionTagging(): Intent? {
        // With no action, nothing is tracked. The event pairs the action's click type with its
        // screen name.
        notificationActionIntent?.let {
            trackingUseCase.trackEvent(
                TrackingEvent.BUTTON_CLICK,
                mapOf(
                    TrackingParameterName.CLICK_TYPE to it.clickType,
                    TrackingParameterName.SCREEN to it.screenName
                )
            )
        }

        return notificationActionIntent?.intent
    }
}
