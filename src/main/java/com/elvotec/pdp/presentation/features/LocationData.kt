/*
 * Builds the location section's city line, its visibility and a navigation Uri for directions.
 */
package com.elvotec.pdp.presentation.features

import android.net.Uri
import com.elvotec.domain.model.DetailLocation
import java.net.URLEncoder

private const val NAVIGATION_BASE_URL = "google.navigation:q=%s"

data class LocationData(
  val location: DetailLocation?,
  val address: String?,
  val addressFull: String?
) {
  val cityStateZip = "%1s, %2s %3s".format(
    location?.city,
    location?.state,
    location?.zip
  )

  /**
   * The section needs both coordinates, even when an address exists.
   */
  val showLocationSection: Boolean
    get() = location?.longitude != null && location?.latitude != null

  fun directionsUri(): Uri {
    // The full address is preferred; otherwise coordinates such as "40.7,-74.0" form the query.
    val query = addressFull ?: "${location?.latitude},${location?.longitude}"
    val uri = NAVIGATION_BASE_URL.format(URLEncoder.encode(query, "UTF-8"))
    return Uri.parse(uri)
  }
}
