/*
 * Previews the stacked listing carousel with five sample listings in a padded column, drawing each
 * page as a one-click lead card with default actions.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Photo

internal val listingStackCarouselPreviewContent: @Composable () -> Unit = {
	Column(
		modifier = Modifier
			.padding(vertical = 80.dp),
	) {
		val dataSource = (0 until 5).map {
			val id = it.toString()
			
			// Only the id and the rent vary; for it = 3 the escaped dollar sign gives the rent
			// text "$1200+3".
			Listing(
				id = id,
				rentRange = "\$1200+$it",
				roomType = "Studio-3 Beds",
				sqftRange = "500-1000 Sqft",
				address = "Southside View",
				bathRange = "1-2 Baths",
				availabilityStatus = "7 Units Available",
				photo_urls = listOf(
					Photo(url = "def567c717a59c5de328b5969a8d936b"),
				),
			)
		}
		
		// Page changes are ignored, and each card gets an empty trailing lambda.
		ListingStackCarousel(
			modifier = Modifier.padding(
				start = 30.dp,
				end = 30.dp
			),
			listings = dataSource,
			onPageChange = {},
			pageContent = { listing ->
				OneClickLeadCard(
					listing = listing,
					actions = ListingCardActions(),
				) {}
			}
		)
	}
}
