/*
 * Declares one constant string that is visible only within this file.
 */
package com.elvotec.launcher.ui

private const val LOGGING_TAG = "AppsFlyerDeeplink"
