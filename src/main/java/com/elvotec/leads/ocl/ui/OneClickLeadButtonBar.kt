/*
 * Shows a row of two buttons for a one-click lead prompt: a decline button and an accept button,
 * each taking half the width. Both buttons are built by the shared OclButton. It stacks a 50dp
 * icon above a label and makes the whole column clickable without a ripple. The decline side is
 * fixed. The accept label and test tag depend on the lead type. The previews wrap each composable
 * in AppTheme.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale.Companion.Crop
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.noRippleClickable
import com.elvotec.base.foundation.icons.AppIcons
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.leads.ocl.presentation.OCLLeadType

@Composable
internal fun OneClickLeadButtonBar(
    modifier: Modifier = Modifier,
    requestTourLabel: String,
    oclLeadType: OCLLeadType,
    onNegativeClicked: () -> Unit,
    onPositiveClicked: () -> Unit
) {
    // fillMaxHeight makes the row take the height the caller allows, and the buttons are centered
    // vertically in it with an 8dp gap between them.
    Row(
        modifier = modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons get weight(1f), so they split the width left after the 8dp gap equally.
        // weight exists only in RowScope, so the modifier is built here rather than inside the
        // buttons.
        NegativeButton(
            modifier = Modifier.weight(1f),
            onClick = onNegativeClicked
        )

        PositiveButton(
            modifier = Modifier.weight(1f),
            requestTourLabel = requestTourLabel,
            oclLeadType = oclLeadType,
            onClick = onPositiveClicked
        )
    }
}

@Composable
private fun NegativeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val text = stringResource(R.string.one_click_leads_negative)
    // The test tag is a fixed, unlocalized string, so UI tests can find the label in any locale.
    val testTag = "Not Interested"

    OclButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        textTestTag = testTag,
        image = { size ->
            Image(
                modifier = size,
                imageVector = AppIcons.RequestRejectedBlock,
                contentDescription = null
            )
        }
    )
}

@Composable
private fun PositiveButton(
    modifier: Modifier = Modifier,
    requestTourLabel: String,
    oclLeadType: OCLLeadType,
    onClick: () -> Unit
) {
    // For EMAIL the label comes from string resources, while for REQUEST the label the caller
    // passes in is shown as is. This when is an expression, so adding an OCLLeadType entry makes
    // it fail to compile until handled here.
    val text = when (oclLeadType) {
        OCLLeadType.EMAIL -> stringResource(R.string.one_click_leads_positive)
        OCLLeadType.REQUEST -> requestTourLabel
    }

    // A different tag for each type lets tests tell which variant was rendered.
    val testTag = when (oclLeadType) {
        OCLLeadType.EMAIL -> "Send Contact Info"
        OCLLeadType.REQUEST -> "Send Tour Request"
    }

    OclButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        textTestTag = testTag,
        image = { size ->
            Image(
                modifier = size,
                contentScale = Crop,
                imageVector = AppIcons.MarketingMan,
                contentDescription = null
            )
        }
    )
}

/**
 * Clicks are handled on the whole column, so tapping the icon or the text runs onClick. The image
 * lambda gets the sizing modifier and must apply it itself, as both callers here do.
 */
@Composable
fun OclButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textTestTag: String,
    image: @Composable ColumnScope.(Modifier) -> Unit
) {
    Column(
        modifier = modifier.noRippleClickable(onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        image(Modifier.size(50.dp))

        Text(
            text = text,
            modifier = Modifier.semantics { testTag = textTestTag },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.rentBody3
        )
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewOneClickLeadButtonBar() {
    AppTheme {
        // Previews the REQUEST variant, so the sample requestTourLabel is what appears on the
        // accept button.
        OneClickLeadButtonBar(
            requestTourLabel = "Request a Tour",
            oclLeadType = OCLLeadType.REQUEST,
            onNegativeClicked = { },
            onPositiveClicked = { }
        )
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewNegativeButton() {
    AppTheme { NegativeButton(onClick = { }) }
}

@Composable
@Preview(showBackground = true)
fun PreviewPositiveButton() {
    AppTheme { PositiveButton(requestTourLabel = "Request a Tour", oclLeadType = OCLLeadType.REQUEST, onClick = { }) }
}
