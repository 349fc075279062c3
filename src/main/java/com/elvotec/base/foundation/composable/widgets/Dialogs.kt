/*
 * Shows a Material 3 alert dialog with a title, a body and two uppercase text-link buttons, styled
 * with theme surface colors and the rentH7 and rentBody2 typography. The confirm button runs only
 * confirmAction, so the caller's state must hide the dialog afterwards.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fullstory.compose.fsUnmask
import com.elvotec.R
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH7

@Composable
fun ConfirmationDialog(
    title: String,
    disclaimer: String,
    positiveButtonText: String,
    negativeButtonText: String = stringResource(R.string.cancel),
    dismissAction: () -> Unit,
    confirmAction: () -> Unit,
) {
    AlertDialog(
        modifier = Modifier.fsUnmask(),
        onDismissRequest = dismissAction,
        confirmButton = {
            RentNoRippleTextLink(
                text = positiveButtonText.uppercase(),
                modifier = Modifier.padding(end = 12.dp, bottom = 12.dp),
                fontSize = 20.sp,
                onClick = confirmAction
            )
        },
        dismissButton = {
            RentNoRippleTextLink(
                text = negativeButtonText.uppercase(),
                modifier = Modifier.padding(bottom = 12.dp),
                fontSize = 20.sp,
                onClick = dismissAction
            )
        },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.rentH7
            )
        },
        text = {
            Text(
                text = disclaimer,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.rentBody2
            )
        },
        containerColor = MaterialTheme.colorScheme.surface
    )
}
