/*
 * Lays out a bottom-sheet body: a titled top bar whose close button calls onCloseDialog, then
 * three disclaimer paragraphs stacked with 16 dp gaps. It keeps no state of its own.
 */
package com.elvotec.pdp.ui.features.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.base.foundation.composable.features.BottomSheetTopBar
import com.elvotec.base.foundation.composable.features.CloseDialogButton
import com.elvotec.base.foundation.composable.widgets.SectionParagraphText

/**
 * The sheet that tells where the schools' ratings come from and how far they hold.
 */
@Composable
fun SchoolsDisclaimer(
    onCloseDialog: () -> Unit,
    onError: (Throwable) -> Unit,
) {
    // navigationBarsPadding keeps the last paragraph above the system navigation bar when the
    // sheet reaches the bottom of the screen.
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
        // The close button calls onCloseDialog directly. Closing the sheet is left to whoever
        // passed that callback.
        BottomSheetTopBar(
            title = stringResource(R.string.feature_schools_disclaimer_title),
            actions = { CloseDialogButton(onCloseDialog) },
        )
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The three texts show in the order of these calls, so reordering the calls reorders
            // the sheet.
            SectionParagraphText(stringResource(R.string.feature_schools_disclaimer_description_1))
            SectionParagraphText(stringResource(R.string.feature_schools_disclaimer_description_2))
            SectionParagraphText(stringResource(R.string.feature_schools_disclaimer_details))
        }
    }
}
