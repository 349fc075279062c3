/*
 * Renders the income-restricted and senior-living parts of a listing detail page with Jetpack
 * Compose. IncomeBannersSection picks banners from the listing's flags, and both banner kinds go
 * through IncomeBanner, whose message comes from incomeRestrictionsSectionString so one phrase of
 * a string resource gets a link style. IncomeRestrictionScreen stacks the income banner without
 * its link, the leasing terms and, only when restriction rows exist, an explanation.
 * IncomeRestrictions draws a header row over a bordered table of alternately shaded rows. No state
 * is held here: data comes from the Listing passed in, and clicks go up through callbacks.
 */
package com.elvotec.pdp.ui.features.income

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.getRentBody2Span
import com.elvotec.base.foundation.theme.getRentBody3
import com.elvotec.base.foundation.theme.getRentLinkSpanOnSurface
import com.elvotec.base.foundation.theme.getRentSubheader2
import com.elvotec.domain.model.IncomeRestrictions
import com.elvotec.domain.model.Listing
import com.elvotec.pdp.presentation.features.LeasingTermsData
import com.elvotec.pdp.ui.features.LeasingTermsContent

/**
 * Each banner shows only when its flag is set; both can appear, senior living first. The income
 * banner's link is shown only when the listing has restriction rows, so a restricted listing with
 * an empty list gets the message without the link. The spacers and divider are drawn even when
 * neither flag is set.
 */
@Composable
fun IncomeBannersSection(
    listing: Listing,
    onIncomeRestrictedClick: () -> Unit,
    onSeniorLivingClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        if (listing.isSeniorLiving) {
            SeniorLivingBanner(onSeniorLivingClick)
        }
        if (listing.isIncomeRestricted) {
            IncomeRestrictedBanner(showLink = listing.incomeRestrictions.isNotEmpty(), onIncomeRestrictedClick)
        }
        Spacer(modifier = Modifier.height(32.dp))
        RentDivider()
    }
}

@Composable
fun IncomeRestrictionScreen(paddingValues: PaddingValues, listing: Listing) {
    // Top and bottom padding come from paddingValues so content clears the surrounding bars, while
    // the sides are a fixed 24dp and ignore paddingValues' start and end. Because padding comes
    // before verticalScroll, the padding stays fixed and only the content inside it scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 24.dp,
                end = 24.dp,
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The link is hidden and the default no-op handler is used, so the banner here is
        // informational only.
        IncomeRestrictedBanner(showLink = false)
        Spacer(modifier = Modifier.height(12.dp))
        LeasingTermsContent(
            leasingTermsData = LeasingTermsData(
                leasingTerms = listing.leasingTerms,
                specialTerms = listing.specialTerms,
                incomeRestrictions = listing.incomeRestrictions
            )
        )
        // The explanation refers to the restriction table, so it is left out when there are no
        // rows.
        if (listing.incomeRestrictions.isNotEmpty()) {
            Text(
                text = stringResource(R.string.income_restriction_explanation),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.getRentBody3(),
            )
        }
        Spacer(modifier = Modifier.height(60.dp))
    }
}


/**
 * Emits a Row and a Box as siblings with no wrapping layout, so they stack only if the caller
 * places them in a Column.
 */
@Composable
fun IncomeRestrictions(incomeRestrictions: List<IncomeRestrictions>) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        SectionSubheaderText(
            text = stringResource(R.string.leasingterms_max_occupants)
        )
        // The weighted spacer takes the leftover width, pushing the second header to the end edge;
        // the line items use the same trick so values sit under their headers.
        Spacer(modifier = Modifier.weight(1f))
        SectionSubheaderText(
            text = stringResource(R.string.leasingterms_max_income)
        )
    }

    // Clipping to the rounded shape keeps the shaded row backgrounds inside the 4dp corners of the
    // border.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .border(BorderStroke(1.dp, MaterialTheme.colorScheme.outline)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            incomeRestrictions.forEachIndexed { index, restriction ->
                IncomeRestrictionsLineItem(index, restriction)
            }
        }
    }
}

@Composable
private fun IncomeRestrictionsLineItem(index: Int, incomeRestriction: IncomeRestrictions) {
    // Rows alternate shading by position: index 0 and 2 use surface, index 1 and 3 use
    // surfaceContainer.
    val range = if (index % 2 == 0) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.surfaceContainer
    }
    Row(
        modifier = Modifier
            .background(range)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A missing value shows "--" so each column keeps a cell in every row.
        SectionParagraphText(
            text = incomeRestriction.maxOccupants ?: "--"
        )
        Spacer(modifier = Modifier.weight(1f))
        SectionParagraphText(
            text = incomeRestriction.maxAnnualIncome ?: "--"
        )
    }
}

/**
 * The defaults let IncomeRestrictionScreen call this with no handler and the link hidden.
 */
@Composable
private fun IncomeRestrictedBanner(
    showLink: Boolean = true,
    onClick: () -> Unit = {},
) {
    IncomeBanner(
        iconRes = R.drawable.ic_fair_housing,
        message = incomeRestrictionsSectionString(
            string = stringResource(R.string.income_restricted_message),
            annotated = stringResource(R.string.income_restricted_span),
        ),
        linkText = stringResource(R.string.see_if_qualify),
        onClick = onClick,
        showLink = showLink,
    )
}

@Composable
private fun SeniorLivingBanner(onClick: () -> Unit) {
    // Only this banner overrides the icon size (24dp against the default 18dp), and it always
    // shows its link.
    IncomeBanner(
        iconRes = R.drawable.ic_senior_living,
        iconSize = 24.dp,
        message = incomeRestrictionsSectionString(
            string = stringResource(R.string.senior_living_message),
            annotated = stringResource(R.string.senior_living_span),
        ),
        linkText = stringResource(R.string.learn_more),
        onClick = onClick,
    )
}

/**
 * Only the link text is clickable; the message is a plain Text, so its string annotation adds no
 * click behaviour here and the marked phrase is only styled.
 */
@Composable
private fun IncomeBanner(
    iconRes: Int,
    iconSize: Dp = 18.dp,
    message: AnnotatedString,
    linkText: String,
    onClick: () -> Unit,
    showLink: Boolean = true,
) {
    Row(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(iconRes),
            modifier = Modifier.size(iconSize),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = message)
            if (showLink) {
                Text(
                    text = linkText,
                    modifier = Modifier.clickable { onClick() },
                    color = MaterialTheme.colorScheme.secondary,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.getRentSubheader2(),
                )
            }
        }
    }
}

/**
 * Styles the whole string with the body span, then gives the first match of annotated a link style
 * and a string annotation tagged with its own text. For example, string "Rent is capped for this
 * unit" with annotated "capped" gives start 8 and end 14. Later repeats of the phrase stay in the
 * body style.
 */
@Composable
private fun incomeRestrictionsSectionString(
    string: String,
    annotated: String,
) = buildAnnotatedString {
    append(string)
    addStyle(
        style = MaterialTheme.typography.getRentBody2Span(),
        start = 0,
        end = string.length
    )

    val start = string.indexOf(annotated)
    // end is computed before the check but only used when the phrase was found.
    val end = start + annotated.length
    // indexOf returns -1 when the phrase is missing, for example when a translation rewords it;
    // the string then keeps only the body style rather than getting a range with a negative start.
    if (start >= 0) {
        addStyle(
            style = MaterialTheme.typography.getRentLinkSpanOnSurface(),
            start = start,
            end = end
        )
        addStringAnnotation(
            tag = annotated,
            annotation = annotated,
            start = start,
            end = end
        )
    }
}

@Preview
@Composable
private fun IncomeRestrictionsSectionPreview() {
    AppTheme {
    }
}

@Preview
@Composable
private fun IncomeRestrictionsScreenPreview() {
    AppTheme {
    }
}
