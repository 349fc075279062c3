/*
 * Base activity that opens the app's first screen, either onboarding or main, and can place a
 * listing detail screen or a browser on top of it. startApp picks the extra target, and
 * activityIntent builds the bottom screen's intent. When a listings payload is given,
 * activityIntent also adds that payload and flags that reset the task.
 */
package com.elvotec.launcher.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.base.foundation.extensions.openBrowserIntent
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingsItems
import com.elvotec.domain.model.StartFeature
import com.elvotec.main.ui.MainActivity
import com.elvotec.onboarding.ui.OnboardingActivity
import com.elvotec.pdp.ui.PDPActivity

open class LauncherBaseActivity : ThemeSettingActivity() {
    protected fun startApp(
        showOnboarding: Boolean,
        listingsItems: ListingsItems? = null,
        listing: Listing? = null,
        webUri: Uri? = null,
        startFeature: StartFeature? = null,
    ) {
        // A listing takes priority over a web URI. The intents are launched as one back stack, so
        // pressing back from the detail screen or browser returns to the app screen beneath it.
        if (listing != null) {
            startActivities(
                listOf(
                    activityIntent(showOnboarding, listingsItems, startFeature),
                    PDPActivity.newIntent(this, listing)
                ).toTypedArray()
            )
        } else if (webUri != null) {
            try {
                startActivities(
                    listOf(
                        activityIntent(showOnboarding, listingsItems, startFeature),
                        openBrowserIntent(webUri.toString())
                    ).toTypedArray()
                )
            } catch (e: Exception) {
                // Fall back to opening only the app screen
                startActivity(activityIntent(showOnboarding, listingsItems, startFeature))
            }
        } else {
            startActivity(activityIntent(showOnboarding, listingsItems, startFeature))
        }
    }

    private fun activityIntent(
        showOnboarding: Boolean,
        listingsItems: ListingsItems? = null,
        startFeature: StartFeature?,
    ): Intent {
        val intent = if (showOnboarding) {
            OnboardingActivity.newIntent(this)
        } else {
            MainActivity.newIntent(this, startFeature)
        }
        // The flags clear the existing task so the opened screen becomes its root. They are added
        // only when listings are passed, never otherwise.
        listingsItems?.let {
            intent.putExtra("LISTING_RESPONSE", it)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return intent
    }
}
