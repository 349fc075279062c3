/*
 * Renders saved-search UI in Jetpack Compose: a card for each SavedSearch and two empty-state
 * layouts. SavedSearchCard picks one container color from isImplicit and reuses it for the icon
 * buttons and the apply button, so they all share the card's background. The edit, delete and
 * apply controls pass the whole SavedSearch to the matching SavedSearchCardActions callback.
 * Delete only fires after a confirmation dialog, whose open flag lives in ActionsSection. The
 * summary under the name comes from getSubText, which turns each set filter into localized text
 * and joins the pieces with commas.
 */
package com.elvotec.main.saved.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.BasicRentIconButton
import com.elvotec.base.foundation.composable.widgets.ConfirmationDialog
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButton
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.base.foundation.composable.widgets.RentSecondaryButton
import com.elvotec.base.foundation.composable.widgets.SectionHeaderText
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText
import com.elvotec.base.foundation.composable.widgets.getSecondaryButtonColors
import com.elvotec.base.foundation.extensions.toBaths
import com.elvotec.base.foundation.extensions.toBeds
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.componentColor
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.base.foundation.theme.rentH6
import com.elvotec.base.foundation.theme.rentH7
import com.elvotec.base.foundation.theme.rentSubheader2
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.SavedSearch
import com.elvotec.main.srp.ui.filters.getText

import kotlin.collections.ArrayList

/**
 * Draws one saved search as an outlined, flat card: an optional AI header, then the name and
 * filter summary, notification states, edit and delete icons, and a full-width apply button. All
 * three actions are forwarded to savedSearchCardActions with the same savedSearch instance.
 */
@Composable
fun SavedSearchCard(
    savedSearch: SavedSearch,
    savedSearchCardActions: SavedSearchCardActions,
) {
    // The container color is computed once and held in cardColors so the apply button below can
    // copy it. An implicit search gets the AI background, and any other search gets the theme
    // surface.
    val cardColors = CardDefaults.cardColors(
        containerColor = if (savedSearch.isImplicit) {
            componentColor.aiGeneratedBackground
        } else {
            MaterialTheme.colorScheme.surface
        }
    )
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = cardColors,
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only implicit searches get the header, so explicit cards start directly with the
            // name.
            if (savedSearch.isImplicit) {
                AiGeneratedTitle()
            }
            NameSection(
                name = savedSearch.name,
                search = savedSearch,
            )
            NotificationsSection(
                savedSearch.notificationPush,
                savedSearch.notificationEmail
            )
            // Delete is given the raw callback here; ActionsSection decides when to call it, after
            // the user confirms.
            ActionsSection(
                onEdit = { savedSearchCardActions.editSavedSearch(savedSearch) },
                onDelete = { savedSearchCardActions.deleteSavedSearch(savedSearch) },
                isImplicit = savedSearch.isImplicit
            )
            // The secondary button colors are copied with the card's container color, so on an
            // implicit card the button blends into the AI background instead of showing the
            // default container.
            RentSecondaryButton(
                onClick = { savedSearchCardActions.applySavedSearch(savedSearch) },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { testTag = "btn_apply_search" },
                uppercase = true,
                colors = getSecondaryButtonColors(true).copy(
                    container = cardColors.containerColor
                ),
            ) {
                Text(text = stringResource(R.string.apply_search))
            }
        }
    }
}

/**
 * Header for implicit searches: an 18dp icon and a one-line label in the AI foreground color,
 * followed by a description cut to two lines with an ellipsis.
 */
@Composable
private fun AiGeneratedTitle() {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_housekeeping_available),
                contentDescription = stringResource(R.string.ai_generated),
                modifier = Modifier.size(18.dp),
                tint = componentColor.onAiGeneratedForeground
            )

            Text(
                text = stringResource(R.string.ai_generated),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.rentSubheader2,
                lineHeight = 24.sp,
                maxLines = 1,
                color = componentColor.onAiGeneratedForeground
            )
        }

        SectionParagraphText(
            stringResource(R.string.ai_generated_description),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Places the edit and delete icon buttons at the end of a row and owns the delete confirmation
 * state. isImplicit only changes the buttons' container color, which has to match the color
 * SavedSearchCard chose.
 */
@Composable
private fun ActionsSection(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    isImplicit: Boolean
) {
    // remember keeps the flag across recompositions; it is local to this section, so each card has
    // its own dialog state.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Repeats the card's color choice rather than receiving it, so the two branches must stay in
    // step with SavedSearchCard.
    val buttonColor =
        if (isImplicit) componentColor.aiGeneratedBackground else MaterialTheme.colorScheme.surface

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        BasicRentIconButton(
            modifier = Modifier
                .size(40.dp)
                .semantics { testTag = "btn_edit_search" },
            iconSize = 24.dp,
            icon = R.drawable.ic_saved_search_edit,
            tint = MaterialTheme.colorScheme.secondary,
            description = R.string.edit,
            osContainerColor = buttonColor,
            onClick = onEdit
        )

        // Tapping delete only opens the dialog; the onDelete callback is never called from this
        // button directly.
        BasicRentIconButton(
            modifier = Modifier
                .size(40.dp)
                .semantics { testTag = "btn_delete_search" },
            iconSize = 24.dp,
            icon = R.drawable.ic_delete,
            tint = MaterialTheme.colorScheme.secondary,
            description = R.string.delete,
            osContainerColor = buttonColor,
            onClick = { showDeleteDialog = true }
        )
    }

    // The dialog is in composition only while the flag is true, so clearing the flag removes it.
    if (showDeleteDialog) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_search_title),
            disclaimer = stringResource(R.string.delete_search_confirmation),
            positiveButtonText = stringResource(R.string.delete),
            dismissAction = { showDeleteDialog = false },
            confirmAction = {
                onDelete()
                showDeleteDialog = false
            }
        )
    }
}

/**
 * Shows the push and email settings as two label rows, each with an on or off value.
 */
@Composable
private fun NotificationsSection(
    push: Boolean,
    email: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NotificationRow(stringResource(R.string.push_notifications), push)
        NotificationRow(stringResource(R.string.email_notifications), email)
    }
}

@Composable
private fun NotificationRow(text: String, isOn: Boolean) {
    // SpaceBetween pushes the label to the start and the on/off value to the end; the 8dp end
    // padding keeps the value away from the card edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        SectionParagraphText(
            text = text,
            overflow = TextOverflow.Ellipsis
        )

        // A single string is chosen from isOn, so the value is always exactly one of the two
        // resources.
        Text(
            text = stringResource(if (isOn) R.string.notification_on else R.string.notification_off),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.rentSubheader2,
            lineHeight = 24.sp,
            maxLines = 1,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Shows the search name, at most two lines, above a filter summary of at most three lines. Both
 * carry test tags for UI tests.
 */
@Composable
private fun NameSection(name: String, search: SavedSearch) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { testTag = "saved_search_title" },
            style = MaterialTheme.typography.rentH7,
            lineHeight = 20.sp,
            maxLines = 2,
            color = MaterialTheme.colorScheme.onSurface
        )
        SectionParagraphText(
            modifier = Modifier.semantics { testTag = "saved_search_refinements" },
            text = search.getSubText(),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Empty-state card with an icon, a centered title, an optional subtitle and a primary button. Its
 * content is capped at 400dp wide and can scroll vertically.
 */
@Composable
fun EmptySearchesCard(
    title: String,
    subTitle: String? = null,
    buttonText: String,
    buttonAction: () -> Unit,
    ) {
    // verticalScroll is applied to the card itself, so a tall title or subtitle scrolls inside the
    // card rather than being clipped.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .verticalScroll(rememberScrollState()),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .widthIn(max = 400.dp)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_bookmark),
                contentDescription = title,
                modifier = Modifier.size(46.dp),
                tint = componentColor.cardIconForeground
            )

            SectionHeaderText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                align = TextAlign.Center,
            )

            // The subtitle row is omitted entirely when subTitle is null, and the 24dp spacing
            // closes up around it.
            subTitle?.let {
                SectionParagraphText(
                    text = it,
                    align = TextAlign.Center
                )
            }

            RentPrimaryButton(
                modifier = Modifier.widthIn(max = 160.dp),
                onClick = buttonAction,
                uppercase = true,
            ) {
                RentPrimaryButtonText(
                    text = buttonText
                )
            }
        }
    }
}

/**
 * Full-width empty view in which every text and the button are optional; only the image is always
 * drawn. The column scrolls vertically.
 */
@Composable
fun SavedEmptyView(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    buttonText: String? = null,
    buttonAction: (() -> Unit)? = null,
    ) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .widthIn(max = 400.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40dp top padding sits on the title, so without a title the column starts at the
        // subtitle with no extra top gap.
        title?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(top = 40.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.rentH6,
            )
        }
        subtitle?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.rentSubheader2
            )
        }
        Image(
            modifier = Modifier
                .width(122.dp)
                .height(142.dp)
                .padding(vertical = 16.dp),
            painter = painterResource(R.drawable.error_image),
            contentDescription = ""
        )

        description?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 56.dp, end = 56.dp, bottom = 12.dp),
                style = MaterialTheme.typography.rentBody2
            )
        }

        // The button needs both a non-blank label and an action. For example, the Guest Enhanced
        // preview passes text but no action, so no button is drawn, while the LoggedIn preview
        // passes a trailing lambda, so the button is drawn.
        if (!buttonText.isNullOrBlank() && buttonAction != null) {
            RentPrimaryButton(
                onClick = buttonAction,
                modifier = Modifier
                    .widthIn(max = 160.dp)
                    .padding(bottom = 16.dp),
                uppercase = true,
            ) {
                RentPrimaryButtonText(
                    text = buttonText
                )
            }
        }
    }
}

/**
 * Builds the one-line filter summary in a fixed order: price, beds, baths, minimum square feet,
 * pet policy, each amenity, then each property type. Null filters add nothing. It is composable
 * because every piece is read through string resources. With the preview data the pieces come from
 * the 1500.0–2000.0 price range, TWO_BEDROOM, TWO_BATHROOM, the 1000.0 minimum, CATS_OK, PARKING
 * and APARTMENTS, joined with ", ".
 */
@Composable
private fun SavedSearch.getSubText(): String {
    val out = ArrayList<String>()
    // The helper returns null when the range is missing or has neither bound, and then no price
    // entry is added.
    priceRangeAsString(prices)?.let { out.add(it) }
    bed?.let {
        bedsAsText(it)
    }?.let { out.add(it) }
    bath?.let {
        it.toBaths()
    }?.let { out.add(it) }
    // Only the lower square-feet bound is shown, so a range with just a max adds nothing.
    squareFeet?.min?.let {
        out.add(stringResource(R.string.sqft_plus_cap, it))
    }
    petPolicies?.let {
        it.getText()
    }?.let { out.add(it) }
    // Each amenity becomes its own comma-separated entry, so a list of three amenities adds three
    // entries.
    amenities?.forEach { amenity ->
        amenity.getText().let {
            out.add(it)
        }
    }
    propertyTypes?.forEach { propertyType ->
        out.add(propertyType.getText())
    }
    return out.joinToString(separator = ", ")
}

/**
 * Picks the string from whichever bounds are present. Both bounds give money_range, only min gives
 * x_min, only max gives x_max, and neither gives null. For example, Range(min = 1500.0, max =
 * 2000.0) formats money_range with 1500.0 and 2000.0.
 */
@Composable
private fun priceRangeAsString(range: Range?): String? {
    if (range == null) {
        return null
    }

    val min = range.min

    val max = range.max

    if (min != null && max != null) {
        return stringResource(R.string.money_range, min, max)
    }

    if (min != null) {
        return stringResource(R.string.x_min, min)
    }

    if (max != null) {
        return stringResource(R.string.x_max, max)
    }

    return null
}

/**
 * The when has no else branch, so it is exhaustive over PropertyType, and adding an enum value
 * makes this fail to compile until it is mapped.
 */
@Composable
private fun PropertyType.getText(): String {
    return when (this) {
        PropertyType.APARTMENTS -> stringResource(R.string.apartments)
        PropertyType.CONDOS -> stringResource(R.string.condos)
        PropertyType.HOUSES -> stringResource(R.string.houses)
        PropertyType.TOWNHOUSES -> stringResource(R.string.townhouses)
    }
}

/**
 * The first four cases map to counts 0 to 3 and pass them to toBeds. The open-ended case instead
 * formats the beds plural with quantity 4 and the four_plus string as its argument.
 */
@Composable
private fun bedsAsText(beds: Beds): String {
    return when (beds) {
        Beds.STUDIO -> 0.toBeds()
        Beds.ONE_BEDROOM -> 1.toBeds()
        Beds.TWO_BEDROOM -> 2.toBeds()
        Beds.THREE_BEDROOM -> 3.toBeds()
        Beds.FOUR_OR_MORE_BEDROOMS -> pluralStringResource(
            R.plurals.beds, 4, stringResource(R.string.four_plus)
        )
    }
}

// region Previews

@Composable
private fun SavedSearchCardPreview(darkTheme: Boolean) {
    // Wraps the card in the preview theme so that darkTheme controls light or dark colors.
    PreviewAppTheme(darkTheme) {
        SavedSearchCard(
            savedSearch = SavedSearch(
                id = 1,
                name = "Apartment in Mahalo",
                prices = Range(min = 1500.0, max = 2000.0),
                bed = Beds.TWO_BEDROOM,
                bath = Bathrooms.TWO_BATHROOM,
                squareFeet = Range(min = 1000.0),
                petPolicies = Pets.CATS_OK,
                amenities = listOf(Amenities.PARKING),
                propertyTypes = listOf(PropertyType.APARTMENTS),
                location = Location(),
                notificationPush = true,
                notificationEmail = false,
                isImplicit = false
            ),
            savedSearchCardActions = SavedSearchCardActions()
        )
    }
}

/**
 * Stacks the explicit card in the light and then the dark theme, 20dp apart.
 */
@Preview(name = "All Saved Search Cards")
@Composable
private fun CardPreviews() {
    Column {
        SavedSearchCardPreview(false)
        Spacer(Modifier.height(20.dp))
        SavedSearchCardPreview(true)
    }
}

@Composable
private fun AiSavedSearchCardPreview(darkTheme: Boolean) {
    PreviewAppTheme(darkTheme) {
        SavedSearchCard(
            savedSearch = SavedSearch(
                id = 2,
                name = "Apartment in Mahalo",
                prices = Range(min = 1500.0, max = 2000.0),
                bed = Beds.TWO_BEDROOM,
                bath = Bathrooms.TWO_BATHROOM,
                squareFeet = Range(min = 1000.0),
                petPolicies = Pets.CATS_OK,
                amenities = listOf(Amenities.PARKING),
                propertyTypes = listOf(PropertyType.APARTMENTS),
                location = Location(),
                notificationPush = true,
                notificationEmail = false,
                isImplicit = true
            ),
            savedSearchCardActions = SavedSearchCardActions()
        )
    }
}

/**
 * Same layout as the explicit previews, but with isImplicit true, so the AI header and background
 * appear in both themes.
 */
@Preview(name = "All AI Generated Cards")
@Composable
private fun AiCardPreviews() {
    Column {
        AiSavedSearchCardPreview(false)
        Spacer(Modifier.height(20.dp))
        AiSavedSearchCardPreview(true)
    }
}

/**
 * The empty trailing lambda is passed as buttonAction, so the button is shown but does nothing.
 */
@Preview(name = "Guest Cards")
@Composable
private fun GuestSearchesCardPreview() {
    AppTheme {
        EmptySearchesCard(
            title = stringResource(R.string.app_saved_empty_view_title),
            subTitle = stringResource(R.string.app_saved_empty_view_done_subtitle),
            buttonText = stringResource(R.string.search)
        ) {

        }
    }
}

/**
 * No buttonAction is passed, so this preview shows the view without its button even though
 * buttonText is set.
 */
@Preview(name = "Guest Enhanced Cards")
@Composable
private fun GuestEnhancedSearchesCardPreview() {
    AppTheme {
        SavedEmptyView(
            title = stringResource(R.string.no_results_title),
            subtitle = stringResource(R.string.email_notification_sub),
            description = stringResource(R.string.no_saved_searches_desc),
            buttonText = stringResource(R.string.search).uppercase(),
        )
    }
}

/**
 * The trailing empty lambda supplies buttonAction, so unlike the previous preview the button is
 * drawn.
 */
@Preview(name = "LoggedIn Cards")
@Composable
private fun LoggedInSearchesCardPreview() {
    AppTheme {
        SavedEmptyView(
            title = stringResource(R.string.no_results_title),
            subtitle = stringResource(R.string.email_notification_sub),
            description = stringResource(R.string.no_saved_searches_desc),
            buttonText = stringResource(R.string.search).uppercase(),
        ) {
        }
    }
}

// endregion Previews
