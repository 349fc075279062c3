package com.elvotec.pdp.ui

import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.Listing

/*
 * Stands in for PDPActivity.kt while that file is left out of the build (the property details
 * part builds it): the launcher's route target for a listing link, under the same name and with
 * the same intent extra. Delete this file when PDPActivity.kt comes off app/excluded-sources.txt.
 */
class PDPActivity : ThemeSettingActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, listing: Listing): Intent =
            Intent(context, PDPActivity::class.java).putExtra("LISTING", listing)
    }
}
