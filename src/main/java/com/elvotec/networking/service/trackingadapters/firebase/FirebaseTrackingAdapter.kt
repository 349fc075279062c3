/*
 * Translates the app's generic tracking calls into Firebase Analytics calls. Global parameters
 * from setGlobalParameter live in a concurrent map. Each trackEvent copies that map, picks a
 * builder for the event in factory, and the built event hands names and parameters back through
 * log, where they become a Bundle and are sent with logEvent. User parameters and screen views
 * skip that map and go straight to Firebase. The top-level extension functions turn domain enums
 * into the lowercase strings Firebase receives.
 */
package com.elvotec.networking.service.trackingadapters.firebase

import android.os.Build
import android.os.Bundle
import com.elvotec.domain.model.UserAccountType
import com.elvotec.domain.service.TrackingAdapter
import com.elvotec.domain.service.TrackingClickSubType
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingEvent
import com.elvotec.domain.service.TrackingLeadType
import com.elvotec.domain.service.TrackingParameterName
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseAccountEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseApplyFiltersEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseButtonClickEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseClickEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseFavoritingEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseImplicitSavedSearchEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseLeadSubmissionEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseLeadSubmitClickEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseListingImpressionEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseListingsSearchEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebasePDPViewEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebasePushNotificationEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseSRPModeEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseSectionViewEvent
import com.elvotec.networking.service.trackingadapters.firebase.events.FirebaseSharingEvent
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class FirebaseTrackingAdapter(
    private val firebaseAnalytics: FirebaseAnalytics,
) : TrackingAdapter {

    override val adapterReadyStateFlow = MutableStateFlow(true)

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so defaultParameters
     * does not exist yet at this point; nothing called from here may touch it.
     */
    init {
        setGlobalParameters()
    }

    /**
     * Global parameters keyed by Firebase raw parameter names and passed as a snapshot to every
     * event builder. ConcurrentHashMap rejects null values, which is why setGlobalParameter
     * removes a key rather than storing null.
     */
    val defaultParameters = ConcurrentHashMap<String, Any>()

    /**
     * Sends the API level as a string, e.g. SDK_INT 34 is stored as "34" under os_version.
     */
    private fun setGlobalParameters() {
        firebaseAnalytics.setUserProperty(
            FirebaseTrackingUserPropertyName.OS_VERSION.rawValue, Build.VERSION.SDK_INT.toString()
        )
    }

    override fun setGlobalParameter(name: TrackingParameterName, value: Any?) {
        // Names with no Firebase counterpart are dropped without a trace; e.g. LISTING falls into
        // the else branch of translateParameterName, returns null and nothing is stored.
        val key = FirebaseTrackingParameterName.translateParameterName(name) ?: return

        // A null value clears the parameter, so events built afterwards no longer receive it.
        if (value == null) {
            defaultParameters.remove(key.rawValue)
        } else {
            // A UserAccountType is stored as its string, e.g. Google becomes "google". Every other
            // value is kept as given, and toBundle later decides by type whether it is sent.
            defaultParameters[key.rawValue] =
                if (value is UserAccountType) value.toFirebaseValue() else value
        }
    }

    override fun setUserParameter(name: TrackingParameterName, value: Any?) {
        // Only the five names handled by toFirebaseUserPropertyName become user properties; the
        // rest return before logging. A kept value is stringified and cut, e.g. a 40-character
        // value sends its first 36 characters, and null stays null.
        val key = name.toFirebaseUserPropertyName() ?: return
        Timber.d("UserParameter: ${key.rawValue} = $value")

        // user property values are truncated to 36 characters
        firebaseAnalytics.setUserProperty(key.rawValue, value?.toString()?.take(36))
    }

    override suspend fun trackScreenView(screenName: TrackingScreenName) {
        // Screen views use neither the factory nor the global parameters. The name is sent twice,
        // under screen_name and under the app's own screen parameter.
        val params = Bundle().apply {
            putString("screen_name", screenName.rawValue)
            putString(FirebaseTrackingParameterName.SCREEN.rawValue, screenName.rawValue)
        }

        Timber.tag("FirebaseTrackingAdapter").d("Event: screen_view, screen: ${screenName.rawValue}")
        firebaseAnalytics.logEvent("screen_view", params)
    }

    override suspend fun trackEvent(
        event: TrackingEvent,
        parameters: Map<TrackingParameterName, Any>?
    ) {
        // An event whose factory entry is null, such as SCREEN_VIEW, is skipped silently. A
        // builder that returns null, by contrast, is reported as an error below.
        val createEvent = factory(event) ?: return
        // toMap copies the concurrent map, so a setGlobalParameter call made while the event is
        // being built cannot change the parameters this event sees.
        val firebaseEvent = createEvent(defaultParameters.toMap(), parameters)
        if (firebaseEvent == null) {
            Timber.tag("FirebaseTrackingAdapter").e("Unable to create event for ${event.name}")
            return
        }

        // For each name and parameter map the event passes to this callback, one debug line is
        // written and one Firebase event is sent.
        firebaseEvent.log { eventName, eventParameters ->
            Timber.tag("FirebaseTrackingAdapter").d("Event: $eventName, params: $eventParameters")
            firebaseAnalytics.logEvent(eventName, eventParameters.toBundle())
        }
    }

    /**
     * Puts only Int, Long, Float, Double and String values in the bundle. Any other value,
     * including null, a Boolean or an enum, is not added. For example {"value": 3, "flag": true}
     * yields a bundle that holds only value.
     */
    private fun Map<String, Any?>.toBundle(): Bundle {
        return Bundle().apply {
            this@toBundle.forEach {
                // The casts repeat the type checks because value is a property of the Map.Entry
                // interface, which Kotlin will not smart-cast.
                when (it.value) {
                    is Int -> putInt(it.key, it.value as Int)
                    is Long -> putLong(it.key, it.value as Long)
                    is Float -> putFloat(it.key, it.value as Float)
                    is Double -> putDouble(it.key, it.value as Double)
                    is String -> putString(it.key, it.value as String)
                }
            }
        }
    }

    /**
     * Returns a builder that takes the global-parameter snapshot and the call's own parameters, or
     * null for events not sent to Firebase. Builders that serve several events are wrapped in
     * lambdas that fix the Firebase event name. Builders that serve a single event are passed as
     * function references.
     */
    private fun factory(event: TrackingEvent):
        ((Map<String, Any>, Map<TrackingParameterName, Any>?) -> FirebaseTrackingEvent?)? {
        // The when has no else branch, so a new TrackingEvent constant will not compile until it
        // gets a builder or null here.
        return when (event) {
            TrackingEvent.PDP_VIEW -> FirebasePDPViewEvent::create
            // MEDIA_CLICK shares FirebaseClickEvent with the call, email and tour clicks below,
            // but it is sent under the name threeD_tours_and_videos.
            TrackingEvent.MEDIA_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.THREE_D_TOURS_VIDEOS_CLICK, defaultParams, params
                )
            }

            // FAVORITE and UNFAVORITE share one builder and differ only in the event name.
            TrackingEvent.FAVORITE -> { defaultParams, params ->
                FirebaseFavoritingEvent.create(
                    FirebaseTrackingEventName.FAVORITE, defaultParams, params
                )
            }

            TrackingEvent.UNFAVORITE -> { defaultParams, params ->
                FirebaseFavoritingEvent.create(
                    FirebaseTrackingEventName.UNFAVORITE, defaultParams, params
                )
            }

            TrackingEvent.SHARE -> FirebaseSharingEvent::create
            // The map and list view toggles share FirebaseSRPModeEvent and differ only in name.
            TrackingEvent.MAP_VIEW_CLICK -> { defaultParams, params ->
                FirebaseSRPModeEvent.create(
                    FirebaseTrackingEventName.MAP_VIEW_CLICK, defaultParams, params
                )
            }

            TrackingEvent.LIST_VIEW_CLICK -> { defaultParams, params ->
                FirebaseSRPModeEvent.create(
                    FirebaseTrackingEventName.LIST_VIEW_CLICK, defaultParams, params
                )
            }

            TrackingEvent.CALL_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.CALL_CLICK, defaultParams, params
                )
            }

            TrackingEvent.EMAIL_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.EMAIL_CLICK, defaultParams, params
                )
            }

            TrackingEvent.REQUEST_TOUR_CLICK -> { defaultParams, params ->
                FirebaseClickEvent.create(
                    FirebaseTrackingEventName.REQUEST_TOUR_CLICK, defaultParams, params
                )
            }

            TrackingEvent.LEAD_SUBMIT_CLICK -> FirebaseLeadSubmitClickEvent::create
            TrackingEvent.LEAD_SUBMISSION -> FirebaseLeadSubmissionEvent::create
            // LOGIN, LOGOUT and SIGN_UP share FirebaseAccountEvent. SIGN_UP is sent as signup,
            // without an underscore.
            TrackingEvent.LOGIN -> { defaultParams, params ->
                FirebaseAccountEvent.create(
                    FirebaseTrackingEventName.LOGIN, defaultParams, params
                )
            }

            TrackingEvent.LOGOUT -> { defaultParams, params ->
                FirebaseAccountEvent.create(
                    FirebaseTrackingEventName.LOGOUT, defaultParams, params
                )
            }

            TrackingEvent.SIGN_UP -> { defaultParams, params ->
                FirebaseAccountEvent.create(
                    FirebaseTrackingEventName.SIGNUP, defaultParams, params
                )
            }

            TrackingEvent.BUTTON_CLICK -> FirebaseButtonClickEvent::create
            // All four push events use FirebasePushNotificationEvent with a different event name
            // each.
            TrackingEvent.PUSH_RECEIVED -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_RECEIVED, defaultParams, params
                )
            }

            TrackingEvent.PUSH_OPENED -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_OPENED, defaultParams, params
                )
            }

            TrackingEvent.PUSH_PROMPT -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_PROMPT, defaultParams, params
                )
            }

            TrackingEvent.PUSH_OPT_IN -> { defaultParams, params ->
                FirebasePushNotificationEvent.create(
                    FirebaseTrackingEventName.PUSH_OPT_IN, defaultParams, params
                )
            }

            TrackingEvent.FILTERS_APPLY -> FirebaseApplyFiltersEvent::create
            // Built from the global parameters alone; the parameters passed with the call are
            // discarded.
            TrackingEvent.IMPLICIT_SAVED_SEARCH -> { defaultParams, _ ->
                FirebaseImplicitSavedSearchEvent.create(defaultParams)
            }

            TrackingEvent.SECTION_VIEW -> { defaultParams, params ->
                FirebaseSectionViewEvent.create(
                    FirebaseTrackingEventName.SECTION_VIEW, defaultParams, params
                )
            }

            TrackingEvent.LISTING_IMPRESSION -> FirebaseListingImpressionEvent::create
            TrackingEvent.LISTING_SEARCH -> FirebaseListingsSearchEvent::create
            // These three produce nothing in Firebase. Screen views go through trackScreenView
            // instead, and the other two are not sent.
            TrackingEvent.APP_OPENED -> null
            TrackingEvent.SCREEN_VIEW -> null
            TrackingEvent.SRP_INTERACTION -> null
        }
    }
}

/**
 * Picks which domain parameters become Firebase user properties; anything else maps to null, and
 * setUserParameter then ignores it.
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

internal fun TrackingLeadType.toFirebaseValue(): String {
    return when (this) {
        // EMAIL and EMAIL_INTENT both become "email", so the sent data cannot tell them apart.
        TrackingLeadType.EMAIL -> "email"
        TrackingLeadType.EMAIL_INTENT -> "email"
        TrackingLeadType.PHONE -> "phone"
        TrackingLeadType.REQUEST_TOUR -> "request_tour"
    }
}

/**
 * Most values are the lowercased constant name, but several differ, e.g. EMAIL_TOUR_FORM sends
 * lead_submission_form and HOME_FEED_NEARBY_PROPERTIES sends properties_nearby. Trace reports by
 * the string, not by the constant.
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
        TrackingClickType.EMAIL_TOUR_FORM -> "lead_submission_form"
        TrackingClickType.SEARCH_BAR -> "search_bar"
        TrackingClickType.POPULAR_RENTAL_SECTION -> "popular_rental_section"
        TrackingClickType.HOME_FEED_BOTTOM -> "home_feed_bottom"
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
 * CONTACT_INFO is the only value here that uses a hyphen instead of an underscore.
 * THREE_OR_MORE_BATHROOMS sends the singular three_or_more_bathroom.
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
 * Used by setGlobalParameter. Apple is matched by type with is, so any instance of it yields
 * "apple"; Google and Email are matched by equality.
 */
internal fun UserAccountType.toFirebaseValue(): String {
    return when (this) {
        UserAccountType.Google -> "google"
        is UserAccountType.Apple -> "apple"
        UserAccountType.Email -> "email"
    }
}
