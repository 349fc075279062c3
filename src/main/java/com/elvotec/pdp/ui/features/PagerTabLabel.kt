/*
 * Draws a floor-plan tab's text as a composable label for a pager tab.
 */
package com.elvotec.pdp.ui.features

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.elvotec.base.foundation.theme.rentSubheader2

private class PagerTabLabel(
    private val tab: FloorPlanTab
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shows only tab.text in the theme's rentSubheader2 style, and the tab's beds value is not
        // read here.
        Text(
            text = tab.text,
            style = MaterialTheme.typography.rentSubheader2
        )
    }
}
