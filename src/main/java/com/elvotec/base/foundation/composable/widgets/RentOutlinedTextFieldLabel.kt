package com.elvotec.base.foundation.composable.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A composable function for positioning the label of an outlined text field in the style of rent.
 *
 * @param options The [RentTextFieldOptions] containing configuration options for the text field.
 * @param labelTextStyle The [TextStyle] for the label when positioned above the text field.
 * @param emptyTextLabelStyle The [TextStyle] for the label when the text field is empty and not focused.
 * @param isFocused The mutable state indicating whether the text field is focused.
 * @param textFieldValue The mutable state indicating the current value of the text field.
 */
@Composable
internal fun RentOutlinedTextFieldLabel(
    options: RentTextFieldOptions,
    labelTextStyle: TextStyle,
    emptyTextLabelStyle: TextStyle,
    isFocused: MutableState<Boolean>,
    textFieldValue: MutableState<TextFieldValue>,
) {
    // Positions the label of the text field based on whether it is focused or not.
    Text(
        text = if ((isFocused.value || textFieldValue.value.text.isNotEmpty())) {
            // When focused or non-empty the label floats above the text, so the label text is
            // shown.
            options.label
        } else {
            // When empty and unfocused the placeholder sits inside the field; a null placeholder
            // falls back to the label.
            options.placeholder
        } ?: options.label,
        // Text style for the label when positioned above the text field.
        style = if (isFocused.value || textFieldValue.value.text.isNotEmpty()) {
            // Both branches use the same condition as the text choice, so text and style always
            // switch together.
            labelTextStyle
        } else {
            emptyTextLabelStyle
        },
    )
}
