/*
 * Builds the account settings list in Compose and the feedback email sent from it. Settings places
 * the rows in a fixed order and wires each one to a callback in AccountActions. The three external
 * legal links appear only when LegalUrls and the matching entry are present. When the feedback row
 * is clicked, getFeedbackBody builds the email body from indented bullet lines that private
 * formatters resolve through the Context. DeleteAccount holds its own dialog flag, so deletion
 * runs only from the confirmation dialog.
 */
package com.elvotec.main.account.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.BuildConfig
import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.ConfirmationDialog
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.extensions.openGooglePlayIntentReview
import com.elvotec.base.foundation.extensions.sendEmail
import com.elvotec.base.foundation.extensions.toCurrency
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.AppThemePreviews
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.User
import com.elvotec.domain.model.isGuest
import com.elvotec.main.account.presentation.FeedbackValues
import com.elvotec.main.legal.LegalUrls

/**
 * Top-level settings column with 16dp spacing between rows; the delete row is added only for users
 * that are not guests.
 */
@Composable
fun Settings(
    user: User?,
    accountActions: AccountActions,
    feedbackValues: FeedbackValues,
    urls: LegalUrls?
) {
    // One Context is read here and handed to the rating, feedback and external-link rows so they
    // can start intents and resolve strings.
    val context = LocalContext.current

    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        RentDivider()

        RateUs(context)

        SendFeedback(context, feedbackValues, accountActions.onError)

        RentDivider()

        ThemeSettings(accountActions.onAppearanceClick)

        // A null urls object or an empty termsOfUse string drops the row entirely rather than
        // showing a dead link.
        urls?.termsOfUse?.takeIf { it.isNotEmpty() }?.let { termsAndConditionsUrl ->
            AccountExternalLink(
                Modifier.semantics(mergeDescendants = false) { testTag = "Terms of Use" },
                R.string.terms_of_use,
                termsAndConditionsUrl,
                context,
                onError = accountActions.onError
            )
        }

        AccountSettingLink(
            Modifier
                .padding(top = 8.dp)
                .semantics(mergeDescendants = false) { testTag = "Privacy and Data" },
            stringResource(R.string.privacy_data),
            accountActions.onPrivacyData
        )

        urls?.californiaPolicy?.takeIf { it.isNotEmpty() }?.let { californiaPolicyUrl ->
            AccountExternalLink(
                Modifier.semantics(mergeDescendants = false) {
                    testTag = "Notice for California Customers"
                },
                R.string.notice_california,
                californiaPolicyUrl,
                context,
                onError = accountActions.onError
            )
        }

        // Unlike the two links above, this check uses isNotBlank, so a whitespace-only MLS URL is
        // also hidden.
        urls?.mlsInformation?.takeIf { it.isNotBlank() }?.let { mlsInformationUrl ->
            AccountExternalLink(
                Modifier.semantics(mergeDescendants = false) {
                    testTag = "MLS Disclosures"
                },
                R.string.mls_disclosures,
                mlsInformationUrl,
                context,
                onError = accountActions.onError
            )
        }

        AccountSettingLink(
            Modifier
                .padding(top = 8.dp)
                .semantics(mergeDescendants = false) { testTag = "Open Source Licenses" },
            stringResource(R.string.open_source_licenses),
            accountActions.onOpenSourceLicenses
        )

        // isGuest is called on the nullable user, so the guest decision for a missing user lies in
        // that extension.
        if (!user.isGuest()) {
            DeleteAccount(accountActions.onDeleteAccount)
        }
    }
}

@Composable
private fun RateUs(context: Context) {
    // Keying remember on context keeps the same click lambda across recompositions until the
    // Context changes.
    AccountSettingLink(text = stringResource(R.string.rate_us), onClick = remember(context) { context::openGooglePlayIntentReview })
}

@Composable
private fun SendFeedback(context: Context, feedbackValues: FeedbackValues, onError: (Throwable) -> Unit) {
    val supportEmail = arrayOf<String?>(stringResource(R.string.support_email))
    // The subject is formatted with the app's version name, so every feedback mail carries the
    // build it came from.
    val emailSubject = stringResource(R.string.feedback_email_subject, BuildConfig.VERSION_NAME)
    // The body is built inside the click lambda, so getFeedbackBody runs only when the user taps,
    // using the feedbackValues from the last composition.
    AccountSettingLink(
        Modifier.padding(top = 8.dp),
        stringResource(R.string.send_feedback),
        onClick = remember(context, supportEmail, emailSubject, feedbackValues, onError) {
            { context.sendEmail(supportEmail, emailSubject, getFeedbackBody(context, feedbackValues), onError = onError) }
        }
    )
}

/**
 * The body starts with the intro text, then adds bullets in this order: location (only if set),
 * filters, sort, zid and version. With the preview values it gives a location line for Chicago, a
 * coordinates line with 41.88 and -87.63, a filters block with one min-price entry, and the sort
 * line for high to low.
 */
private fun getFeedbackBody(context: Context, values: FeedbackValues): String {
    val sb = StringBuilder(context.getString(R.string.feedback_email_content))

    // An empty location text still gets its two-space indent and line break, which leaves a
    // near-blank line.
    values.location?.also { location ->
        sb.appendFeedbackBullet(location.feedbackText(context))
        sb.appendFeedbackBullet(location.feedbackCoordinatesText(context))
    }

    // No extra break here, because Filters.feedbackText always ends with a line separator, both
    // when it lists filters and when it writes the none text.
    sb.appendFeedbackBullet(values.filters.feedbackText(context), breakline = false)
    sb.appendFeedbackBullet(values.sort.feedbackText(context))
    sb.appendFeedbackBullet(context.getString(R.string.feedback_zid, values.zid))
    sb.appendFeedbackBullet(context.getString(R.string.feedback_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE))

    return sb.toString()
}

@Composable
private fun DeleteAccount(onDeleteAccount: () -> Unit) {
    // The flag starts false, and dismissAction resets it. confirmAction only calls onDeleteAccount
    // and leaves the flag as it is.
    val showDialog = remember { mutableStateOf(false) }

    if (showDialog.value) {
        ConfirmationDialog(
            title = stringResource(R.string.delete_account_confirmation_message),
            disclaimer = stringResource(R.string.this_action_cannot_be_undone),
            positiveButtonText = stringResource(R.string.delete),
            dismissAction = { showDialog.value = false },
            confirmAction = onDeleteAccount
        )
    }
    AccountSettingLink(
        Modifier
            .padding(top = 8.dp)
            .semantics(mergeDescendants = false) { testTag = "Delete My Account" },
        text = stringResource(id = R.string.delete_my_account),
        onClick = { showDialog.value = true }
    )
}

@Composable
private fun ThemeSettings(onClick: () -> Unit) {
    AccountSettingLink(
        Modifier.semantics(mergeDescendants = false) { testTag = "set_app_theme" },
        stringResource(R.string.set_theme_mode),
        onClick
    )
    // The divider below the theme row is drawn here, so Settings adds none between this row and
    // the legal links.
    RentDivider()
}

/**
 * Every bullet gets a two-space indent, and filter bullets get five more, seven in total, so they
 * nest under the filters heading. The break uses the platform line separator.
 */
private fun StringBuilder.appendFeedbackBullet(str: String, breakline: Boolean = true, isFilter: Boolean = false) {
    this.append("  ")
    if (isFilter) {
        this.append("     ")
    }
    this.append(str)
    if (breakline) {
        this.append(System.lineSeparator())
    }
}

/**
 * Returns an empty string when the location has no name.
 */
private fun Location.feedbackText(context: Context): String {
    return name?.let {
        context.getString(R.string.feedback_location, it)
    }.orEmpty()
}

/**
 * Both coordinates must be present, otherwise the result is empty. Each Double is passed through
 * toString, so 41.88 becomes "41.88".
 */
private fun Location.feedbackCoordinatesText(context: Context): String {
    return if (lat != null && lng != null) {
        context.getString(R.string.feedback_coordinates, lat.toString(), lng.toString())
    } else {
        ""
    }
}

/**
 * A non-null Filters writes the heading, a line break, and one nested bullet for each non-null
 * field. For Filters(price = Range(min = 200.0)) that is the heading plus one price bullet. A null
 * Filters writes the heading, a space, the none text and a break.
 */
private fun Filters?.feedbackText(context: Context): String {
    val sb = StringBuilder(context.getString(R.string.feedback_filters))

    if (this != null) {
        sb.append(System.lineSeparator())

        price?.min?.also { sb.appendFeedbackBullet(it.priceFeedbackText(context), isFilter = true) }
        price?.max?.also { sb.appendFeedbackBullet(it.priceFeedbackText(context), isFilter = true) }
        bedrooms?.also { sb.appendFeedbackBullet(it.feedbackBedrooms(context), isFilter = true) }
        bathrooms?.also { sb.appendFeedbackBullet((it.feedbackBathrooms(context)), isFilter = true) }
        pets?.also { sb.appendFeedbackBullet(it.feedbackPets(context), isFilter = true) }
        propertyType?.also { sb.appendFeedbackBullet(it.feedbackPropertyType(context), isFilter = true) }
        amenities?.also {
            // Only the number of selected amenities is reported, not their names.
            sb.appendFeedbackBullet(context.getString(R.string.feedback_filter_amenities, it.size.toString()), isFilter =  true)
        }
    } else {
        sb.append(" ${context.getString(R.string.none)}")
        sb.append(System.lineSeparator())
    }

    return sb.toString()
}

/**
 * A null sort is reported as the best-match option, so the sort line is never empty.
 */
private fun Sort?.feedbackText(context: Context): String {
    val feedback = when (this) {
        null -> context.getString(R.string.best_match)
        Sort.PRICE_LOW_TO_HIGH -> context.getString(R.string.price_low_to_high)
        Sort.PRICE_HIGH_TO_LOW -> context.getString(R.string.price_high_to_low)
    }
    return context.getString(R.string.feedback_sort, feedback)
}

private fun Double.priceFeedbackText(context: Context): String {
    return context.getString(R.string.feedback_filter_min_price, this.toCurrency())
}

/**
 * Each bed option becomes a label, which is then wrapped in the bedrooms feedback template.
 */
private fun Beds.feedbackBedrooms(context: Context): String {
    val string = when (this) {
        Beds.STUDIO -> context.getString(R.string.studio)
        Beds.ONE_BEDROOM ->
            context.resources.getQuantityString(R.plurals.bedrooms, 1, 1)
        Beds.TWO_BEDROOM ->
            context.resources.getQuantityString(R.plurals.bedrooms, 2, 2)
        Beds.THREE_BEDROOM ->
            context.resources.getQuantityString(R.plurals.bedrooms, 3, 3)
        // Quantity 4 picks the plural form, while the displayed argument is the four-plus text
        // instead of a number.
        Beds.FOUR_OR_MORE_BEDROOMS ->
            context.resources.getQuantityString(
                R.plurals.bedrooms,
                4,
                context.getString(R.string.four_plus)
            )
    }
    return context.getString(R.string.feedback_filter_bedrooms, string)
}

private fun Bathrooms.feedbackBathrooms(context: Context): String {
    val string = when (this) {
        Bathrooms.ONE_BATHROOM ->
            context.resources.getQuantityString(R.plurals.bedrooms, 1, 1)
        Bathrooms.TWO_BATHROOM ->
            context.resources.getQuantityString(R.plurals.bedrooms, 2, 2)
        // As with four-plus bedrooms, quantity 4 selects the plural form and the three-plus text
        // is the shown value.
        Bathrooms.THREE_OR_MORE_BATHROOMS ->
            context.resources.getQuantityString(
                R.plurals.bedrooms,
                4,
                context.getString(R.string.three_plus)
            )
    }
    return context.getString(R.string.feedback_filter_bathrooms, string)
}

/**
 * Maps each pet option to its label and wraps it in the pets feedback template.
 */
private fun Pets.feedbackPets(context: Context): String {
    val string = when (this) {
        Pets.CATS_OK -> context.getString(R.string.cats_ok)
        Pets.DOGS_OK -> context.getString(R.string.dogs)
        Pets.CATS_AND_DOGS_OK -> context.getString(R.string.cats_dogs_ok)
        Pets.NO_PETS -> context.getString(R.string.no_pets)
    }
    return context.getString(R.string.feedback_filter_pets, string)
}

/**
 * Selected property types are shown as comma-separated labels: APARTMENTS and CONDOS give
 * "<apartments>, <condos>". An empty list leaves an empty value in the template.
 */
private fun List<PropertyType>.feedbackPropertyType(context: Context): String {
    return context.getString(
        R.string.feedback_filter_property_type,
        joinToString(
            ", ",
            transform = {
                when (it) {
                    PropertyType.APARTMENTS -> context.getString(R.string.apartments)
                    PropertyType.CONDOS -> context.getString(R.string.condos)
                    PropertyType.HOUSES -> context.getString(R.string.houses)
                    PropertyType.TOWNHOUSES -> context.getString(R.string.townhouses)
                }
            }
        ),
    )
}

/**
 * Preview with a sample location, a single min-price filter and high-to-low sort. Because urls is
 * null, none of the external legal links render.
 */
@AppThemePreviews
@Composable
private fun PreviewAccountSettings() {
    AppTheme {
        Surface {
            Settings(
                user = User(zid = "", id = "tester", email = "tester@mail.example"),
                accountActions = AccountActions(onError = {}),
                feedbackValues = FeedbackValues(
                    location = Location(name = "Chicago", lat = 41.88, lng = -87.63),
                    filters = Filters(price = Range(min = 200.0)),
                    sort = Sort.PRICE_HIGH_TO_LOW,
                    zid = null
                ),
                urls = null
            )
        }
    }
}
