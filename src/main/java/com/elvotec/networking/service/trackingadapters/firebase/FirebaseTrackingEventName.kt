/*
 * Lists the event names that FirebaseTrackingAdapter's factory passes to the shared event
 * builders. Each constant carries the exact string that Firebase receives.
 */
package com.elvotec.networking.service.trackingadapters.firebase

/// Events names supported by Firebase
internal enum class FirebaseTrackingEventName(val rawValue: String) {
    FAVORITE("favorite"),
    UNFAVORITE("unfavorite"),
    LEAD_SUBMISSION("lead_submission"),
    LEAD_SUBMIT_CLICK("lead_submit_click"),
    CALL_CLICK("call_click"),
    EMAIL_CLICK("email_click"),
    REQUEST_TOUR_CLICK("request_tour_click"),
    SHARE("share"),
    SIGNUP("signup"),
    LOGIN("login"),
    LOGOUT("logout"),
    PUSH_PROMPT("push_prompt"),
    PUSH_OPT_IN("push_opt_in"),
    PUSH_RECEIVED("push_received"),
    PUSH_OPENED("push_opened"),
    LIST_VIEW_CLICK("list_view_click"),
    MAP_VIEW_CLICK("map_view_click"),
    THREE_D_TOURS_VIDEOS_CLICK("threeD_tours_and_videos"),
    BUTTON_CLICK("button_click"),
    APPLY_FILTERS("apply_filters"),
    IMPLICIT_SAVED_SEARCH("implicit_saved_search"),
    SECTION_VIEW("section_view"),
    LISTING_IMPRESSION("listing_impression"),
    LISTING_SEARCH("listing_search");

    /**
     * String templates print the wire name, e.g. "$THREE_D_TOURS_VIDEOS_CLICK" gives
     * threeD_tours_and_videos.
     */
    override fun toString(): String {
        return rawValue
    }
}
