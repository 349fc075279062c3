/*
 * Carries the app, OS, platform and token values for registering a device.
 */
package com.elvotec.networking.generated.type

data class RegisterDeviceInput(
  val appName: String,
  val appVersion: String,
  val os: String,
  val osVersion: String,
  val platform: DevicePlatform,
  val token: String,
)
