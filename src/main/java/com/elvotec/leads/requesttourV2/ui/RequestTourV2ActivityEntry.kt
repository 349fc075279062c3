package com.elvotec.leads.requesttourV2.ui

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName

/*
 * Stands in for RequestTourV2Activity.kt while that file is left out of the build (the leads part
 * builds it): the target the property details page starts for a tour request, under the same name
 * and with the same start call and intent extras. Delete this file when RequestTourV2Activity.kt
 * comes off app/excluded-sources.txt.
 */
class RequestTourV2Activity : ThemeSettingActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            showIncomeRestricted: Boolean,
            originatingScreen: TrackingScreenName,
            breadcrumb: TrackingBreadcrumb,
        ) {
            context.startActivity(
                Intent(context, RequestTourV2Activity::class.java)
                    .putExtra("LISTING", listing as Parcelable)
                    .putExtra("ORIGINATING_SCREEN", originatingScreen as Parcelable)
                    .putExtra("BREADCRUMB", breadcrumb as Parcelable)
            )
        }
    }
}
