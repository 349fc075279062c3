/*
 * Enumerates breadcrumb constants, each with a raw string, and makes the enum Parcelable by hand.
 * writeToParcel stores the constant name and CREATOR reads it back through valueOf, so the raw
 * strings play no part in parceling.
 */
package com.elvotec.domain.service

import android.os.Parcel
import android.os.Parcelable

enum class TrackingBreadcrumb(val rawValue: String) : Parcelable {
    SRP_LISTING_CARD("srp_listing_card"),
    MAP_LISTING_CARD("map_listing_card"),
    FAVORITE_LISTING_CARD("favorite_listing_card"),

    PDP_CONTACT_CARD_TOP("pdp_contact_card_top"),
    PDP_CONTACT_CARD_BOTTOM("pdp_contact_card_bottom"),
    PDP_INLINE_CONTACT_FORM_TOP("pdp_inline_contact_form_top"),
    PDP_INLINE_CONTACT_FORM_BOTTOM("pdp_inline_contact_form_bottom"),
    PDP_STICKY_FOOTER("pdp_sticky_footer"),
    /**
     * Unlike every other constant here, its rawValue is not just its name lowercased, because it
     * adds "sticky".
     */
    PDP_FLOORPLAN_FOOTER("pdp_floorplan_sticky_footer"),
    PDP_MAP_FOOTER("pdp_map_footer"),
    PDP_POPULAR_RENTALS_SECTION("pdp_popular_rentals_section"),

    HOME_FEED_RECOMMENDED_PROPERTIES("home_feed_recommended_properties"),
    HOME_FEED_RECENTLY_UPDATED("home_feed_recently_updated"),
    HOME_FEED_RECENTLY_VIEWED("home_feed_recently_viewed"),
    HOME_FEED_POPULAR_PROPERTIES("home_feed_popular_properties"),
    HOME_FEED_NEARBY_PROPERTIES("home_feed_nearby_properties"),

    HOME_FEED_RECOMMENDED_PROPERTIES_SEE_ALL("home_feed_recommended_properties_see_all"),
    HOME_FEED_RECENTLY_UPDATED_SEE_ALL("home_feed_recently_updated_see_all"),
    HOME_FEED_RECENTLY_VIEWED_SEE_ALL("home_feed_recently_viewed_see_all"),
    HOME_FEED_POPULAR_PROPERTIES_SEE_ALL("home_feed_popular_properties_see_all"),
    HOME_FEED_NEARBY_PROPERTIES_SEE_ALL("home_feed_nearby_properties_see_all"),

    ONE_CLICK_LEAD_EMAIL("one_click_lead_email"),
    ONE_CLICK_LEAD_REQUEST("one_click_lead_request"),
    ONE_CLICK_LEAD_INLINE_FORM("one_click_lead_inline_form"),

    PDP_HIDING_FOOTER("pdp_hiding_footer"),
    PDP_CTA_INLINE("pdp_cta_inline"),

    MEDIA_GALLERY_FOOTER("media_gallery_footer"),
    FULL_SCREEN_MEDIA_GALLERY_FOOTER("full_screen_media_gallery_footer");

    override fun describeContents(): Int = 0

    /**
     * Writes name, not rawValue, so PDP_MAP_FOOTER is stored as "PDP_MAP_FOOTER". Renaming a
     * constant changes the string that gets written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TrackingBreadcrumb> {
        /**
         * Reads back the name. valueOf throws IllegalArgumentException for a string that matches
         * no constant, and !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TrackingBreadcrumb?> =arrayOfNulls(size)
    }
}
