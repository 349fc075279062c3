/*
 * Declares a file-private constant holding the adapter's log tag.
 */
package com.elvotec.networking.service.trackingadapters.zutron

private const val LOGGING_TAG = "ZutronTrackingAdapter"
