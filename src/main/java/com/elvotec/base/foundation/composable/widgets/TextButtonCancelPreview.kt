/*
 * Row-scoped slot that draws the localized cancel string as Text. Its color comes from the
 * component palette's navigationBarAlternateButton, and its style from the theme typography's
 * getRentSubheader2. The semantics modifier attaches a test tag so UI tests can find this label.
 */
package com.elvotec.base.foundation.composable.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import com.elvotec.R
import com.elvotec.base.foundation.theme.getComponentColor
import com.elvotec.base.foundation.theme.getRentSubheader2

internal val textButtonCancelPreview: @Composable RowScope.() -> Unit = {
    val modifier: Modifier = Modifier.semantics {
        // Any lookup by this tag must use this exact string, so renaming it breaks those lookups.
        testTag = "cancel_dialog_btn"
    }
    val text: String = stringResource(R.string.cancel)
    val color: Color = getComponentColor().navigationBarAlternateButton
    val style: TextStyle = MaterialTheme.typography.getRentSubheader2()
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
    )
}
