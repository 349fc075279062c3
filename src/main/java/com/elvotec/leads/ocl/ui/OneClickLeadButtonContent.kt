/*
 * Draws the email badge for the one-click lead button: a primary-colored circle, sized by the
 * caller's modifier, with a centered icon tinted onPrimary.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.background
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

/**
 * The background and test tag are chained after the caller's modifier, so the circle fills
 * whatever size that modifier sets.
 */
internal val oneClickLeadButtonContent
: @Composable ColumnScope.(Modifier) -> Unit
= { imageModifier ->
	Box(
		modifier = imageModifier
			.background(
				color = MaterialTheme.colorScheme.primary,
				shape = CircleShape
			)
			.semantics { testTag = "emailIcon" },
		contentAlignment = Alignment.Center
	) {
		// The null description marks the icon as decorative, and its 17.5 dp size stays fixed
		// whatever size the circle has.
		Icon(
			painter = painterResource(R.drawable.ic_email),
			contentDescription = null,
			modifier = Modifier.size(17.5.dp),
			tint = MaterialTheme.colorScheme.onPrimary
		)
	}
}
