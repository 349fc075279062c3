/*
 * Shows the floor plans disclaimer as one Text in the legal typography and onSurfaceVariant color.
 * It takes no parameters and holds no state, so its output depends only on the string resource and
 * the theme.
 */
package com.elvotec.pdp.ui.features.floorplan.v1

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.elvotec.R
import com.elvotec.base.foundation.theme.PreviewAppTheme
import com.elvotec.base.foundation.theme.rentLegal

@Composable
fun FloorPlansFooter() {
    val text = stringResource(R.string.floor_plans_disclaimer)
    Text(
        text = text,
        style = MaterialTheme.typography.rentLegal,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Preview
@Composable
private fun FloorPlansFooterPreview() {
    // Wraps the footer in PreviewAppTheme so the theme values it reads can resolve.
    PreviewAppTheme {
        FloorPlansFooter()
    }
}
