/*
 * Names five tabs, and each rawValue is the constant name lowercased.
 */
package com.elvotec.domain.service

enum class TrackingActiveTab(val rawValue: String) {
    HOME_FEED("home_feed"),
    SRP("srp"),
    SAVED("saved"),
    ACCOUNT("account"),
    DEEPLINK("deeplink");
}
