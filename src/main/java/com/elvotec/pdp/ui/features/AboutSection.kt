/*
 * Renders a listing's about block: a divider, a title, the description with a five-line limit and
 * a More/Less toggle, then property facts and management details, plus a Zillow note when the
 * listing is from Zillow. AboutSection draws the outer frame and hands the body to AboutContent.
 * AboutContent holds the expanded and overflow flags and uses them to decide when PropertyInfo
 * appears. PropertyInfo chooses between MLS and non-MLS management output based on mlsInfo. The
 * rest are small layout helpers, and the previews render copies of one sample ListingDetail.
 */
package com.elvotec.pdp.ui.features

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.composable.widgets.RentExpandText
import com.elvotec.base.foundation.composable.widgets.RentTextLink
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.SectionSubheaderText
import com.elvotec.base.foundation.images.ListingPhoto
import com.elvotec.base.foundation.images.ListingPhotoSize
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH5
import com.elvotec.base.foundation.theme.rentLink
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.ListingDetail
import com.elvotec.domain.model.ListingPropertyType
import com.elvotec.domain.model.MLSInfo
import com.elvotec.domain.model.PropertyManagementCompany
import java.util.Locale

@Suppress("LongMethod")
@Composable
fun AboutSection(
    listingDetail: ListingDetail,
    onCollapse: () -> Unit,
    showDivider: Boolean = true,
) {
    // The box keeps its 1dp height even when showDivider is false, so the spacing above the column
    // stays the same either way.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .height(1.dp),
    ) {
        if (showDivider) RentDivider()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A null or blank nameOrAddress falls back to the generic title; for example, "   " counts
        // as blank and produces about_this_listing.
        val title = listingDetail.nameOrAddress?.takeIf { it.isNotBlank() }?.let { name ->
            stringResource(R.string.about_property, name)
        } ?: stringResource(R.string.about_this_listing)
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            lineHeight = 26.sp,
            style = MaterialTheme.typography.rentH5,
        )

        AboutContent(
            detail = listingDetail,
            onCollapse = onCollapse,
        )

        if (listingDetail.isZillow) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = stringResource(R.string.provided_by_zillow),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.rentBody2,
            )
        }
    }
}

@Composable
private fun AboutContent(
    detail: ListingDetail,
    onCollapse: () -> Unit,
) {
    // Both flags use rememberSaveable, so they survive configuration changes. Overflow is only
    // ever set to true and is never reset.
    val expanded = rememberSaveable { mutableStateOf(false) }
    val overflow = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        detail.description?.let { description ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (expanded.value) Int.MAX_VALUE else 5,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        // The flag stays set. Once expanding removes the line limit,
                        // hasVisualOverflow turns false, but overflow stays true so the Less
                        // control remains available.
                        overflow.value = true
                    }
                },
                style = MaterialTheme.typography.rentBody2,
            )

            // With a description, property facts are hidden while the text is clipped and
            // collapsed. They show once it is expanded or when the text fits in five lines. On the
            // first pass overflow is still false, so the facts render until the text layout
            // reports clipping.
            if (expanded.value || !overflow.value) {
                PropertyInfo(detail)
            }
        } ?: PropertyInfo(detail)

        // The toggle appears when the text was found clipped or is already expanded. It receives
        // the expanded state holder, and onCollapse is passed through so the caller can respond
        // when the text collapses.
        if (overflow.value || expanded.value) {
            RentExpandText(
                modifier = Modifier,
                continueReadingRes = R.string.more,
                readLessRes = R.string.less,
                expandedState = expanded,
                color = MaterialTheme.colorScheme.tertiary,
                textStyle = MaterialTheme.typography.rentSubheader2,
                showArrow = true,
                onCollapse = onCollapse,
            )
        }
    }
}

@Composable
private fun PropertyInfo(detail: ListingDetail) {
    // A zero or negative unit count is treated the same as a missing one, and no units subsection
    // is shown.
    detail.totalUnits?.takeIf { it > 0 }
        ?.let { PropertyUnits(it) }
    detail.propertyType
        ?.let { PropertyType(it) }
    // The MLS branch needs mlsInfo to be non-null with isMls set. Any other case, including a null
    // mlsInfo, takes the non-MLS path. phoneDesktopText is passed as the suffix on the agent line.
    detail.mlsInfo
        ?.takeIf { it.isMls }
        ?.let { MLSManagement(detail.mlsInfo, detail.phoneDesktopText) }
        ?: NonMLSManagement(detail.propertyManagementCompany)
}

@Composable
private fun NonMLSManagement(pmc: PropertyManagementCompany?) {
    // Each company field renders on its own, so any subset of name, logo, description and website
    // can appear. A null company renders nothing.
    pmc?.name
        ?.let { name ->
            AboutSubSection(
                title = stringResource(R.string.managed_by),
                text = name,
            )
        }
    pmc?.logo
        ?.let {
            // The logo is wrapped as a ListingPhoto sized by width, and that object is what the
            // image request loads.
            PropertyManagementLogo(
                photo = ListingPhoto(
                    photo = it,
                    size = ListingPhotoSize.Width,
                ),
            )
        }
    pmc?.description
        ?.let { description ->
            SectionParagraphText(description)
        }
    pmc?.website
        ?.let { PropertyManagementWebsite(it) }
}

@Composable
private fun MLSManagement(mlsInfo: MLSInfo?, mlsAbbreviation: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A null or empty mlsInfo leaves the column empty, including the managed-by heading.
        if (mlsInfo?.isNotEmpty == true) {
            AboutTextTitle(stringResource(R.string.managed_by))
            mlsInfo.brokerName?.let { SectionParagraphText(it) }
            // Missing parts become empty strings but the spaces remain; first "Sam", last null and
            // abbreviation "X" give "Sam  X".
            SectionParagraphText(
                "${mlsInfo.agentFirstName.orEmpty()} " +
                    "${mlsInfo.agentLastName.orEmpty()} " +
                    "${mlsAbbreviation.orEmpty()}",
            )
            // A missing part still leaves its separator; feed "ABC" with a null id renders "ABC
            // #".
            SectionParagraphText("${mlsInfo.feed.orEmpty()} #${mlsInfo.id.orEmpty()}")
        }
    }
}

@Composable
private fun AboutSubSection(
    title: String,
    text: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AboutTextTitle(title)

        SectionParagraphText(text)
    }
}

@Composable
private fun AboutTextTitle(
    title: String,
) {
    SectionSubheaderText(title)
}

@Composable
private fun PropertyManagementLogo(
    photo: ListingPhoto,
) {
    // The request takes the ListingPhoto itself as its data. The fixed 160dp width with Fit
    // scaling keeps the logo's aspect ratio.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(photo)
            .crossfade(true)
            .build(),
        contentDescription = photo.photo?.caption,
        modifier = Modifier.width(160.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun PropertyManagementWebsite(website: String) {
    val context = LocalContext.current
    val text = stringResource(R.string.visit_property_website)
    // Keying remember on context and website rebuilds the click lambda only when either of them
    // changes.
    val onClick = remember(context, website) {
        {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Uri.parse does no validation, so a link that no installed app can handle
                // surfaces as ActivityNotFoundException below.
                data = Uri.parse(website)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this link, so the tap does nothing.
            }
        }
    }
    RentWebLink(text = text, onClick = onClick)
}

@Composable
private fun PropertyUnits(units: Int) {
    // The count chooses the plural form and is also passed as the format argument, so 3500 picks
    // the quantity form for 3500 and inserts the number.
    AboutSubSection(
        title = stringResource(R.string.community_information),
        text = pluralStringResource(
            id = R.plurals.units,
            count = units,
            units,
        ),
    )
}

@Composable
private fun PropertyType(buildingType: ListingPropertyType) {
    val title = stringResource(R.string.building_type)
    // The enum name is lowercased and its first letter titlecased; for example, APARTMENTS becomes
    // "Apartments". Any underscores in a name are kept as they are.
    val text = buildingType.name.lowercase().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    }
    AboutSubSection(title, text)
}

@Composable
private fun RentWebLink(
    text: String,
    onClick: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RentTextLink(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.rentLink,
            onClick = onClick,
        )
        // The icon is decorative with no content description, so accessibility services read only
        // the link text.
        Icon(
            modifier = Modifier.size(12.dp),
            painter = painterResource(R.drawable.ic_external_link),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.tertiary,
        )
    }
}

@Preview
@Composable
private fun AboutSectionShortDescriptionPreview() {
    AppTheme {
        // This preview shows a description short enough to fit within five lines, so no toggle
        // appears and the property facts show right away.
        AboutSection(
            listingDetail = previewDetail.copy(
                description = "Amazing apartement",
                totalUnits = 3500,
                propertyType = ListingPropertyType.APARTMENTS,
                mlsInfo = null,
            ),
            onCollapse = {},
        )
    }
}

@Preview
@Composable
private fun AboutSectionNoDescriptionPreview() {
    AppTheme {
        // With a null description, PropertyInfo renders directly and no toggle ever appears.
        AboutSection(
            listingDetail = previewDetail.copy(
                description = null,
                totalUnits = 3500,
                propertyType = ListingPropertyType.APARTMENTS,
                mlsInfo = null,
            ),
            onCollapse = {},
        )
    }
}

@Preview
@Composable
private fun AboutSectionCollapsedPreview() {
    AppTheme {
        // The eight lines exceed the five-line limit, so this preview shows the clipped state with
        // the More toggle and the facts hidden.
        AboutSection(
            listingDetail = previewDetail.copy(
                description = "Amazing apartement\nAmazing apartement\nAmazing apartement\n" +
                    "Amazing apartement\n" +
                    "Amazing apartement\nAmazing apartement\nAmazing apartement\n" +
                    "Amazing apartement\n",
                totalUnits = 3500,
                propertyType = ListingPropertyType.APARTMENTS,
                mlsInfo = null,
            ),
            onCollapse = {},
        )
    }
}

/**
 * Only id and name are set here; each preview overrides description, units, type and mlsInfo
 * through copy.
 */
private val previewDetail = ListingDetail(id = "preview", name = "Congress Lofts")
