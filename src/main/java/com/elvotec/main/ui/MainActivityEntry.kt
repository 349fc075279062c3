package com.elvotec.main.ui

import android.content.Context
import android.content.Intent
import com.elvotec.base.foundation.activity.interfaces.ThemeSettingActivity
import com.elvotec.domain.model.StartFeature

/*
 * Stands in for MainActivity.kt while that file is left out of the build (the main screen's part
 * builds it): the launcher's route target, under the same name and with the same intent. Delete
 * this file when MainActivity.kt comes off app/excluded-sources.txt.
 */
class MainActivity : ThemeSettingActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, startFeature: StartFeature? = null): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra("INITIAL_FEATURE", startFeature)
            }
    }
}
