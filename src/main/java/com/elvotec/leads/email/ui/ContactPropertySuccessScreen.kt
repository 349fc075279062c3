/*
 * Shows the confirmation screen that follows a sent contact message: an app bar with a check icon,
 * a title and a close button, above a vertical list of similar listings.
 * ContactPropertySuccessScreen reads the listing's city and collects the contact state. It takes
 * similar listings only from a Success state and passes them down with fixed tracking and padding
 * values. The close button, the system back gesture and the list's own back click all call the
 * same onClose, so the caller decides what closing means. The preview composable renders the
 * screen inside AppTheme with a Success state holding two listings.
 */
package com.elvotec.leads.email.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.features.RentAppBar
import com.elvotec.base.foundation.composable.features.VerticalSimilarProperties
import com.elvotec.base.foundation.composable.widgets.CloseButtonWithX
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.base.foundation.theme.rentCaption
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Location
import com.elvotec.domain.model.Photo
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.email.presentation.ContactPropertyState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun ContactPropertySuccessScreen(
    listing: Listing,
    contactPropertyState: StateFlow<ContactPropertyState>,
    onClose: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // value here makes this composable recompose whenever the flow emits a new state.
    val state = contactPropertyState.collectAsStateWithLifecycle().value

    // The empty snackbarHost means no snackbar is ever drawn. BackHandler sits inside the content
    // so system back goes to onClose rather than the default back behaviour.
    Scaffold(
        backgroundColor = SystemColor.surface,
        scaffoldState = rememberScaffoldState(),
        modifier = Modifier.fillMaxSize(),
        topBar = { RentAppBar(title = { SuccessTopBarTitle() }, closeButton = { CloseButtonWithX(onClose) }) },
        snackbarHost = {},
    ) { innerPadding ->
        BackHandler(onBack = onClose)

        // The safe call and elvis turn a missing location or city into an empty string, so the
        // list always gets a non-null city.
        val city = listing.location?.city ?: ""
        // The safe cast makes every state other than Success produce an empty list. Until the flow
        // emits Success, the list renders with no items instead of failing.
        val similarListings = (state as? ContactPropertyState.Success)?.similarListings ?: emptyList()

        // CONTACT_FINISHED is passed as the previous screen name for tracking from this list. The
        // top padding is taken from the Scaffold's inner padding so the first item starts below
        // the app bar, while the sides and bottom use a fixed 12dp.
        VerticalSimilarProperties(
            listings = similarListings,
            city = city,
            previousScreenName = TrackingScreenName.CONTACT_FINISHED,
            contentPadding =
                PaddingValues(
                    start = 12.dp,
                    top = innerPadding.calculateTopPadding(),
                    end = 12.dp,
                    bottom = 12.dp,
                ),
            onBackClick = onClose,
        )
    }
}

@Composable
private fun SuccessTopBarTitle() {
    // Filling the width and centering the arrangement keeps the icon and the text together in the
    // middle of the bar.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_white_check),
            contentDescription = stringResource(R.string.success_check_icon),
            modifier =
                Modifier.size(20.dp),
        )
        // With wrapContentWidth, maxLines = 1 and Ellipsis, a long string stays on one line and is
        // cut with an ellipsis. The colour is the same surface colour used as the Scaffold
        // background.
        Text(
            text = stringResource(R.string.leads_email_message_has_been_sent),
            modifier = Modifier.wrapContentWidth().padding(start = 4.dp),
            color = SystemColor.surface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.rentCaption,
        )
    }
}

// ─── Preview ──────────────────────────────────────────────────────────────────
@Preview(showBackground = true)
@Composable
fun ContactPropertySuccessScreenPreview() {
    // The two listings below differ only in listingId, so the list shows two separate entries with
    // identical content.
    val similarListing1 =
        Listing(
            listingId = "1",
            populate = "1-2 Baths",
            namedFloorPlanString = "Studio-3 Beds",
            listingName = "Southside View",
            rentRangeDefault = "$1200+",
            squareFeet = "500-1000 Sqft",
            timeZone = 99,
            locationLatitude = 75.0,
            requivoStatus = "7 Units Available",
            photos =
                listOf(
                    Photo(thumbnail = "def567c717a59c5de328b5969a8d936b"),
                    Photo(thumbnail = "3bfd88550b303fc2cd1f9398ab48ad24"),
                ),
        )
    val similarListing2 =
        Listing(
            listingId = "2",
            populate = "1-2 Baths",
            namedFloorPlanString = "Studio-3 Beds",
            listingName = "Southside View",
            rentRangeDefault = "$1200+",
            squareFeet = "500-1000 Sqft",
            timeZone = 99,
            locationLatitude = 75.0,
            requivoStatus = "7 Units Available",
            photos =
                listOf(
                    Photo(thumbnail = "def567c717a59c5de328b5969a8d936b"),
                    Photo(thumbnail = "3bfd88550b303fc2cd1f9398ab48ad24"),
                ),
        )
    // AppTheme wraps the screen so that theme values such as the rentCaption typography resolve.
    AppTheme {
        // This listing's location has city "Atlanta", so city resolves to "Atlanta". The flow
        // starts in Success, so similarListings holds both listings from the first frame.
        ContactPropertySuccessScreen(
            listing =
                Listing(
                    listingId = "",
                    location =
                        Location(
                            city = "Atlanta",
                        ),
                    listingName = "Southside View",
                ),
            contactPropertyState = MutableStateFlow(ContactPropertyState.Success(similarListings = listOf(similarListing1, similarListing2))),
            onClose = {},
        )
    }
}
