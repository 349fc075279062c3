/*
 * Shows an empty box that fills all the space it is given, so the card body draws nothing visible.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val listingStackCarouselCardContent
	: @Composable
	ColumnScope.() -> Unit
= {
	Box(modifier = Modifier.fillMaxSize())
}
