/*
 * Collects the remote configuration keys the domain layer reads values by, each wrapping the exact
 * string stored remotely.
 */
package com.elvotec.domain.configuration

import com.elvotec.domain.service.ConfigurationKey

/**
 * The object is created on first access, so every caller shares the same ConfigurationKey
 * instances.
 */
object RemoteConfigurationKeys {
    val APPS_FLYER_ENABLED = ConfigurationKey("appsflyer_enabled")
    val EMAIL_FORM_ENABLED = ConfigurationKey("email_form_enabled")
    val GOOGLE_SIGNIN_ENABLED = ConfigurationKey("google_signin_enabled")
    val IN_APP_REVIEW_ENABLED = ConfigurationKey("in_app_review_enabled")
    /**
     * Here and in several other entries, the constant name differs from the key string. Lookups
     * use the string, so renaming the constant leaves them unchanged, while editing the string
     * reads a different remote value.
     */
    val MIN_SUPPORTED_APP_VERSION = ConfigurationKey("force_update_version")
    val POPULAR_RENTALS_THRESHOLD = ConfigurationKey("min_popular_pdp_view_count")
    val REPORT_A_LISTING_ENABLED = ConfigurationKey("report_listing_enabled")
    val REQUEST_TOUR_ENABLED = ConfigurationKey("request_tour_enabled")
    val HOME_FEED_ENABLED = ConfigurationKey("home_feed_enabled")
    val OPTIMIZED_PHOTOS_ENABLED = ConfigurationKey("optimized_photos_enabled")
    val TRACKING_NETWORK_ERRORS_ENABLED = ConfigurationKey("network_errors_enabled")
    val ONBOARDING_FLOW = ConfigurationKey("onboarding")
    val HOME_FEED_ORDER = ConfigurationKey("home_feed_order")
    val IMPLICIT_SAVED_SEARCH_ENABLED = ConfigurationKey("implicit_saved_search")
    val MAX_NOTIFICATIONS = ConfigurationKey("max_notifications")
    val WAF_HEADER_ENABLED = ConfigurationKey("web_application_firewall_enabled")
    val SAVED_ANIMATION_ENABLED = ConfigurationKey("saved_animation_enabled")
    val FULLSTORY_ENABLED = ConfigurationKey("full_story_enabled")
    val REQUEST_TOUR_CTA_LABEL = ConfigurationKey("request_tour_cta_label")
    val FWBYPASS_ENABLED = ConfigurationKey("fwbypass_enabled")
    val REQUEST_TOUR_VERSION = ConfigurationKey("request_tour_version")
    val TOTAL_COST_RENTING_ENABLED = ConfigurationKey("total_cost_renting_enabled")
    val LEGAL_URLS = ConfigurationKey("legal_urls")
    val LEADS_CTA_CONFIGURATION = ConfigurationKey("leads_cta_configuration")
    val DATADOG_RUM_CONFIGURATION = ConfigurationKey("datadog_configuration")
    /**
     * The constant name says messaging while the key string says notifications mode. Code reading
     * this value must match the remote string, not the name.
     */
    val PUSH_MESSAGING = ConfigurationKey("push_notifications_mode")
    val INLINE_CONTACT_FORM = ConfigurationKey("inline_contact_form")
    val RIFT_ENABLED = ConfigurationKey("rift_enabled")
    val UNIT_DATA_ON_FP_MODAL = ConfigurationKey("unit_data_on_fpmodal")
    val RENTAL_COST_AND_FEES_CALCULATOR = ConfigurationKey("rental_cost_and_fees_calculator")
    val INLINE_CTA_ENABLED = ConfigurationKey("inline_cta_enabled")
    val LARGE_FP_IMAGES = ConfigurationKey("large_fp_images")
    val GALLERY_CTAS_ENABLED = ConfigurationKey("gallery_ctas_enabled")
}
