/*
 * Comscore event parameter names, each object holding its parameter key in value.
 */
package com.elvotec.networking.service.trackingadapters.comscore

sealed class ComscoreEventParam(val value: String) {
    data object Category : ComscoreEventParam("ns_category")
}
