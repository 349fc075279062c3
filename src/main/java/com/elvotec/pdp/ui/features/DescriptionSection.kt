/*
 * Renders a listing's collapsible description block in Compose. DescriptionSection wraps an
 * ExpandableSection whose body, DescriptionContent, stacks only the rows whose data is present,
 * spaced 32dp apart. Titled rows share one title-plus-paragraph layout. The website row opens its
 * URL through an ACTION_VIEW intent from RentWebLink. Expansion is driven by the MutableState the
 * caller passes, or by a default collapsed state.
 */
package com.elvotec.pdp.ui.features

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.ExpandableSection
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentLink
import com.elvotec.domain.model.ListingPropertyType
import com.elvotec.domain.model.Photo
import com.elvotec.domain.model.PropertyManagementCompany
import java.util.Locale
import kotlin.text.titlecase

/**
 * Public entry point; the expanded state is read and toggled by ExpandableSection, so callers that
 * must observe or restore expansion should pass their own state.
 */
@Composable
fun DescriptionSection(
    listingDescription: String?,
    unitsCount: Int?,
    propertyType: ListingPropertyType?,
    propertyManagementCompany: PropertyManagementCompany?,
    expanded: MutableState<Boolean> = mutableStateOf(false),
    showDivider: Boolean = true
) {
    ExpandableSection(
        expanded = expanded,
        showDivider = showDivider,
        headerContent = { Text("DESCRIPTION") }
    ) {
        DescriptionContent(
            listingDescription = listingDescription,
            unitsCount = unitsCount,
            propertyType = propertyType,
            propertyManagementCompany = propertyManagementCompany
        )
    }
}

@Composable
private fun DescriptionContent(
    listingDescription: String?,
    unitsCount: Int?,
    propertyType: ListingPropertyType?,
    propertyManagementCompany: PropertyManagementCompany?
) {
    // Each optional input gates its own row, so any mix of nulls works, and an all-null call gives
    // an empty column under the header.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        listingDescription?.let { SectionParagraphText(it) }
        // Units are shown only when positive: null or 0 drops the row, while 3 renders the units
        // plural with 3.
        unitsCount?.takeIf { it > 0 }?.let { PropertyUnits(it) }
        propertyType?.let { PropertyType(it) }
        // Company fields are checked one by one, so a company with only a website still shows that
        // link without a name or logo.
        propertyManagementCompany?.name?.let { PropertyManagementName(it) }
        propertyManagementCompany?.logo?.let { logo -> PropertyManagementLogo(logo) }
        propertyManagementCompany?.description?.let { SectionParagraphText(it) }
        propertyManagementCompany?.website?.let { PropertyManagementWebsite(it) }
    }
}

/**
 * Shared layout for titled rows: a header and a paragraph 12dp apart, tighter than the 32dp
 * between rows.
 */
@Composable
private fun DescriptionSubSection(
    title: String,
    content: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        DescriptionTextTitle(title)
        SectionParagraphText(content)
    }
}

@Composable
private fun DescriptionTextTitle(text: String) {
    SectionHeaderText(text)
}

@Composable
private fun PropertyManagementLogo(logo: Photo) {
    val context = LocalContext.current
    // The logo URL is built by the Photo from the given base path; crossfade fades the image in
    // once loaded, and the caption serves as the accessibility description.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(logo.getUrl("https://images.example/t_w_webp_lg/"))
            .crossfade(true)
            .build(),
        contentDescription = logo.caption,
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun PropertyManagementWebsite(url: String) {
    val context = LocalContext.current
    RentWebLink(
        text = stringResource(R.string.visit_property_website),
        onClick = {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            try {
                // Runs with the composition's context; if that context is not an Activity, the
                // launch may need a new-task flag to succeed.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open this link; the tap is ignored.
            }
        }
    )
}

@Composable
private fun PropertyManagementName(
    name: String
) {
    DescriptionSubSection(
        title = stringResource(R.string.managed_by),
        content = name
    )
}

@Composable
private fun PropertyUnits(
    units: Int
) {
    DescriptionSubSection(
        title = stringResource(R.string.community_information),
        content = pluralStringResource(R.plurals.units, units, units)
    )
}

@Composable
private fun PropertyType(propertyType: ListingPropertyType) {
    DescriptionSubSection(
        title = stringResource(R.string.building_type),
        // Enum name shown in lower case with a capitalised first letter
        content = propertyType.name.lowercase(Locale.ROOT).replaceFirstChar {
            // For the constant Other this gives other then Other; a first character that is not
            // lower case, such as a digit, is kept as it is.
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    )
}

@Composable
fun RentWebLink(
    text: String,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the text takes taps; the icon beside it is not clickable.
        Text(
            text = text,
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(end = 8.dp),
            color = SystemColor.secondary,
            style = MaterialTheme.typography.rentLink
        )
        // Decorative arrow with a null description so screen readers skip it and read only the
        // link text.
        Icon(
            painter = painterResource(id = R.drawable.ic_external_link),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = SystemColor.secondary
        )
    }
}

@Preview
@Composable
private fun DescriptionSectionPreview() {
    AppTheme {
        // With a null company the preview shows only the description, one unit and the building
        // type.
        DescriptionSection(
            listingDescription = "Charming property in a desirable location...",
            unitsCount = 1,
            propertyType = ListingPropertyType.Other,
            propertyManagementCompany = null
        )
    }
}
