/*
 * Holds composable lambdas that draw parts of the one-click lead button bar with fixed text, the
 * email lead type and click handlers that do nothing. Each value is created once, when the object
 * first initializes, so every caller gets the same instance across recompositions.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elvotec.R
import com.elvotec.leads.ocl.presentation.OCLLeadType

/**
 * Composable lambda objects for [OneClickLeadButtonBar] contents.
 */
internal object ComposableSingletonsOneClickLeadButtonBarKt {

    /**
     * Unlike the other fields, which hold composable lambdas, this exposes the
     * ComposableSingletonsOneClickLeadButtonBarKt1 object itself.
     */
    val lambda1148165223 = ComposableSingletonsOneClickLeadButtonBarKt1

    /** NegativeButton with an empty click handler */
    val lambda115174190 = @Composable {
        NegativeButton(onClick = {})
    }

    /** PositiveButton with EMAIL type */
    val lambda92559090 = @Composable {
        PositiveButton(
            text = "Send Tour Request",
            leadType = OCLLeadType.EMAIL,
            onClick = {}
        )
    }

    /** Full OneClickLeadButtonBar with empty click handlers */
    val lambda1664723588 = @Composable {
        OneClickLeadButtonBar(
            text = "Send Tour Request",
            leadType = OCLLeadType.EMAIL,
            onPrimaryClick = {},
            onSecondaryClick = {}
        )
    }

    /** X mark icon composable */
    val lambda1912375580: @Composable ColumnScope.(Modifier) -> Unit = {
            modifier: Modifier ->
        Box(
            modifier = modifier
                .border(width = 2.5.dp,color = MaterialTheme.colorScheme.primary, shape = CircleShape)
                .semantics { testTag ="x.mark" },
            contentAlignment = Alignment.Center
        ){
            // The icon has no content description, so accessibility services skip it. The x.mark
            // test tag is on the surrounding Box, not the icon. Only the icon's 17.5 dp size is
            // set here, so the ring's outer size comes from the modifier the caller passes.
            Icon(
                painter = painterResource(id = R.drawable.ic_x_mark),
                contentDescription = null,
                modifier = Modifier.size(17.5.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
