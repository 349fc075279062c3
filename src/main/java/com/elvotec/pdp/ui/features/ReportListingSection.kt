/*
 * Shows a centered text button that, when tapped, hands a report email's recipients, subject and
 * body to the caller's emailAction instead of sending anything itself. The recipient and the
 * subject come from string resources, with the listing name filled into the subject. The body
 * comes from the private emailBody helper, which formats the listing id, name, address and a full
 * page URL into another resource. The preview draws the section twice, once with PreviewAppTheme
 * as is and once with true passed to it.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentTextButton
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.domain.model.ListingDetail

@Composable
fun ReportListingSection(
    listingDetail: ListingDetail,
    emailAction: (emails: Array<String>, subject: String, body: String) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        // These values are computed during composition and captured by the onClick lambda, so a
        // tap sends exactly what the last composition resolved; a null name becomes an empty
        // string.
        val emails = arrayOf(stringResource(R.string.report_listing_email))
        val subject = stringResource(R.string.feature_report_subject, listingDetail.name.orEmpty())
        val body = emailBody(listingDetail)
        RentTextButton(
            onClick = {
                emailAction(emails, subject, body)
            }
        ) {
            Text(stringResource(R.string.feature_report_listing))
        }
    }
}

@Composable
private fun emailBody(detail: ListingDetail): String {
    val baseUrl = stringResource(R.string.rent_base_url)
    // The two parts are joined with no separator, so any slash between them must already be in
    // baseUrl or urlPathname.
    val detailUrl = baseUrl + detail.urlPathname

    // The arguments fill the resource's placeholders in this order: id, name, address, URL; a null
    // name or address is passed as an empty string.
    return stringResource(
        R.string.feature_report_body,
        detail.id,
        detail.name.orEmpty(),
        detail.addressFull.orEmpty(),
        detailUrl
    )
}

@Preview
@Composable
private fun ReportListingSectionPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreviewAppTheme {
            // The no-op emailAction makes a tap in the preview do nothing.
            ReportListingSection(
                listingDetail = ListingDetail(
                    id = "1_162736270",
                    name = "Sample Apartments",
                    addressFull = "100 Example St, 00000"
                ),
                emailAction = { _, _, _ -> }
            )
        }
        PreviewAppTheme(true) {
            ReportListingSection(
                listingDetail = ListingDetail(
                    id = "1_162736270",
                    name = "Sample Apartments",
                    addressFull = "100 Example St, 00000"
                ),
                emailAction = { _, _, _ -> }
            )
        }
    }
}
