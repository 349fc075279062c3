package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentSubheader2

/**
 * A one-line email field with the email keyboard; [enableImeAction] gives the keyboard a "Done"
 * key and [fontNormal] writes the address in the body face rather than the semi-bold one.
 */
@Composable
fun EmailTextView(
    emailText: String,
    onEmailChange: (String) -> Unit,
    isError: Boolean,
    label: String,
    modifier: Modifier = Modifier,
    fontNormal: Boolean = false,
    enableImeAction: Boolean = false,
) = OutlinedTextField(
    value = emailText,
    onValueChange = onEmailChange,
    modifier = modifier.fillMaxWidth(),
    label = { Text(label) },
    isError = isError,
    singleLine = true,
    textStyle = if (fontNormal) MaterialTheme.typography.rentBody2 else MaterialTheme.typography.rentSubheader2,
    keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Email,
        imeAction = if (enableImeAction) ImeAction.Done else ImeAction.Default,
    ),
)
