/*
 * Enumerates the parameter keys that TrackingAdapter takes in setUserParameter, setGlobalParameter
 * and the parameter map of trackEvent. Every rawValue is the constant name lowercased, e.g.
 * CLICK_SUB_TYPE gives "click_sub_type", and no two constants share a rawValue.
 */
package com.elvotec.domain.service

enum class TrackingParameterName(val rawValue: String) {
    SCREEN("screen"),
    ORIGINATING_SCREEN("originating_screen"),
    CLICK_TYPE("click_type"),
    CLICK_SUB_TYPE("click_sub_type"),
    CLICK_TEXT("click_text"),
    LISTING("listing"),
    LISTING_ID("listing_id"),
    LEAD_TYPE("lead_type"),
    ZUTRON_ID("zutron_id"),
    EMAIL("email"),
    FIRST_NAME("first_name"),
    LAST_NAME("last_name"),
    IDENTITY_TYPE("identity_type"),
    /**
     * OPT_IN_PUSH_STATE and PUSH_NOTIFICATIONS_OPTED_IN further down are distinct keys with
     * different raw strings.
     */
    OPT_IN_PUSH_STATE("opt_in_push_state"),
    SFMC_DEVICE_ID("sfmc_device_id"),
    REFINEMENTS("refinements"),
    COLOR_SCHEME("color_scheme"),
    CAMPAIGN_CHANNEL("campaign_channel"),
    CAMPAIGN_ID("campaign_id"),
    CAMPAIGN_NAME("campaign_name"),
    ACTIVE_TAB("active_tab"),
    SESSION_COUNT("session_count"),
    DAYS_SINCE_INSTALL_DATE("days_since_install_date"),
    DAYS_SINCE_LAST_SESSION("days_since_last_session"),
    OPTIMIZELY_GROUP_ID("optimizely_group_id"),
    VALUE("value"),
    PDP_SECTION_NAME("pdp_section_name"),
    /**
     * COMPLETE_RENTER_CARD and COMPLETED_RENT_CARD below are separate keys with different raw
     * strings, not aliases, so a value set under one is not found under the other.
     */
    COMPLETE_RENTER_CARD("complete_renter_card"),
    ADVERTISING_ID("advertising_id"),
    APPSFLYER_ID("appsflyer_id"),
    LEAD_SENT("lead_sent"),
    MESSAGE_ID("message_id"),
    TEMPLATE_ID("template_id"),
    BREADCRUMB("breadcrumb"),
    USER_ID("user_id"),
    PRODUCTION_LINE("production_line"),
    COMPLETED_RENT_CARD("completed_rent_card"),
    PUSH_NOTIFICATIONS_OPTED_IN("push_notifications_opted_in"),
    ACTIVE_EXPERIMENTS("active_experiments"),
    CAMPAIGN_SOURCE("campaign_source"),
    CAMPAIGN_MEDIUM("campaign_medium"),
    CAMPAIGN_KEYWORD("campaign_keyword"),
    CAMPAIGN_AD_CONTENT("campaign_ad_content");
}
