package com.elvotec.leads.requesttour.ui

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName

/*
 * Stands in for RequestTourActivity (the leads part builds it): the target the property details
 * page starts for a tour request, under the same name and with the same start call. Delete this
 * file when the leads part's RequestTourActivity comes into the build.
 */
class RequestTourActivity : ThemeSettingActivity() {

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
                Intent(context, RequestTourActivity::class.java)
                    .putExtra("LISTING", listing as Parcelable)
                    .putExtra("SHOW_INCOME_RESTRICTED", showIncomeRestricted)
                    .putExtra("ORIGINATING_SCREEN", originatingScreen as Parcelable)
                    .putExtra("BREADCRUMB", breadcrumb as Parcelable)
            )
        }
    }
}
