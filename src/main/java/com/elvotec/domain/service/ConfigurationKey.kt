package com.elvotec.domain.service

/**
 * The name of one configuration value, as the configuration source (remote config, its in-app
 * defaults) knows it.
 */
data class ConfigurationKey(val key: String) {
    /**
     * Returns the same string as key; both are the value's name in the configuration source.
     */
    val name: String
        get() = key

    /**
     * Keys that describe the running app, the device and its OS version.
     */
    companion object {
        val APP_NAME = ConfigurationKey("app.name")
        val APP_VERSION_CODE = ConfigurationKey("app.version_code")
        val APP_VERSION_NAME = ConfigurationKey("app.version_name")
        val DEVICE_NAME = ConfigurationKey("device.name")
        val OS_VERSION = ConfigurationKey("os.version")
    }
}
