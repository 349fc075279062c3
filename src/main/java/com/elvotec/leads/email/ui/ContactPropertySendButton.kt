/*
 * Draws the contact form's send button as a large primary button.
 */
package com.elvotec.leads.email.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonTextBig

/**
 * It is declared on RowScope, so it can only be called inside a Row's content.
 */
@Composable
fun RowScope.ContactPropertySendButton() {
    // The testTag lets UI tests find this button by email_submit_button.
    RentPrimaryButtonTextBig(
        text = stringResource(R.string.send),
        modifier = Modifier.semantics { testTag = "email_submit_button" }
    )
}
