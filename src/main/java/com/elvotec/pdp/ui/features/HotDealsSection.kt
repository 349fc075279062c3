/*
 * Shows the description of the first deal in the list as a section: a title row with a flame icon,
 * expandable body text, then a divider. If the list is empty or the first deal has no description,
 * nothing is drawn. The title and content composables take no state of their own and only lay out
 * what the section passes in.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentExpandableText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentSubheader1
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.ListingDetailDeal

/**
 * Passed to RentExpandableText as its `lines` argument.
 */
private const val HOT_DEAL_MAX_LINES = 5

@Composable
internal fun HotDealsSection(deals: List<ListingDetailDeal>) {
    // Only the first deal is read. Later deals are ignored even when the first one's description
    // is null, and in that case no padding or divider is emitted either.
    deals.firstOrNull()?.description?.let { text ->
        Column(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The order here is top-to-bottom order on screen: the title, then the text, then a
            // divider closing the section.
            HotDealsTitle()
            HotDealsContent(text = text)
            RentDivider()
        }
    }
}

@Composable
private fun HotDealsTitle(){
    Row (
        modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ){
        // Icon and Text sit side by side in one Row, centred vertically, and the Text's 12dp start
        // padding keeps it clear of the icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_deals_flames),
            contentDescription = stringResource(R.string.feature_hot_deals),
            tint = SystemColor.primary,
        )
        Text(
            text = stringResource(R.string.feature_hot_deals),
            modifier = Modifier.padding(start = 12.dp),
            color = SystemColor.contentOnSurface,
            style = MaterialTheme.typography.rentSubheader1,
        )
    }
}

@Composable
private fun HotDealsContent(text: String) {
    // The 12dp top padding on the text plus the title row's 12dp bottom padding give a 24dp gap
    // between the heading and the body. The 40dp bottom padding spaces the text from the divider.
    Column(
        modifier = Modifier.padding(bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RentExpandableText(
            text = text,
            color = SystemColor.contentOnSurface,
            lines = HOT_DEAL_MAX_LINES,
            modifier = Modifier.padding(top = 12.dp),
            textStyle = MaterialTheme.typography.rentBody2,
            buttonStyle = MaterialTheme.typography.rentSubheader2,
            accentColor = SystemColor.primary
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun HotDealsSectionPreview() {
    AppTheme {
        // A one-element list with a non-null description, so the preview takes the rendering
        // branch.
        val deal = ListingDetailDeal(null, "Reduced rent until Feb. Don't wait–apply now.")
        HotDealsSection(listOf(deal))
    }
}
