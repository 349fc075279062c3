/*
 * Lists the page's section types, wraps each one in an object that holds Compose expansion state,
 * and maps each type to a fixed name. That name is sent as the section parameter in tracking
 * events.
 */
package com.elvotec.pdp.presentation.features

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * The sections of the property details page, in the order they are shown.
 */
enum class PDPFeatureType {
    HIGH_LIGHTS,
    INCOME_BANNERS,
    HOT_DEALS,
    POPULAR_RENTALS,
    CONTACT_PROPERTY_TOP,
    INLINE_CONTACT_PROPERTY_FORM_TOP,
    TOURS_VIDEO,
    FLOOR_PLANS,
    PETS,
    AMENITIES,
    TOTAL_COST_RENT,
    ABOUT,
    PARKING,
    FEES,
    SCHOOLS,
    GETTING_AROUND,
    LEASING_TERMS,
    OFFICE_HOURS,
    LOCATION,
    REPORT_LISTING,
    CONTACT_PROPERTY_BOTTOM,
    INLINE_CONTACT_PROPERTY_FORM_BOTTOM,
    SIMILAR_PROPERTIES,
}

/**
 * One section on the page. [expanded] is set from outside (e.g. a link that opens the section)
 * through [expandSection]; the section's own toggle writes it back.
 */
class PDPFeature(val type: PDPFeatureType) {
    /**
     * Starts collapsed and is written only through expandSection. Readers get the read-only State,
     * so Compose recomposes anything observing it after each change.
     */
    private val expandedState = mutableStateOf(false)
    val expanded: State<Boolean> = expandedState

    fun expandSection(expanded: Boolean) {
        expandedState.value = expanded
    }
}

/**
 * The when has no else branch, so a new enum constant will not compile until it is given a name
 * here. Names do not always match the constant names; for example, LOCATION maps to
 * map_street_view.
 */
internal fun PDPFeatureType.sectionName(): String = when (this) {
    PDPFeatureType.HIGH_LIGHTS -> "highlights"
    PDPFeatureType.INCOME_BANNERS -> "income_banner"
    PDPFeatureType.HOT_DEALS -> "hot_deals"
    PDPFeatureType.POPULAR_RENTALS -> "popular_rentals"
    PDPFeatureType.CONTACT_PROPERTY_TOP -> "contact_form_top"
    PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_TOP -> "inline_contact_property_form_top"
    PDPFeatureType.TOURS_VIDEO -> "3d_tours_videos"
    PDPFeatureType.FLOOR_PLANS -> "floor_plans"
    PDPFeatureType.PETS -> "pet_policy"
    PDPFeatureType.AMENITIES -> "amenities"
    PDPFeatureType.TOTAL_COST_RENT -> "total_cost_renting"
    PDPFeatureType.ABOUT -> "about"
    PDPFeatureType.PARKING -> "parking"
    PDPFeatureType.FEES -> "fees"
    PDPFeatureType.SCHOOLS -> "schools"
    PDPFeatureType.GETTING_AROUND -> "getting_around"
    PDPFeatureType.LEASING_TERMS -> "leasing_terms"
    PDPFeatureType.OFFICE_HOURS -> "office_hours"
    PDPFeatureType.LOCATION -> "map_street_view"
    PDPFeatureType.REPORT_LISTING -> "report_listing"
    PDPFeatureType.CONTACT_PROPERTY_BOTTOM -> "contact_form_bottom"
    PDPFeatureType.INLINE_CONTACT_PROPERTY_FORM_BOTTOM -> "inline_contact_property_form_bottom"
    PDPFeatureType.SIMILAR_PROPERTIES -> "similar_properties"
}
