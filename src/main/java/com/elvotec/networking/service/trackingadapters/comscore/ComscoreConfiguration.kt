/*
 * Configuration keys that switch Comscore on and supply its publisher ID.
 */
package com.elvotec.networking.service.trackingadapters.comscore

import com.elvotec.domain.service.ConfigurationKey

val COMSCORE_KEY_IS_ENABLED = ConfigurationKey("comscore.isEnabled")

val COMSCORE_KEY_PUBLISHER_ID = ConfigurationKey("comscore.publisherId")
