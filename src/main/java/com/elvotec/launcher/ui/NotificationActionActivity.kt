/*
 * Short-lived activity for notification actions. It reads the action from its launch intent, lets
 * the view model track it, starts the carried intent if there is one, and then closes itself at
 * once.
 */
package com.elvotec.launcher.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.elvotec.domain.model.RentNotificationActionIntent
import com.elvotec.launcher.presentation.NotificationActionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Launcher activity to process Notification actions.
 */
class NotificationActionActivity : ComponentActivity() {

    private val viewModel: NotificationActionViewModel by viewModel {
        // The extra is read lazily, when the view model is first created. On API 33 and later the
        // type-checked overload is used; older versions cast instead and get null on a type
        // mismatch.
        val rentNotificationActionIntent = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(
                    "NOTIFICATION_ACTION_INTENT",
                    RentNotificationActionIntent::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("NOTIFICATION_ACTION_INTENT") as? RentNotificationActionIntent
            }
        }
        parametersOf(rentNotificationActionIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.processNotificationsActionTagging()?.let(::startActivity)
        finish()
    }
}
