package com.elvotec.networking.service.deeplink

import android.net.Uri
import com.elvotec.domain.model.Deeplink
import com.elvotec.domain.model.Failure
import com.elvotec.domain.model.ListingDeeplink
import com.elvotec.domain.model.RentException
import com.elvotec.domain.model.Result
import com.elvotec.domain.model.Success
import com.elvotec.domain.service.DeeplinkService

/** The host of the app's own site, whose links [AGDeeplinkBuilder] reads. */
internal const val APP_LINK_HOST = "rentals.elvotec.example"

/** The host of the app's short links (OneLink), whose query [OneLinkDeeplinkBuilder] reads. */
internal const val ONELINK_HOST = "link.elvotec.example"

/** The host of the partner site whose listing links open a listing. */
internal const val PARTNER_LISTING_HOST = "listings.partner.elvotec.example"

/**
 * Hosts are compared exactly and case-sensitively. A null host or a subdomain matches none of
 * them.
 */
internal val Uri.isOneLinkDeeplink: Boolean
    get() = host == ONELINK_HOST

internal val Uri.isAGDeeplink: Boolean
    get() = host == APP_LINK_HOST

internal val Uri.isZillowDeeplink: Boolean
    get() = host == PARTNER_LISTING_HOST

/**
 * Reads a deep link with the builder for its kind: a short link, a link to the app's own site, or
 * else a link in the other site's form ([RentDeeplinkBuilder]).
 */
class DeeplinkServiceImpl : DeeplinkService {
    override fun isListingUrl(uri: Uri): Boolean = DeeplinkBuilder.isListingUrl(uri)

    override fun getListingDeeplink(uri: Uri): ListingDeeplink = DeeplinkBuilder.getListingDeeplink(uri)

    override fun parseDeeplink(uri: Uri): Result<Throwable, Deeplink> = try {
        // Any other host, including a null one, falls through to RentDeeplinkBuilder.
        val builder = when {
            uri.isOneLinkDeeplink -> OneLinkDeeplinkBuilder(uri)
            uri.isAGDeeplink -> AGDeeplinkBuilder(uri)
            else -> RentDeeplinkBuilder(uri)
        }
        Success(
            Deeplink(
                location = builder.getLocation(),
                filters = builder.filters,
                sort = builder.sort,
                listingId = builder.listingId,
                unparsedUriSegments = builder.unparsedUriSegments,
            )
        )
    } catch (e: RentException) {
        // Only a RentException becomes a Failure. Any other exception from a builder, including
        // getLocation, propagates to the caller.
        Failure(e)
    }
}
