package com.elvotec.networking.service.trackingadapters.firebase

import com.elvotec.domain.service.TrackingParameterName

/**
 * rawValue is the parameter key sent to Firebase. Some constants only appear in the adapter code
 * and are never produced by translateParameterName.
 */
internal enum class FirebaseTrackingParameterName(val rawValue: String) {
    SCREEN("screen"), // name of the screen in the app
    ORIGINATING_SCREEN("originating_screen"), // name of the screen in the app where the user was about to initiate a new event flow
    CLICK_TYPE("click_type"), // position from where the action was triggered e.g “inline”, “footer”
    CLICK_SUBTYPE("click_sub_type"),
    CLICK_TEXT("click_text"),
    LISTING_ID("listing_id"), // Listing ID for listing scoped events
    LISTING_TYPE("listing_type"), // Listing type for listing scoped events
    LISTING_CATEGORY("listing_category"), // Listing category (paid, free/grey boxed, spotlight, placeholder)
    LEAD_TYPE("lead_type"), // The type of lead user initiated or submitted: email, request tour, phone.
    /**
     * The key is the short "zid", not the constant name.
     */
    ZUTRON_ID("zid"), // Zutron encoded user id
    VALUE("value"), // A tracking event can have one numeric value.
    IDENTITY_TYPE("identity_type"), // The type of login used for event
    OPT_IN_PUSH_STATE("opt_in_notifications"), // If the user opted into push notifications
    COLOR_SCHEME("color_scheme"),
    CAMPAIGN_CHANNEL("campaign_channel"),
    /**
     * The key is "campaign_identifier", while the constant is CAMPAIGN_ID.
     */
    CAMPAIGN_ID("campaign_identifier"),
    CAMPAIGN_NAME("campaign_name"),
    REFINEMENTS("refinements"),

    ACTIVE_TAB("active_tab"), // Active first-level navigation tab
    PDP_SECTION_NAME("pdp_section_name"),

    ADVERTISING_ID("advertising_id"),
    APPSFLYER_ID("appsflyer_id"),
    LISTING_TIER("listing_tier"),
    BREADCRUMB("breadcrumb");

    /**
     * Gives rawValue, so template interpolation yields the parameter key Firebase sees.
     */
    override fun toString(): String {
        return rawValue
    }

    companion object {
        /**
         * Maps a domain parameter straight to its Firebase key. Names without a case here give
         * null and are not forwarded under a key. Listing fields, VALUE, REFINEMENTS and the
         * section name are not reached through this function.
         */
        fun translateParameterName(name: TrackingParameterName): FirebaseTrackingParameterName? = when (name) {
            TrackingParameterName.SCREEN -> SCREEN
            TrackingParameterName.ORIGINATING_SCREEN -> ORIGINATING_SCREEN
            TrackingParameterName.CLICK_TYPE -> CLICK_TYPE
            // The domain name uses CLICK_SUB_TYPE, the Firebase constant uses CLICK_SUBTYPE, and
            // the key is "click_sub_type".
            TrackingParameterName.CLICK_SUB_TYPE -> CLICK_SUBTYPE
            TrackingParameterName.CLICK_TEXT -> CLICK_TEXT
            TrackingParameterName.LEAD_TYPE -> LEAD_TYPE
            TrackingParameterName.ZUTRON_ID -> ZUTRON_ID
            TrackingParameterName.IDENTITY_TYPE -> IDENTITY_TYPE
            TrackingParameterName.OPT_IN_PUSH_STATE -> OPT_IN_PUSH_STATE
            TrackingParameterName.COLOR_SCHEME -> COLOR_SCHEME
            TrackingParameterName.CAMPAIGN_CHANNEL -> CAMPAIGN_CHANNEL
            TrackingParameterName.CAMPAIGN_ID -> CAMPAIGN_ID
            TrackingParameterName.CAMPAIGN_NAME -> CAMPAIGN_NAME
            TrackingParameterName.ACTIVE_TAB -> ACTIVE_TAB
            TrackingParameterName.BREADCRUMB -> BREADCRUMB
            else -> null
        }
    }
}
