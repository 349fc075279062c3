/*
 * Builds a privacy and data bottom sheet from a PrivacyDataUiState: up to two external links, each
 * followed by a divider, then a usage-data toggle. The sheet keeps no state of its own. The toggle
 * shows optIn and reports each flip through onUsageDataChanged, so the caller must pass back an
 * updated state for the toggle and its caption to change. onClose goes to the scaffold, onError to
 * each link, and a preview draws the sheet for both opt-in values.
 */
package com.elvotec.main.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentToggle
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentBody3
import com.elvotec.main.account.presentation.PrivacyDataUiState

@Composable
fun PrivacySheet(
    state: PrivacyDataUiState,
    onUsageDataChanged: (Boolean) -> Unit,
    onClose: () -> Unit,
    onError: (Throwable) -> Unit
) = with(state) {
    AccountBottomSheetScaffold(
        modifier = Modifier.semantics { testTag = "Privacy and Data" },
        title = stringResource(id = R.string.privacy_data),
        screenTestTag = "privacy_and_data_title",
        onClose = onClose
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(space = 16.dp)) {
            // A link and its divider appear only for a non-null, non-blank URL, so "" or "  "
            // hides both; with both URLs blank the column holds only the usage-data row.
            if (!privacyPolicyUrl.isNullOrBlank()) {
                AccountExternalLink(
                    modifier = Modifier.semantics { testTag = "Privacy Policy" },
                    textRes = R.string.privacy_policy,
                    url = privacyPolicyUrl,
                    isFirst = true,
                    onError = onError
                )
                RentDivider()
            }
            if (!doNotSellMyInformationUrl.isNullOrBlank()) {
                AccountExternalLink(
                    modifier = Modifier.semantics { testTag = "Do Not Sell My Information" },
                    textRes = R.string.do_not_sell_info,
                    url = doNotSellMyInformationUrl,
                    onError = onError
                )
                RentDivider()
            }
            // The same optIn flag decides both the toggle position and whether the caption below
            // it is shown.
            ShareUsageData(checked = optIn, onCheckedChange = onUsageDataChanged)
        }
    }
}

@Composable
private fun ShareUsageData(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.share_usage_data),
            modifier = Modifier.weight(weight = 1F),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.rentBody2
        )
        RentToggle(
            checked = checked,
            onCheckedChanged = onCheckedChange
        )
    }
    // The caption is emitted outside the Row, straight into the calling Column, so it lands 16 dp
    // below the toggle row and only while opted in.
    if (checked) {
        Text(
            text = stringResource(R.string.share_usage_data_caption),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.rentBody3
        )
    }
}

/** Both usage-data choices, for the preview. */
class UsageDataParameters : PreviewParameterProvider<Boolean> {
    /**
     * Each value yields one preview render, true showing the caption and false hiding it.
     */
    override val values = sequenceOf(true, false)
}

@Preview
@Composable
private fun PreviewPrivacySheet(@PreviewParameter(UsageDataParameters::class) usageData: Boolean) {
    AppTheme {
        PrivacySheet(
            state = PrivacyDataUiState(
                optIn = usageData,
                privacyPolicyUrl = "something",
                doNotSellMyInformationUrl = "something"
            ),
            onUsageDataChanged = {},
            onClose = {},
            onError = {}
        )
    }
}
