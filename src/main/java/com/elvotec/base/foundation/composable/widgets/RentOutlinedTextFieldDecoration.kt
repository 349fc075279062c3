package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Decoration for the outlined text field with custom styling.
 *
 * @param innerTextField Composable function for the inner text field.
 * @param enabled Flag indicating whether the text field is enabled.
 * @param isSingleLine Flag indicating whether the text field is single-line.
 * @param visualTransformation Transformation applied to the text.
 * @param interactionSource Interface for tracking user interactions.
 * @param showError Flag indicating whether to display an error state.
 * @param trailingIcon Composable function for the icon displayed at the end of the text field.
 * @param textFieldValue Mutable state holding the current value of the text field.
 * @param options Configuration options for the text field.
 * @param labelTextStyle Text style for the label when positioned above the text field.
 * @param emptyTextLabelStyle Text style for the label in the center of the text field when it's empty.
 * @param isFocused Mutable state indicating whether the text field is focused.
 */
@Composable
internal fun RentOutlinedTextFieldDecoration(
    innerTextField: @Composable () -> Unit,
    enabled: Boolean,
    isSingleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    showError: Boolean,
    trailingIcon: @Composable () -> Unit,
    textFieldValue: MutableState<TextFieldValue>,
    options: RentTextFieldOptions,
    labelTextStyle: TextStyle,
    emptyTextLabelStyle: TextStyle,
    isFocused: MutableState<Boolean>,
) {
    // The decoration box receives only the raw text, so the label float state it computes follows
    // the text, not the visual transformation's masked output.
    OutlinedTextFieldDefaults.DecorationBox(
        value = textFieldValue.value.text,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = isSingleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = showError,
        label = {
            RentOutlinedTextFieldLabel(
                options = options,
                labelTextStyle = labelTextStyle,
                emptyTextLabelStyle = emptyTextLabelStyle,
                isFocused = isFocused,
                textFieldValue = textFieldValue,
            )
        },
        trailingIcon = trailingIcon,
        colors = rentOutlinedTextFieldColors,
        contentPadding =
        OutlinedTextFieldDefaults.contentPadding(
            top = 12.dp,
            bottom = 12.dp,
        ),
        container = {
            RentOutlinedTextFieldContainer(
                enabled = enabled,
                showError = showError,
                interactionSource = interactionSource,
            )
        },
    )
}
