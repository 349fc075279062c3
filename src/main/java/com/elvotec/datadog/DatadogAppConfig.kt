/*
 * Bundles the Datadog credentials and identifiers read from app configuration. The Configuration
 * constructor reads five string keys by name and leaves site at its default, US1.
 */
package com.elvotec.datadog

import com.datadog.android.DatadogSite
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.service.ConfigurationKey

data class DatadogAppConfig private constructor(
    val applicationId: String,
    val clientToken: String,
    val env: String,
    val service: String,
    val variant: String,
    val site: DatadogSite = DatadogSite.US1,
) {

    /**
     * What happens when a key is missing depends on Configuration.string, not on this class.
     */
    constructor(configuration: Configuration) : this(
        configuration.string(ConfigurationKey("datadog.application_id")),
        configuration.string(ConfigurationKey("datadog.client_token")),
        configuration.string(ConfigurationKey("datadog.env")),
        configuration.string(ConfigurationKey("datadog.service")),
        configuration.string(ConfigurationKey("datadog.variant")),
    )
}
