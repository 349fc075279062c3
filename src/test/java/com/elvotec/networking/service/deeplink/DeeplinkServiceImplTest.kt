/*
 * Checks DeeplinkServiceImpl.parseDeeplink on two forms of link. On APP_LINK_HOST, or on a site
 * path ending in .aspx, the path gives a location followed by a slug of filter terms. On
 * ONELINK_HOST, the location and filters come from query parameters instead. A successful result
 * is unwrapped by casting it to Success and reading value. A link without a location must come
 * back as a Failure whose reason is a RentException carrying MALFORMED_URL. The same service also
 * recognizes listing links and takes the listingId from their query.
 */
package com.elvotec.networking.service.deeplink

import android.net.Uri
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.DeeplinkError
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Sort
import com.elvotec.domain.model.Success
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkServiceImplTest {
    private val service = DeeplinkServiceImpl()

    @Test
    fun siteLinkGivesLocationFiltersAndSort() {
        // One slug sets three things. 2-beds gives the bedroom filter, under-2000 gives a price
        // range with no lower bound, and luxury gives the sort, which comes out as highest price
        // first.
        val uri = Uri.parse("https://$APP_LINK_HOST/apartments/texas/austin/2-beds-under-2000-luxury")
        val deeplink = (service.parseDeeplink(uri) as Success).value
        assertEquals("texas/austin", deeplink.location.locationSlug)
        assertEquals(Beds.TWO_BEDROOM, deeplink.filters?.bedrooms)
        assertEquals(Range(null, 2000.0), deeplink.filters?.price)
        assertEquals(Sort.PRICE_HIGH_TO_LOW, deeplink.sort)
    }

    @Test
    fun shortLinkReadsItsQuery() {
        // Austin,TX must become the same texas/austin slug that the site path gives. pet-friendly
        // must land in the pets filter, not in amenities.
        val uri = Uri.parse("https://$ONELINK_HOST/search?geoname=Austin,TX&beds=1&amenities=pet-friendly")
        val deeplink = (service.parseDeeplink(uri) as Success).value
        assertEquals("texas/austin", deeplink.location.locationSlug)
        assertEquals(Beds.ONE_BEDROOM, deeplink.filters?.bedrooms)
        assertEquals(Pets.CATS_AND_DOGS_OK, deeplink.filters?.pets)
    }

    @Test
    fun filterTermsJoinedToOtherTextAreKept() {
        // Here a filter term is joined to luxury by an underscore and followed by .aspx.
        // dog-friendly and pool must still be recognized inside that text.
        val rent = (service.parseDeeplink(Uri.parse("https://www.rent.example/tx/austin/luxury_dog-friendly.aspx")) as Success).value
        assertEquals(Pets.DOGS_OK, rent.filters?.pets)
        val pool = (service.parseDeeplink(Uri.parse("https://www.rent.example/tx/austin/luxury_pool.aspx")) as Success).value
        assertEquals(listOf(Amenities.POOL), pool.filters?.amenities)
        // condos_townhouses splits on its underscore into two property types, kept in that order.
        val uri = Uri.parse("https://$ONELINK_HOST/search?geoname=Austin,TX&property_type=condos_townhouses")
        val shortLink = (service.parseDeeplink(uri) as Success).value
        assertEquals(listOf(PropertyType.CONDOS, PropertyType.TOWNHOUSES), shortLink.filters?.propertyType)
    }

    @Test
    fun linksWithoutALocationAreMalformed() {
        // The first link has no path at all, and the second has a filter but no geoname.
        listOf("https://$APP_LINK_HOST", "https://$ONELINK_HOST/search?beds=1").forEach {
            val failure = service.parseDeeplink(Uri.parse(it)) as Failure
            assertEquals(DeeplinkError.MALFORMED_URL, (failure.reason as RentException).error)
        }
        // A listing link is told apart from a search link, and its id is returned as the raw query
        // string, here 42.
        assertTrue(service.isListingUrl(Uri.parse("https://$ONELINK_HOST/l?listingId=42")))
        assertEquals("42", service.getListingDeeplink(Uri.parse("https://$ONELINK_HOST/l?listingId=42")).listingId)
    }
}
