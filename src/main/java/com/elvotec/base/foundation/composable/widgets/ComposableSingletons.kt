/*
 * Provides sample content for the toggle and form-field widgets as composable lambdas, grouped by
 * widget under nested objects. Every callback is an empty lambda, so the widgets render with fixed
 * inputs and ignore any interaction.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elvotec.R
import java.time.LocalDate

object ComposableSingletons {

  internal object SwitchKt {
    // Shows the toggle in its on/off states, enabled and disabled.
    internal val lambda1206973387: @Composable () -> Unit = {
          Column(
              modifier = Modifier
                  .padding(40.dp),
              verticalArrangement = Arrangement.spacedBy(20.dp),
              horizontalAlignment = Alignment.CenterHorizontally
          ) {
                  // The four calls cover each pairing of isOn and enabled; the first two leave out
                  // enabled and use RentToggle's default for it.
                  Text(text = "RentToggle")
                  RentToggle(isOn = true, onToggle = {})
                  RentToggle(isOn = false, onToggle = {})
                  RentToggle(isOn = true, enabled = false, onToggle = {})
                  RentToggle(isOn = false, enabled = false, onToggle = {})
          }
    }
  }

  /**
   * The date lambda calls LocalDate.now() every time it composes, so the preselected date follows
   * the current day; plusMonths(1) clamps to the month's end, turning Jan 31 into Feb 28 or 29.
   * The text-field lambda has no container, so its two fields and the 20dp Spacer go into whatever
   * layout calls it.
   */
  internal object TextFieldsKt {
    // Date field preselected one month ahead, with every date selectable.
    internal val lambda1240636376: @Composable () -> Unit = {
          RentFormDateField(
              onDateSelected = { },
              options = RentDateFieldOptions(R.string.move_in_on, LocalDate.now().plusMonths(1), "MMM d, yyyy", DatePickerDefaults.AllDates)
          )
    }
    // Outlined text field in an error state and with a prefilled value.
    internal val lambda1653224923: @Composable () -> Unit = {
                  RentOutlinedTextField(onValueChange = { }, isError = true, options = RentTextFieldOptions("Hint", "Error"), isEnabled = true)
                  Spacer(Modifier.height(20.dp))
                  RentOutlinedTextField(onValueChange = { }, options = RentTextFieldOptions("Hint"), value = "Test", isEnabled = true)
    }
  }
}
