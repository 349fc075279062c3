/*
 * Renders a full-screen bottom sheet that runs the one-click lead flow in its own navigation
 * graph. A Scaffold supplies the insets and the snackbar host, and a rounded Surface holds a
 * column with a top bar above a NavHost. The NavHost starts at a OneClickLead destination built
 * from the caller's listing, lead form, similar listings and tracking data. Its builder registers
 * oneClickLead with the same callbacks and the one SnackbarHostState, so messages from those
 * screens show up in this sheet's snackbar.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import com.fullstory.compose.fsUnmask
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.widgets.RentSnackbar
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.ocl.presentation.OCLLeadType

/**
 * onClose reaches two places, the top bar's cancel action and the oneClickLead destination, so
 * both ways of closing run the same lambda.
 */
@Composable
internal fun OneClickLeadBottomSheet(
    navController: NavHostController,
    listing: Listing,
    leadForm: LeadForm,
    similarListings: List<Listing>,
    originatingScreen: TrackingScreenName,
    breadcrumb: TrackingBreadcrumb,
    onClose: () -> Unit,
    onPdpClicked: () -> Unit,
    onSeeMoreListings: () -> Unit,
) {
    // remember keeps one host across recompositions. RentSnackbar and the graph's destinations
    // share that host.
    val snackbarHostState = remember { SnackbarHostState() }

    // imePadding sits on the outer Scaffold, so the whole sheet is resized when the keyboard
    // opens. The onSurface container color shows where the Surface's 14dp top corners are rounded
    // off.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // testTagsAsResourceId makes testTag values below this node visible to UI
                // automation as resource ids.
                testTagsAsResourceId = true
            }.fsUnmask()
            .imePadding(),
        snackbarHost = {
            RentSnackbar(snackbarHostState = snackbarHostState)
        },
        containerColor = MaterialTheme.colorScheme.onSurface,
    ) { padding ->
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(
                topStart = 14.dp,
                topEnd = 14.dp,
            ),
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
        ) {
            // Only the Scaffold's top and bottom padding are applied, and horizontal insets are
            // ignored. The background comes after padding, so the surface color fills only the
            // padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = padding.calculateTopPadding(),
                        bottom = padding.calculateBottomPadding(),
                    ).background(MaterialTheme.colorScheme.surface)
                    .semantics {
                        // UI tests find this column by this tag.
                        testTag = "pdp_total_cost_renting_disclaimer_view"
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The title is empty, and cancelling calls onClose directly.
                BottomSheetTopBar(
                    title = "",
                    onCancel = onClose,
                )

                // The start destination is a OneClickLead instance. It always gets showScaffold =
                // false and OCLLeadType.EMAIL, whatever the caller passes. All four transitions
                // are None, so moving between destinations in the sheet swaps content without
                // animation.
                NavHost(
                    navController = navController,
                    startDestination =
                        com.elvotec.leads.ocl.ui.OneClickLead(
                            OneClickLeadArgs(
                                listing = listing,
                                leadForm = leadForm,
                                oclListings = similarListings,
                                originatingScreen = originatingScreen,
                                breadcrumb = breadcrumb,
                                showScaffold = false,
                                oclLeadType = OCLLeadType.EMAIL,
                            ),
                        ),
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None },
                    popEnterTransition = { EnterTransition.None },
                    popExitTransition = { ExitTransition.None },
                    builder = {
                        oneClickLead(
                            onClose,
                            onPdpClicked,
                            onSeeMoreListings,
                            snackbarHostState,
                        )
                    },
                )
            }
        }
    }
}
