/*
 * Reports network exceptions to the tracking service only while the remote network-error flag is
 * true, passing true as the default.
 */
package com.elvotec.networking.apollo

import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.TrackingService

class ZutronErrorTracker(
  trackingServiceProvider: () -> TrackingService,
  private val configuration: Configuration
) {
  /**
   * The service is built from the provider on first use.
   */
  private val trackingService by lazy(trackingServiceProvider)

  operator fun invoke(throwable: Throwable) {
    if (configuration.boolean(RemoteConfigurationKeys.TRACKING_NETWORK_ERRORS_ENABLED, default = true)) {
      trackingService.trackException(throwable)
    }
  }
}
