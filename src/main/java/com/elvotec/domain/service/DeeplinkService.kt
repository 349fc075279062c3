package com.elvotec.domain.service

import android.net.Uri
import com.elvotec.domain.model.Deeplink
import com.elvotec.domain.model.ListingDeeplink
import com.elvotec.domain.model.Result

/**
 * Reads the app's deep links: a listing link gives its listing id, a search link its location,
 * filters and sort.
 */
interface DeeplinkService {
    fun isListingUrl(uri: Uri): Boolean
    fun getListingDeeplink(uri: Uri): ListingDeeplink
    /**
     * Reads any deep link, listing or search; a link it cannot read gives a Failure.
     */
    fun parseDeeplink(uri: Uri): Result<Throwable, Deeplink>
}
