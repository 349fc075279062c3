/*
 * Enumerates the screen names that TrackingAdapter.trackScreenView accepts, and makes them
 * Parcelable by writing the constant name and restoring it with valueOf. Many rawValues differ
 * from the lowercased name, so the parcel form and the raw string must not be confused:
 * ACCOUNT_CREATE parcels as "ACCOUNT_CREATE", but its rawValue is "create_account".
 */
package com.elvotec.domain.service

import android.os.Parcel
import android.os.Parcelable

/**
 * The suppression only affects IDE spell checking of the names and strings and has no runtime
 * effect.
 */
@Suppress("SpellCheckingInspection")
enum class TrackingScreenName(val rawValue: String) : Parcelable {
    ACCOUNT("account"),
    ACCOUNT_CREATE("create_account"),
    ACCOUNT_FORGOT_PASSWORD("forgot_password"),
    ACCOUNT_SIGN_IN("sign_in"),
    ACCOUNT_EDIT("account_edit"),
    LIGHT_DARK_MODE("set_light_dark_mode"),
    PRIVACY_AND_DATA("privacy_and_data"),
    FILTERS("filters"),
    CONTACT_STEP_1("contact_step_1"),
    MEDIA_GALLERY("media_gallery"),
    ONBOARDING_LOCATION("onboarding_location"),
    ONBOARDING_LOCATION_SEARCH("onboarding_location_search"),
    PDP("pdp"),
    PDP_MAP("pdp_map"),
    PDP_FLOOR_PLANS("pdp_floor_plans"),
    /**
     * rawValue reorders the words to "pdp_unit_plan" rather than following the constant name.
     */
    PDP_FLOOR_PLAN_UNIT("pdp_unit_plan"),
    PDP_SCHOOL_DISCLAIMER("pdp_school_disclaimer"),
    REQUEST_TOUR_V2("request_tour_v2"),
    REQUEST_TOUR_STEP_1("request_tour_step_1"),
    REQUEST_TOUR_STEP_2("request_tour_step_2"),
    REQUEST_TOUR_STEP_3("request_tour_step_3"),
    REQUEST_TOUR_FINISHED("request_tour_finished"),
    SCHEDULE_TOUR_STEP_1("schedule_tour_step_1"),
    SCHEDULE_TOUR_STEP_2("schedule_tour_step_2"),
    SCHEDULE_TOUR_STEP_3("schedule_tour_step_3"),
    REVIEW_SUBMISSION_STEP_1("review_submission_step_1"),
    REVIEW_SUBMISSION_STEP_2("review_submission_step_2"),
    REVIEW_SUBMISSION_STEP_3("review_submission_step_3"),
    REVIEW_SUBMISSION_STEP_4("review_submission_step_4"),
    REVIEW_SUBMISSION_FINISHED("review_submission_finished"),
    SAVED("saved"),
    /**
     * SRP_LIST maps to plain "srp", and SRP_LOCATION below maps to "srp_location_search".
     */
    SRP_LIST("srp"),
    SRP_MAP ("srp_map"),
    SRP_LOCATION("srp_location_search"),
    HOME_FEED("home_feed"),
    /**
     * The home feed list screens drop the HOME_FEED prefix in rawValue, and the nearby one also
     * reverses its words to "properties_nearby".
     */
    HOME_FEED_RECOMMENDED_PROPERTIES("recommended_properties"),
    HOME_FEED_NEARBY_PROPERTIES("properties_nearby"),
    HOME_FEED_RECENTLY_UPDATED("recently_updated"),
    HOME_FEED_POPULAR_PROPERTIES("popular_properties"),
    HOME_FEED_RECENTLY_VIEWED("recently_viewed"),
    SAVED_SEARCH_CONFIRMATION("saved_search_confirmation"),
    SAVED_SEARCH_SIGN_IN("saved_search_sign_in"),
    SAVED_SEARCH_SIGN_UP("saved_search_sign_up"),
    SAVED_SEARCH_EDIT("saved_search_edit"),
    INCOME_QUALIFICATION("income_qualification"),
    ONBOARDING_LOCATION_V2("onboarding_location_v2"),
    ONBOARDING_BUDGET_V2("onboarding_budget_v2"),
    /**
     * Rooms here becomes "bed_bath" in rawValue.
     */
    ONBOARDING_ROOMS_V2("onboarding_bed_bath_v2"),
    ONBOARDING_SIGN_IN_V2("onboarding_sign_in_v2"),
    LIGHT_DARK_MODE_ALERT("set_light_dark_mode_popup"),
    NOTIFICATION("notification"),
    /**
     * The one-click constants use "contact" and "request_tour" wording in rawValue instead of
     * their names.
     */
    ONE_CLICK_LEAD_EMAIL("contact_one_click"),
    ONE_CLICK_LEAD_EMAIL_FINISHED("contact_one_click_finished"),
    ONE_CLICK_LEAD_REQUEST_FINISHED("request_tour_one_click_finished"),
    ONE_CLICK_LEAD_REQUEST("request_tour_one_click"),
    OPEN_SOURCES_LICENSES("open_source_license"),
    TCR_CALCULATOR("tcr_calculator");

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TrackingScreenName> {
        /**
         * valueOf needs the exact constant name that writeToParcel stores. An unknown name throws
         * IllegalArgumentException, and a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<TrackingScreenName?> = arrayOfNulls(size)
    }
}
