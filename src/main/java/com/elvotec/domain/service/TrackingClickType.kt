/*
 * Enumerates click types and makes them Parcelable by name only, since the enum has no raw string.
 * A parcel holds the constant name, and CREATOR turns it back with valueOf. Several names repeat
 * TrackingBreadcrumb constants, such as HOME_FEED_RECENTLY_VIEWED, but the two enums are separate
 * types and no code here converts between them.
 */
package com.elvotec.domain.service

import android.os.Parcel
import android.os.Parcelable

enum class TrackingClickType : Parcelable {
    // @formatter:off
    STICKY_FOOTER,
    LEAD_ACTIONS_TOP,
    LEAD_ACTIONS_BOTTOM,
    POPULAR_RENTAL_SECTION,
    PDP_SECTION_CTA_INLINE,
    PDP_HIDING_FOOTER,
    SPOTLIGHT,
    PAID,
    FREE,
    SEARCH_BAR,
    EMAIL_TOUR_FORM,
    REQUEST_TOUR_FORM,
    INCOME_QUALIFIED,
    REQUEST_TOUR_EDIT_TIMESLOT,
    CALL,
    CALL_TO_CONFIRM,
    EDIT,
    INLINE,
    HOME_FEED_BOTTOM,
    HOME_FEED_RECOMMENDED_PROPERTIES,
    HOME_FEED_RECENTLY_UPDATED,
    HOME_FEED_RECENTLY_VIEWED,
    HOME_FEED_POPULAR_PROPERTIES,
    HOME_FEED_NEARBY_PROPERTIES,
    HOME_FEED_PROMPT_CARD,
    SAVED_SEARCH_CREATE,
    SAVED_SEARCH_EDIT,
    SAVED_SEARCH_TAB,
    SAVED_LISTING_TAB,
    SAVED_SEARCH_DONE,
    SAVED_SEARCH_UPDATE,
    SAVED_SEARCH_DELETE,
    SAVED_SEARCH_GO_TO_LOGIN,
    SAVED_SEARCH_APPLY,
    IMPLICIT_SAVED_SEARCH_APPLY,
    IMPLICIT_SAVED_SEARCH_UPDATE,
    IMPLICIT_SAVED_SEARCH_DELETE,
    SRP_LOCATION_SEARCH_CURRENT_LOCATION,
    SRP_LOCATION_SEARCH_LOCATION,
    SRP_LOCATION_SEARCH_LISTING,
    SRP_LOCATION_SEARCH_SAVED,
    FORGOT_PASSWORD_CLICK,
    CANCEL,
    BACK,
    SKIP,
    NEXT,
    CLOSE,
    CLEAR_FILTERS,
    APPLY_FILTERS,
    SORT,
    ONBOARDING_FILTER_PRICE,
    ONBOARDING_FILTER_BEDROOMS,
    MAX_PRICE,
    QUICK_SELECT_BUDGET,
    BEDS,
    BATHS,
    SIGN_UP,
    GOOGLE,
    EMAIL,
    LIGHT_MODE,
    DARK_MODE,
    MATCH_SYSTEM_MODE,
    MAP,
    SAVE,
    ONE_CLICK_LEAD_SKIP,
    ONE_CLICK_LEAD_INTERESTED,
    REQUEST_TOUR_ONE_CLICK,
    ONE_CLICK_LEAD_SEE_MORE_LISTINGS,
    PDP_SECTION_AMENITIES,
    PDP_SECTION_DESCRIPTION,
    PDP_SECTION_FEES,
    PDP_SECTION_FLOOR_PLANS,
    PDP_SECTION_GETTING_AROUND,
    PDP_SECTION_LEASING_TERMS,
    PDP_SECTION_OFFICE_HOURS,
    PDP_SECTION_PARKING,
    PDP_SECTION_PET_POLICY,
    PDP_SECTION_SCHOOLS,
    PDP_SECTION_TCR,
    PDP_FLOOR_PLAN,
    PDP_FLOOR_PLAN_UNIT,
    /**
     * The comma after this last constant is legal Kotlin before the lone semicolon below, which
     * ends the constant list.
     */
    VIEW_TCR,
    // @formatter:on
    ;

    /**
     * No file descriptors or other special contents are written, so this returns 0.
     */
    override fun describeContents() = 0

    /**
     * Stores only the constant name and ignores flags. Renaming a constant changes the string
     * written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TrackingClickType> {
        /**
         * valueOf throws IllegalArgumentException on an unknown name, and !! throws if the string
         * read is null.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<TrackingClickType?> = arrayOfNulls(size)
    }
}
