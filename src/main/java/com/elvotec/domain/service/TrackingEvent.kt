/*
 * Enumerates the events that TrackingAdapter.trackEvent accepts, each carrying a rawValue. For
 * every constant except MEDIA_CLICK that value is the name lowercased, e.g. LEAD_SUBMIT_CLICK
 * gives "lead_submit_click".
 */
package com.elvotec.domain.service

enum class TrackingEvent(val rawValue: String) {
    APP_OPENED("app_opened"),
    CALL_CLICK("call_click"),
    EMAIL_CLICK("email_click"),
    FAVORITE("favorite"),
    FILTERS_APPLY("filters_apply"),
    LEAD_SUBMIT_CLICK("lead_submit_click"),
    LEAD_SUBMISSION("lead_submission"),
    LOGIN("login"),
    LOGOUT("logout"),
    LIST_VIEW_CLICK("list_view_click"),
    MAP_VIEW_CLICK("map_view_click"),
    PDP_VIEW("pdp_view"),
    REQUEST_TOUR_CLICK("request_tour_click"),
    UNFAVORITE("unfavorite"),
    SHARE("share"),
    SIGN_UP("sign_up"),
    SRP_INTERACTION("srp_interaction"),
    PUSH_OPT_IN("push_opt_in"),
    PUSH_PROMPT("push_prompt"),
    LISTING_SEARCH("listing_search"),
    /**
     * Its rawValue is mixed case and unrelated to the name, so any code matching on the string
     * must use "threeD_tours_and_videos".
     */
    MEDIA_CLICK("threeD_tours_and_videos"),
    BUTTON_CLICK("button_click"),
    PUSH_RECEIVED("push_received"),
    PUSH_OPENED("push_opened"),
    IMPLICIT_SAVED_SEARCH("implicit_saved_search"),
    SECTION_VIEW("section_view"),
    LISTING_IMPRESSION("listing_impression"),
    SCREEN_VIEW("screen_view")
}
