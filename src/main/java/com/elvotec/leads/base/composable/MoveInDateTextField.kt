/*
 * Shows the lead form's move-in date field. It starts from the given date, or today plus 30 days,
 * and then follows what moveInDateFlow emits. Picks go out through onMoveInDateChanged. The picker
 * offers only the days isAfterToday accepts and the years isCurrentOrFutureYear accepts.
 */
package com.elvotec.leads.base.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDateFieldOptions
import com.elvotec.base.foundation.composable.widgets.RentFormDateField
import com.elvotec.base.foundation.extensions.isAfterToday
import com.elvotec.base.foundation.extensions.isCurrentOrFutureYear
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * Date pattern: abbreviated month, unpadded day, four-digit year.
 */
const val MOVE_IN_DATE_FORMATTER = "MMM d, yyyy"

@Composable
fun MoveInDateTextField(
    date: LocalDate? = null,
    onMoveInDateChanged: (LocalDate) -> Unit,
    moveInDateFlow: Flow<LocalDate>,
) {
    // Only the starting value until moveInDateFlow emits. For example, with no date given on the
    // 1st of a 31-day month, the field starts on that month's last day.
    val todayPlus30Days = date ?: LocalDate.now().plusDays(30L)
    // Collection pauses while the lifecycle is below started; the field shows the latest emitted
    // value.
    val selectedDate = moveInDateFlow.collectAsStateWithLifecycle(initialValue = todayPlus30Days).value
    RentFormDateField(
        modifier = Modifier.padding(bottom = 10.dp),
        onValueChanged = onMoveInDateChanged,
        options = RentDateFieldOptions(
            leadingLabel = R.string.move_in_on,
            initialDate = selectedDate,
            dateFormat = MOVE_IN_DATE_FORMATTER,
            selectableDates = object : SelectableDates {
                // Which days count is decided by isAfterToday on the UTC millisecond value the
                // picker supplies.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    return isAfterToday(utcTimeMillis)
                }

                override fun isSelectableYear(year: Int): Boolean {
                    return isCurrentOrFutureYear(year)
                }
            },
        )
    )
}
