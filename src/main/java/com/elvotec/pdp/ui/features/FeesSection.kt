/*
 * Renders a collapsible fees block in which FeesSection passes the expanded flag and the toggle
 * callback to ExpandableSection under a fixed header, and FeesContent fills the body. The caller
 * owns the expanded state and must update it from onExpand, because nothing here stores it. Each
 * fee row appears only when its value is present and non-empty.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.domain.model.Fees

@Composable
fun FeesSection(
    fees: Fees,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit,
    showDivider: Boolean = true
) {
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = { Text(text = stringResource(R.string.feature_fees)) },
        showDivider = showDivider
    ) {
        FeesContent(
            fees = fees,
        )
    }
}

@Composable
private fun FeesContent(fees: Fees) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or empty adminFee skips this row entirely; otherwise the value becomes the format
        // argument of the resource string.
        fees.adminFee?.takeIf { it.isNotEmpty() }?.also { adminFee ->
            Text(
                text = stringResource(R.string.feature_fees_admin, adminFee),
                style = MaterialTheme.typography.rentBody3,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // The 8dp top padding still applies when the admin row was skipped.
        fees.applicationFee?.takeIf { it.isNotEmpty() }?.also { fee ->
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.feature_fees_application, fee),
                style = MaterialTheme.typography.rentBody3,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun FeesSectionPreview() {
    AppTheme {
        // onExpand is a no-op, so this preview always stays expanded.
        FeesSection(
            fees = Fees("$75", "$150"),
            expanded = true,
            onExpand = {}
        )
    }
}
