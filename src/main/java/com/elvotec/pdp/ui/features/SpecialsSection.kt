/*
 * Lays out the specials block of a listing page: a padded column with fixed space above and below
 * the deals that SpecialsView draws from SpecialsData, and a divider at the end. The preview takes
 * a StateFlow of AppTheme from DarkModeProvider and wraps the section in AppTheme, so it renders
 * under each theme value that provider supplies.
 */
package com.elvotec.pdp.ui.features

import com.elvotec.domain.model.ListingDeal
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.widgets.RentDivider
import com.elvotec.base.foundation.theme.AppTheme
import com.elvotec.base.foundation.theme.DarkModeProvider
import com.elvotec.domain.model.AppTheme
import com.elvotec.pdp.presentation.features.SpecialsData
import com.elvotec.pdp.ui.features.common.SpecialsView
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SpecialsSection(data: SpecialsData) {
    // Bottom padding is zero, so the divider sits on the column's lower edge, while 20dp of top
    // padding plus the 20dp spacer put 40dp above the deals.
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(20.dp))
        SpecialsView(data)
        Spacer(Modifier.height(40.dp))
        RentDivider()
    }
}

/**
 * Compose renders one preview for each value that DarkModeProvider yields.
 */
@Preview
@Composable
private fun SpecialsSectionPreview(
    @PreviewParameter(
        provider = DarkModeProvider::class
    )
    appTheme: StateFlow<AppTheme>
) {
    AppTheme(appTheme) {
        SpecialsSection(
            data = SpecialsData(
                deals = listOf(
                    ListingDeal(
                        description = "Make us an offer! Waiving all application fees! Come visit us before " +
                            "investing your money into rent.",
                    )
                ),
            )
        )
    }
}
