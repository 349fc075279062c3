/*
 * Holds one fixed composable that renders OneClickLeadScreen in its successful-submission state,
 * with every input built inline so it needs no view model or data source. The state pairs one
 * selected listing, id 21, with six sent listings. Only the first of those carries title, photo,
 * bed, bath, size and price text; the other five set just an id. Every action is a no-op, and the
 * isSelected and canSelect callbacks both answer false.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.runtime.Composable
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.Photo
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.ocl.presentation.OCLLeadType
import com.elvotec.leads.ocl.presentation.OneClickLeadActions
import com.elvotec.leads.ocl.presentation.OneClickLeadData
import com.elvotec.leads.ocl.presentation.OneClickLeadState

/**
 * The lambda is stored as a val on an object, so it is created once and the same instance is
 * handed out on every use. OCLLeadType.EMAIL in the state and isForEmail = true are set together,
 * so the two agree. The tracking data names the PDP screen and the SRP listing-card breadcrumb,
 * with isOneClickPostInitialSubmission false and an empty returnTowardContext. The leading null is
 * passed by position.
 */
internal object `ComposableSingletons$OneClickLeadListingKt` {
  // Sample screen content after a successful email lead submission
  internal val `lambda$1691159652`: @Composable () -> Unit = {
    OneClickLeadScreen(
      null,
      state = OneClickLeadState.SuccessfulSubmission(
        selectedListing = Listing(
          id = "21",
          title = "Northside View",
          imageUrls = listOf(
            Photo(
              urlXXLarge = "def567c717a59c5de328b5969a8d936b"
            )
          ),
          bedrooms = "Studio-3 Beds",
          bathrooms = "1-2 Baths",
          sqftRange = "500-1000 Sqft",
          priceRange = "$1199+",
          earliestAvailableDate = "7 Units Available",
          unitCount = 7
        ),
        sentListings = listOf<Listing>(
          Listing(
            id = "1",
            title = "Southside View",
            imageUrls = listOf(
              Photo(
                urlXXLarge = "def567c717a59c5de328b5969a8d936b"
              )
            ),
            bedrooms = "Studio-3 Beds",
            bathrooms = "1-2 Baths",
            sqftRange = "500-1000 Sqft",
            priceRange = "$1200+",
            earliestAvailableDate = "7 Units Available",
            unitCount = 7
          ),
          Listing(id = "2"),
          Listing(id = "3"),
          Listing(id = "4"),
          Listing(id = "5"),
          Listing(id = "6")
        ),
        oclLeadType = OCLLeadType.EMAIL
      ),
      actions = OneClickLeadActions(
        onLeadTapped = {},
        openPhoneNumber = {},
        openEmail = {},
        onError = {  },
        onBackPressed = {  },
        onSuccessCallToAction = {  },
        onStartTyping = { value -> Unit },
        onMoveInDateSelected = { value -> Unit },
        onListingToggled = { value -> Unit },
        isSelected = { value -> false },
        canSelect = { value -> false },
        trackScreenView = { value -> Unit },
        onEditPhoneTapped = { id -> Unit },
        onStartTypingPhone = { phone -> Unit }
      ),
      data = OneClickLeadData(
        trackedScreenName = TrackingScreenName.PDP,
        breadcrumb = TrackingBreadcrumb.SRP_LISTING_CARD,
        isOneClickPostInitialSubmission = false,
        returnTowardContext = ""
      ),
      isForEmail = true
    )
  }
}
