/*
 * Renders step 2 of the write-a-review flow, where the user picks a resident status. The screen
 * reads the current choice from a StateFlow and hands it to a column of selectable buttons. Taps
 * are reported through onResidentStatusChanged, so a new choice only shows once the caller updates
 * the flow. The Next button stays disabled while no status is chosen.
 */
package com.elvotec.pdp.ui.features.reviews.writeareview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.elvotec.R
import com.elvotec.base.foundation.composable.widgets.RentNextButton
import com.elvotec.base.foundation.composable.widgets.RentSelectableButton
import com.elvotec.base.foundation.theme.SystemColor
import com.elvotec.domain.model.ResidentStatus

import kotlinx.coroutines.flow.StateFlow

@Composable
fun ResidentStatusScreen(
    statusFlow: StateFlow<ResidentStatus?>,
    navBarNavigation: WriteAReviewNavBarActions,
    onResidentStatusChanged: (ResidentStatus?) -> Unit
) {
    // Recomposes whenever the flow emits, and collection pauses while the lifecycle is below
    // STARTED.
    val status by statusFlow.collectAsStateWithLifecycle()
    WriteAReviewScaffold(
        step = 2,
        title = stringResource(R.string.reviews_resident_status_title),
        onBack = navBarNavigation.onBack,
        onCancel = navBarNavigation.onCancel,
        bottomBar = {
            RentNextButton(
                onClick = navBarNavigation.onNext,
                enabled = status != null
            )
        }
    ) {
        ResidentStatusOptions(
            status = status,
            onSelectedValue = onResidentStatusChanged
        )
    }
}

@Composable
private fun ResidentStatusOptions(
    status: ResidentStatus?,
    onSelectedValue: (ResidentStatus?) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Shows one button per enum constant, in declaration order, so a new constant adds a
        // button here and also needs a branch in getText.
        ResidentStatus.values().forEach { residentEnum ->
            val isSelected = residentEnum == status
            RentSelectableButton(
                isSelected = isSelected,
                text = getText(residentEnum),
                height = 64.dp,
                textColor = SystemColor.onSurface,
                onClick = {
                    // Tapping the already selected option clears the selection
                    onSelectedValue.invoke(
                        if (isSelected) null else residentEnum
                    )
                }
            )
        }
    }
}

@Composable
private fun getText(status: ResidentStatus): String {
    // The when has no else branch, so a new ResidentStatus constant will not compile here until it
    // is given a string.
    return when (status) {
        ResidentStatus.CURRENT -> stringResource(R.string.reviews_residentstatus_current)
        ResidentStatus.FORMER -> stringResource(R.string.reviews_residentstatus_former)
        ResidentStatus.POTENTIAL -> stringResource(R.string.reviews_residentstatus_potential)
    }
}
