/*
 * Holds three fixed composable lambdas, and each one builds a sample OfficeHoursData and renders
 * OfficeHoursSection with it. Every sample is shown expanded, with a toggle that does nothing. The
 * samples cover different shapes of data: a partial week that includes a day with no times, a
 * single Other entry, and a full week plus Other. The Time values mix fully set fields with null
 * fields.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.runtime.Composable
import com.elvotec.domain.model.OfficeHour
import com.elvotec.domain.model.Time
import com.elvotec.pdp.presentation.features.OfficeHoursData

@Suppress("ObjectPropertyName", "MaximumLineLength")
object ComposableSingletonsOfficeHoursSection {
    /**
     * time1 is reused across several days, and time2 has null first and second arguments with only
     * its text set. As a result, Monday and Thursday each list two entries, Sunday lists none, and
     * the other days list one.
     */
    internal val `lambda-1008975916`: @Composable (() -> Unit) = @Composable {
        val time1 = Time("9:00 AM", "12:00 PM", "Comment for a day")
        val time2 = Time(null, null, "Appointment Only")
        val data = OfficeHoursData(
            listOf(
                OfficeHour("Sunday", listOf()),
                OfficeHour("Monday", listOf(time1, time2)),
                OfficeHour("Tuesday", listOf(time1)),
                OfficeHour("Thursday", listOf(time1, time2)),
                OfficeHour("Saturday", listOf(time1)),
                OfficeHour("Other", listOf(time1)),
            )
        )
        // expanded is hard-coded to true and onToggleExpanded ignores clicks, so this section
        // always renders open.
        OfficeHoursSection(data = data, onToggleExpanded = {}, expanded = true)
    }

    /**
     * This is the smallest sample: a single Other entry whose only Time has just its text set.
     */
    internal val `lambda-624611050`: @Composable (() -> Unit) = @Composable {
        val time2 = Time(null, null, "Tours by appointment only")
        val data = OfficeHoursData(
            listOf(
                OfficeHour("Other", listOf(time2)),
            )
        )
        OfficeHoursSection(data = data, onToggleExpanded = {}, expanded = true)
    }

    /**
     * This sample covers all seven days plus Other. time4 has a null text, and time5 has null for
     * both its first argument and its text, so each null position appears somewhere in the
     * rendered list.
     */
    internal val `lambda-2127804252`: @Composable (() -> Unit) = @Composable {
        val time1 = Time("9:00 AM", "12:00 PM", "Comment for a day")
        val time3 = Time("1:00 PM", "6:00 PM", "Tours by appointment only")
        val time4 = Time("1:00 PM", "6:00 PM", null)
        // Friday's only entry has a second time value but nothing else.
        val time5 = Time(null, "6:00 PM", null)
        val data = OfficeHoursData(
            listOf(
                OfficeHour("Sunday", listOf()),
                OfficeHour("Monday", listOf(time1, time3)),
                OfficeHour("Tuesday", listOf(time1)),
                OfficeHour("Wednesday", listOf(time4)),
                OfficeHour("Thursday", listOf(time1, time3)),
                OfficeHour("Friday", listOf(time5)),
                OfficeHour("Saturday", listOf(time1)),
                OfficeHour("Other", listOf(time1)),
            )
        )
        OfficeHoursSection(data = data, onToggleExpanded = {}, expanded = true)
    }

}
