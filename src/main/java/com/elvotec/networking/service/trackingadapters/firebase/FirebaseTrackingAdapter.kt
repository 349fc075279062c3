package com.elvotec.networking.service.trackingadapters.firebase

import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName

/**
 * Only these five parameters become user properties. Any other name gives null, and the caller has
 * to skip it.
 */
internal fun TrackingParameterName.toFirebaseUserPropertyName(): FirebaseTrackingUserPropertyName? {
    return when (this) {
        TrackingParameterName.SESSION_COUNT -> FirebaseTrackingUserPropertyName.SESSION_COUNT
        TrackingParameterName.DAYS_SINCE_INSTALL_DATE -> FirebaseTrackingUserPropertyName.DAYS_SINCE_INSTALL_DATE
        TrackingParameterName.DAYS_SINCE_LAST_SESSION -> FirebaseTrackingUserPropertyName.DAYS_SINCE_LAST_SESSION
        TrackingParameterName.OPTIMIZELY_GROUP_ID -> FirebaseTrackingUserPropertyName.OPTIMIZELY_GROUP_ID
        TrackingParameterName.COMPLETE_RENTER_CARD -> FirebaseTrackingUserPropertyName.COMPLETE_RENTER_CARD
        else -> null
    }
}

/**
 * The when lists every enum value and has no else branch, so adding a lead type breaks the build
 * until it is mapped here.
 */
internal fun TrackingLeadType.toFirebaseValue(): String {
    return when (this) {
        TrackingLeadType.EMAIL -> "email"
        // EMAIL and EMAIL_INTENT both send "email", so reports cannot tell the two apart.
        TrackingLeadType.EMAIL_INTENT -> "email"
        TrackingLeadType.PHONE -> "phone"
        TrackingLeadType.REQUEST_TOUR -> "request_tour"
    }
}

/**
 * The strings are the values the reports receive. Changing one splits the data in reports between
 * the old value and the new one.
 */
internal fun TrackingClickType.toFirebaseValue(): String {
    return when (this) {
        TrackingClickType.INLINE -> "inline"
        TrackingClickType.STICKY_FOOTER -> "sticky_footer"
        TrackingClickType.LEAD_ACTIONS_TOP -> "lead_actions_top"
        TrackingClickType.LEAD_ACTIONS_BOTTOM -> "lead_actions_bottom"
        TrackingClickType.SPOTLIGHT -> "spotlight"
        TrackingClickType.PAID -> "paid"
        TrackingClickType.FREE -> "free"
        TrackingClickType.REQUEST_TOUR_FORM -> "request_tour_form"
        // The sent value differs from the enum name. The report shows "lead_submission_form", not
        // an email tour value.
        TrackingClickType.EMAIL_TOUR_FORM -> "lead_submission_form"
        TrackingClickType.SEARCH_BAR -> "search_bar"
        TrackingClickType.POPULAR_RENTAL_SECTION -> "popular_rental_section"
        TrackingClickType.HOME_FEED_BOTTOM -> "home_feed_bottom"
        // The home feed values drop the "home_feed" prefix, except the bottom and prompt card
        // entries.
        TrackingClickType.HOME_FEED_RECOMMENDED_PROPERTIES -> "recommended_properties"
        TrackingClickType.HOME_FEED_RECENTLY_UPDATED -> "recently_updated"
        TrackingClickType.HOME_FEED_RECENTLY_VIEWED -> "recently_viewed"
        TrackingClickType.HOME_FEED_POPULAR_PROPERTIES -> "popular_properties"
        TrackingClickType.HOME_FEED_NEARBY_PROPERTIES -> "properties_nearby"
        TrackingClickType.HOME_FEED_PROMPT_CARD -> "home_feed_prompt_card"
        TrackingClickType.SAVED_SEARCH_CREATE -> "saved_search_create"
        TrackingClickType.SAVED_SEARCH_EDIT -> "saved_search_edit"
        TrackingClickType.SAVED_SEARCH_TAB -> "saved_searches"
        TrackingClickType.SAVED_LISTING_TAB -> "saved_listings"
        TrackingClickType.SAVED_SEARCH_DONE -> "saved_search_done"
        TrackingClickType.SAVED_SEARCH_UPDATE -> "saved_search_update"
        TrackingClickType.SAVED_SEARCH_DELETE -> "saved_search_delete"
        TrackingClickType.SRP_LOCATION_SEARCH_CURRENT_LOCATION -> "srp_location_search_current_location"
        TrackingClickType.SRP_LOCATION_SEARCH_LOCATION -> "srp_location_search_location"
        TrackingClickType.SRP_LOCATION_SEARCH_LISTING -> "srp_location_search_listing"
        TrackingClickType.SRP_LOCATION_SEARCH_SAVED -> "srp_location_search_saved"
        TrackingClickType.FORGOT_PASSWORD_CLICK -> "forgot_password_click"
        TrackingClickType.SAVED_SEARCH_GO_TO_LOGIN -> "saved_search_goto_login"
        TrackingClickType.SAVED_SEARCH_APPLY -> "saved_search_apply"
        TrackingClickType.CANCEL -> "cancel"
        TrackingClickType.BACK -> "back"
        TrackingClickType.SKIP -> "skip"
        TrackingClickType.NEXT -> "next"
        TrackingClickType.CLOSE -> "close"
        TrackingClickType.CALL -> "call"
        TrackingClickType.CALL_TO_CONFIRM -> "call_to_confirm"
        TrackingClickType.INCOME_QUALIFIED -> "income_qualified"
        TrackingClickType.REQUEST_TOUR_EDIT_TIMESLOT -> "request_tour_edit_time_slot"
        TrackingClickType.CLEAR_FILTERS -> "clear_filters"
        TrackingClickType.APPLY_FILTERS -> "apply_filters"
        TrackingClickType.SORT -> "sort"
        TrackingClickType.ONBOARDING_FILTER_PRICE -> "onboarding_filter_price"
        TrackingClickType.ONBOARDING_FILTER_BEDROOMS -> "onboarding_filter_bedrooms"
        TrackingClickType.MAX_PRICE -> "max_price"
        TrackingClickType.QUICK_SELECT_BUDGET -> "quick_select_budget"
        TrackingClickType.LIGHT_MODE -> "light_mode"
        TrackingClickType.DARK_MODE -> "dark_mode"
        // The system mode option is sent as "match_system_settings", not "match_system_mode".
        TrackingClickType.MATCH_SYSTEM_MODE -> "match_system_settings"
        TrackingClickType.BEDS -> "beds"
        TrackingClickType.BATHS -> "baths"
        TrackingClickType.SIGN_UP -> "sign_up"
        TrackingClickType.GOOGLE -> "google"
        TrackingClickType.EMAIL -> "email"
        TrackingClickType.IMPLICIT_SAVED_SEARCH_APPLY -> "implicit_saved_search_apply"
        TrackingClickType.IMPLICIT_SAVED_SEARCH_UPDATE -> "implicit_saved_search_update"
        TrackingClickType.IMPLICIT_SAVED_SEARCH_DELETE -> "implicit_saved_search_delete"
        TrackingClickType.MAP -> "map"
        TrackingClickType.ONE_CLICK_LEAD_INTERESTED -> "one_click_interested"
        // Skipping a one-click lead is sent as "one_click_not_interested", not "skip".
        TrackingClickType.ONE_CLICK_LEAD_SKIP -> "one_click_not_interested"
        TrackingClickType.REQUEST_TOUR_ONE_CLICK -> "request_tour_one_click"
        TrackingClickType.ONE_CLICK_LEAD_SEE_MORE_LISTINGS -> "see_more_listings"
        TrackingClickType.PDP_SECTION_AMENITIES -> "amenities"
        TrackingClickType.PDP_SECTION_DESCRIPTION -> "description"
        TrackingClickType.PDP_SECTION_FEES-> "fees"
        TrackingClickType.PDP_SECTION_FLOOR_PLANS -> "floor_plans"
        TrackingClickType.PDP_SECTION_GETTING_AROUND -> "getting_around"
        TrackingClickType.PDP_SECTION_LEASING_TERMS -> "leasing_terms"
        TrackingClickType.PDP_SECTION_OFFICE_HOURS -> "office_hours"
        TrackingClickType.PDP_SECTION_PARKING -> "parking"
        TrackingClickType.PDP_SECTION_PET_POLICY -> "pet_policy"
        TrackingClickType.PDP_SECTION_SCHOOLS -> "schools"
        TrackingClickType.SAVE -> "save"
        // The TCR section is sent under its long name, "total_cost_renting".
        TrackingClickType.PDP_SECTION_TCR -> "total_cost_renting"
        TrackingClickType.EDIT -> "edit"
        TrackingClickType.PDP_FLOOR_PLAN -> "pdp_floor_plan"
        TrackingClickType.PDP_FLOOR_PLAN_UNIT -> "pdp_floor_plan_unit"
        TrackingClickType.VIEW_TCR -> "view_tcr"
        TrackingClickType.PDP_SECTION_CTA_INLINE -> "pdp_section_cta_inline"
        TrackingClickType.PDP_HIDING_FOOTER -> "pdp_hiding_footer"
    }
}

/**
 * This is the only value that uses a hyphen ("contact-info"). Every other value here uses
 * underscores.
 */
internal fun TrackingClickSubType.toFirebaseValue(): String {
    return when (this) {
        TrackingClickSubType.VIEW_ALL -> "view_all"
        TrackingClickSubType.SORT_BEST_MATCH -> "best_match"
        TrackingClickSubType.SORT_PRICE_ASC -> "price_asc"
        TrackingClickSubType.SORT_PRICE_DESC -> "price_desc"
        TrackingClickSubType.STUDIO -> "studio"
        TrackingClickSubType.ONE_BEDROOM -> "one_bedroom"
        TrackingClickSubType.TWO_BEDROOM -> "two_bedroom"
        TrackingClickSubType.THREE_BEDROOM -> "three_bedroom"
        TrackingClickSubType.FOUR_OR_MORE_BEDROOMS -> "four_or_more_bedrooms"
        TrackingClickSubType.ONE_BATHROOM -> "one_bathroom"
        TrackingClickSubType.TWO_BATHROOM -> "two_bathroom"
        // The plural case ends in a singular word, "three_or_more_bathroom", unlike the bedroom
        // value.
        TrackingClickSubType.THREE_OR_MORE_BATHROOMS -> "three_or_more_bathroom"
        TrackingClickSubType.OPEN -> "open"
        TrackingClickSubType.CLOSE -> "close"
        TrackingClickSubType.CONTACT_INFO -> "contact-info"
        TrackingClickSubType.PDP_LISTING_DETAILS -> "pdp_listing_details"
        TrackingClickSubType.FLOORPLANS_SECTION -> "floorplans_section"
        TrackingClickSubType.FLOOR_PLAN -> "floor_plan"
        TrackingClickSubType.FLOOR_PLANS_VIEW_MORE -> "view_more_floor_plans"
        TrackingClickSubType.FLOOR_PLANS_VIEW_FEWER -> "view_fewer_floor_plans"
    }
}

/**
 * Apple is matched with "is", so any instance of that subtype maps to "apple". Google and Email
 * are matched as single objects.
 */
internal fun UserAccountType.toFirebaseValue(): String {
    return when (this) {
        UserAccountType.Google -> "google"
        is UserAccountType.Apple -> "apple"
        UserAccountType.Email -> "email"
    }
}
