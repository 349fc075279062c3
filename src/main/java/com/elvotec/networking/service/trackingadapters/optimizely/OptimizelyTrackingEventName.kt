/*
 * Names of Optimizely events; rawValue is the string sent to the tracker, and each one is the
 * lower-cased constant name except FILTER_APPLY, which is sent as apply_filter.
 */
package com.elvotec.networking.service.trackingadapters.optimizely

enum class OptimizelyTrackingEventName(val rawValue: String) {
    BUTTON_CLICK("button_click"),
    CALL_CLICK("call_click"),
    CORE_LEAD_SUBMISSION("core_lead_submission"),
    EMAIL_CLICK("email_click"),
    FAVORITE("favorite"),
    FILTER_APPLY("apply_filter"),
    LEAD_SUBMISSION("lead_submission"),
    LOGIN("login"),
    PDP_VIEW("pdp_view"),
    REQUEST_TOUR_CLICK("request_tour_click"),
    SCREEN_VIEW("screen_view"),
    SHARE("share"),
    SIGN_UP("sign_up"),
    UNFAVORITE("unfavorite"),
}
