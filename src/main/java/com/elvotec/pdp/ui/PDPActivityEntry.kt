package com.elvotec.pdp.ui

import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName

/*
 * Stands in for PDPActivity.kt while that file is left out of the build (the property details
 * part builds it): the launcher's route target for a listing link, under the same name and with
 * the same intent extra. Delete this file when PDPActivity.kt comes off app/excluded-sources.txt.
 */
class PDPActivity : ThemeSettingActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            originatingScreen: TrackingScreenName,
            extraTrackingParameters: Map<TrackingParameterName, Any>? = null,
        ) = context.startActivity(newIntent(context, listing))

        @JvmStatic
        fun newIntent(context: Context, listing: Listing): Intent =
            Intent(context, PDPActivity::class.java).putExtra("LISTING", listing)
    }
}
