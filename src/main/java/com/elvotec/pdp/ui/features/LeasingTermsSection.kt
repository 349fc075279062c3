/*
 * Renders a listing's leasing terms as a collapsible section, plus a static preview with sample
 * data. LeasingTermsSection puts the header in ExpandableSection and leaves the expanded flag with
 * the caller, which gets each toggle through onExpand. LeasingTermsContent draws up to three
 * blocks in order: term length, special terms and income restrictions. Each block is left out when
 * its data is missing or empty.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.extensions.clearHtmlTags
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.domain.model.IncomeRestrictions as IncomeRestrictionItem
import com.elvotec.domain.model.ListingDetail
import com.elvotec.pdp.presentation.features.LeasingTermsData
import com.elvotec.pdp.ui.features.income.IncomeRestrictions

@Composable
fun LeasingTermsSection(
    leasingTermsData: LeasingTermsData,
    expanded: Boolean,
    onExpand: (Boolean) -> Unit
) {
    ExpandableSection(
        expanded = expanded,
        onExpand = onExpand,
        header = {
            SectionSubheaderText(text = stringResource(id = R.string.leasingterms_title))
        }
    ) {
        // The content is the same composable the preview uses, so the preview shows what the
        // expanded body looks like.
        LeasingTermsContent(leasingTermsData)
    }
}

@Composable
fun LeasingTermsContent(leasingTermsData: LeasingTermsData) {
    // The helper composables emit straight into this Column, so the 12dp gap also sits between
    // each subheader and its paragraph. The subheader's 20dp top padding adds to that gap.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only null skips this block; an empty string still renders the term-length header with a
        // blank paragraph.
        leasingTermsData.leasingTerms?.apply {
            LeasingTerms(this)
        }

        // Both null and empty skip the special-terms block.
        leasingTermsData.specialTerms?.apply {
            if (this.isNotEmpty()) {
                // HTML tags are stripped so that the paragraph shows plain text.
                SpecialTerms(clearHtmlTags())
            }
        }

        leasingTermsData.let {
            // An empty list hides both the affordable-housing subheader and the restrictions, so
            // no header appears without rows under it.
            if (it.incomeRestrictions.isNotEmpty()) {
                SectionSubheaderText(
                    text = stringResource(id = R.string.leasingterms_affordable_housing),
                    modifier = Modifier.padding(top = 20.dp)
                )

                IncomeRestrictions(
                    incomeRestrictions = leasingTermsData.incomeRestrictions
                )
            }
        }
    }
}

@Composable
private fun SpecialTerms(specialTerms: String) {
    SectionSubheaderText(
        text = stringResource(id = R.string.leasingterms_specialterms_details),
        modifier = Modifier.padding(top = 20.dp)
    )

    SectionParagraphText(text = specialTerms)
}

@Composable
private fun LeasingTerms(leasingTerms: String) {
    SectionSubheaderText(
        text = stringResource(id = R.string.leasingterms_term_length),
        modifier = Modifier.padding(top = 20.dp)
    )

    SectionParagraphText(text = leasingTerms)
}

@Preview(showBackground = true)
@Composable
fun LeasingTermsContentPreview() {
    // The theme wrapper lets the preview use the app's styling.
    AppTheme {
        LeasingTermsContent(leasingTermsPreviewData())
    }
}

@Composable
private fun leasingTermsPreviewData(): LeasingTermsData {
    // The preview gives real values for only the id and the three fields it copies into
    // LeasingTermsData.
    val listing = ListingDetail(
        "001",
        leasingTerms = listOf(
            "Variable",
            "6-Month",
            "7-Month",
            "8-Month",
            "9-Month",
            "10-Month",
            "11-Month",
            "12-Month",
        ),
        specialTerms = "Lease terms are variable.  Please inquire with property staff.",
        incomeRestrictions = listOf(
            IncomeRestrictionItem(
                maxAnnualIncome = "$30,000",
                maxOccupants = "01"
            ),
            IncomeRestrictionItem(
                maxAnnualIncome = "$60,000",
                maxOccupants = "02"
            ),
            IncomeRestrictionItem(
                maxAnnualIncome = "$80,000",
                maxOccupants = "03+"
            )
        )
    )
    // The arguments are positional, so their order must match LeasingTermsData's constructor:
    // terms, special terms, then restrictions.
    return LeasingTermsData(
        listing.leasingTerms,
        listing.specialTerms,
        listing.incomeRestrictions
    )
}
