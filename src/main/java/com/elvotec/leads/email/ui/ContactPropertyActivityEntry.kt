package com.elvotec.leads.email.ui

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.FloorPlan
import com.elvotec.domain.model.FloorPlanUnit
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName

/*
 * Stands in for ContactPropertyActivity (the leads part builds it): the target the property
 * details page starts for an e-mail lead, under the same name and with the same start call.
 * Delete this file when the leads part's ContactPropertyActivity comes into the build.
 */
class ContactPropertyActivity : ThemeSettingActivity() {

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            listing: Listing,
            showIncomeRestricted: Boolean,
            originatingScreen: TrackingScreenName,
            breadcrumb: TrackingBreadcrumb,
            floorPlan: FloorPlan? = null,
            floorPlanUnit: FloorPlanUnit? = null,
        ) {
            context.startActivity(
                Intent(context, ContactPropertyActivity::class.java)
                    .putExtra("LISTING", listing as Parcelable)
                    .putExtra("SHOW_INCOME_RESTRICTED", showIncomeRestricted)
                    .putExtra("ORIGINATING_SCREEN", originatingScreen as Parcelable)
                    .putExtra("BREADCRUMB", breadcrumb as Parcelable)
                    .putExtra("FLOOR_PLAN", floorPlan as Parcelable?)
                    .putExtra("FLOOR_PLAN_UNIT", floorPlanUnit as Parcelable?)
            )
        }
    }
}
