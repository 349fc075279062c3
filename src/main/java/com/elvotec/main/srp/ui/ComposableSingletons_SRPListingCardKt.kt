/*
 * Renders two sample listing cards from fixed data, one with SRPListingCard and one with
 * MapListingCard. Each lambda builds its own Listing and a remembered CTA-map provider, and wraps
 * the provider in ListingCardActions with isSaved set to false before passing both to the card.
 * Data flows one way, from the hard-coded Listing and provider into the card composable, and the
 * two lambdas share no state. The provider ignores the Listing it is given and builds a new
 * mutable map each time the card calls it.
 */
package com.elvotec.main.srp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.elvotec.base.foundation.composable.features.ListingCardActions
import com.elvotec.base.foundation.composable.features.MapListingCard
import com.elvotec.base.foundation.viewmodel.interfaces.CTAData
import com.elvotec.base.foundation.viewmodel.interfaces.CTAType
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingDeal
import com.elvotec.domain.model.Photo

object `ComposableSingletons$SRPListingCardKt` {
  
  /**
   * Fullest sample: the listing sets buildingName and beds, and the map holds REQUEST_TOUR and
   * EMAIL entries, both labelled "Request Tour" with empty click handlers. remember returns the
   * same provider lambda on every recomposition, so the function reference in ListingCardActions
   * does not change.
   */
  internal val `lambda$_863743367`: @Composable () -> Unit = {
      val listing = Listing(
              listingId = "1",
              streetAddress = "3333 Lorem Ipsum Dr. Atlanta, GA",
              baths = "1-2 Baths",
              beds = "Studio-3 Beds",
              listingDeals = listOf(
                      ListingDeal(
                          amenity = "",
                          term = "coupon"
                      )
              ),
              isFrsCertified = true,
              animalAllowed = true,
              isActive = true,
              buildingName = "Southside View",
              phone = "(123) 456-7890",
              providerPhone = "(123) 456-7890",
              photos = listOf(
                      Photo(
                          checksum = "def567c717a59c5de328b5969a8d936b"
                      ),
                      Photo(
                          checksum = "3bfd88550b303fc2cd1f9398ab48ad24"
                      )
                  ),
              rentText = "\$1200+",
              area = "500-1000 Sqft",
              totalAvail = "7 Units Available"
          )
      val ctaMapProvider = remember {
          { _: Listing ->
              mutableMapOf(
                  CTAType.REQUEST_TOUR to CTAData(label = "Request Tour", { _, _ -> }),
                  CTAType.EMAIL to CTAData(label = "Request Tour", { _, _ -> })
              )
          }
      }
      SRPListingCard(listing, ListingCardActions(isSaved = false, getCtaMap = ctaMapProvider))
  }
  
  /**
   * Map-card sample: same data as the first lambda except that beds and buildingName are left at
   * Listing's defaults, and the map holds only an EMAIL entry.
   */
  internal val `lambda$76204772`: @Composable () -> Unit = {
      val listing = Listing(
              listingId = "1",
              streetAddress = "3333 Lorem Ipsum Dr. Atlanta, GA",
              baths = "1-2 Baths",
              listingDeals = listOf(
                      ListingDeal(
                          amenity = "",
                          term = "coupon"
                      )
              ),
              isFrsCertified = true,
              animalAllowed = true,
              isActive = true,
              phone = "(123) 456-7890",
              providerPhone = "(123) 456-7890",
              photos = listOf(
                      Photo(
                          checksum = "def567c717a59c5de328b5969a8d936b"
                      ),
                      Photo(
                          checksum = "3bfd88550b303fc2cd1f9398ab48ad24"
                      )
                  ),
              rentText = "\$1200+",
              area = "500-1000 Sqft",
              totalAvail = "7 Units Available"
          )
      val ctaMapProvider = remember {
          { _: Listing ->
              mutableMapOf(
                  CTAType.EMAIL to CTAData(label = "Request Tour", { _, _ -> })
              )
          }
      }
      MapListingCard(listing, ListingCardActions(isSaved = false, getCtaMap = ctaMapProvider))
  }
}
