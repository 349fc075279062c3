package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.CloseDialogButton
import com.elvotec.base.foundation.theme.rentBody2
import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.pdp.ui.PDPActivity

/*
 * Stands in for OneClickLeadBottomSheet.kt while that file is left out of the build (the leads part
 * builds the one-click lead flow): the sheet shown after a lead is sent, with the similar listings
 * the server offered, each opening its details. Delete this file when OneClickLeadBottomSheet.kt
 * comes off app/excluded-sources.txt.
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
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
        BottomSheetTopBar(title = listing.name.orEmpty(), actions = { CloseDialogButton(onClose) })
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            similarListings.forEach { similar ->
                Text(
                    text = similar.nameOrAddress.orEmpty(),
                    modifier = Modifier.fillMaxWidth().clickable {
                        PDPActivity.start(context, similar, originatingScreen)
                        onPdpClicked()
                    },
                    style = MaterialTheme.typography.rentBody2,
                )
            }
        }
    }
}
