/*
 * Converts the domain search filters and sort into the generated GraphQL input types for a listing
 * search, and converts generated filter enums back into domain values. toListingSearchFiltersInput
 * is the entry point: it calls the per-field to* mappers and wraps each result in
 * Optional.presentIfNotNull. The to* mappers over single enum values use when without an else
 * branch, while every as* mapper has an else branch that returns null for any generated value not
 * listed. The list mappers turn an empty selection into null, so that field is left out of the
 * request.
 */
package com.elvotec.networking.extensions

import com.apollographql.apollo.api.Optional
import com.elvotec.domain.model.Amenities
import com.elvotec.domain.model.Bathrooms
import com.elvotec.domain.model.Beds
import com.elvotec.domain.model.Filters
import com.elvotec.domain.model.Pets
import com.elvotec.domain.model.PropertyType
import com.elvotec.domain.model.Range
import com.elvotec.domain.model.Sort
import com.elvotec.networking.generated.type.Amenity
import com.elvotec.networking.generated.type.BathFilter
import com.elvotec.networking.generated.type.BedFilter
import com.elvotec.networking.generated.type.ListingSearchFiltersInput
import com.elvotec.networking.generated.type.ListingSort
import com.elvotec.networking.generated.type.PetPolicyFilter
import com.elvotec.networking.generated.type.PropertyTypeFilter
import com.elvotec.networking.generated.type.RangeInput

/**
 * Each domain filter left null, or mapped to null, becomes an absent Optional, so the field is
 * left out of the request instead of being sent as an explicit null.
 */
fun Filters.toListingSearchFiltersInput(): ListingSearchFiltersInput {
    // The list mappers return null for an empty list, so an empty selection is sent the same way
    // as an unset one. For example, amenities = emptyList() gives null from toAmenity and then an
    // absent Optional.
    return ListingSearchFiltersInput(
        amenities = Optional.presentIfNotNull(amenities?.toAmenity()),
        bath = Optional.presentIfNotNull(bathrooms?.toBathFilter()),
        bed = Optional.presentIfNotNull(bedrooms?.toBedFilter()),
        propertyTypes = Optional.presentIfNotNull(propertyType?.toPropertyTypeFilter()),
        petPolicies = Optional.presentIfNotNull(pets?.toPetPolicyFilter()),
        prices = Optional.presentIfNotNull(price?.toRangeInput()),
        squareFeet = Optional.presentIfNotNull(squareFeet?.toRangeInput())
    )
}

/**
 * Each bound is wrapped on its own, so a range with min = 1000 and max = null sends only min. The
 * code does not check that min is at most max.
 */
fun Range.toRangeInput() = RangeInput(
    Optional.presentIfNotNull(min),
    Optional.presentIfNotNull(max)
)

/**
 * This when has no else branch, so adding a Beds value without a matching branch here stops the
 * code from compiling.
 */
fun Beds.toBedFilter() = when (this) {
    Beds.STUDIO -> BedFilter.STUDIO
    Beds.ONE_BEDROOM -> BedFilter.ONE_BEDROOM
    Beds.TWO_BEDROOM -> BedFilter.TWO_BEDROOM
    Beds.THREE_BEDROOM -> BedFilter.THREE_BEDROOM
    Beds.FOUR_OR_MORE_BEDROOMS -> BedFilter.FOUR_OR_MORE_BEDROOMS
}

/**
 * The return type is Beds?. Any BedFilter value other than the five listed gives null, so callers
 * must handle null.
 */
fun BedFilter.asBedrooms() = when (this) {
    BedFilter.STUDIO -> Beds.STUDIO
    BedFilter.ONE_BEDROOM -> Beds.ONE_BEDROOM
    BedFilter.TWO_BEDROOM -> Beds.TWO_BEDROOM
    BedFilter.THREE_BEDROOM -> Beds.THREE_BEDROOM
    BedFilter.FOUR_OR_MORE_BEDROOMS -> Beds.FOUR_OR_MORE_BEDROOMS
    else -> null
}

/**
 * This mapping is exhaustive over Bathrooms without an else branch, so every domain value maps to
 * exactly one BathFilter.
 */
fun Bathrooms.toBathFilter() = when (this) {
    Bathrooms.ONE_BATHROOM -> BathFilter.ONE_BATHROOM
    Bathrooms.TWO_BATHROOM -> BathFilter.TWO_BATHROOM
    Bathrooms.THREE_OR_MORE_BATHROOMS -> BathFilter.THREE_OR_MORE_BATHROOMS
}

/**
 * Any BathFilter value other than the three listed returns null instead of a Bathrooms value.
 */
fun BathFilter.asBathroom() = when (this) {
    BathFilter.ONE_BATHROOM -> Bathrooms.ONE_BATHROOM
    BathFilter.TWO_BATHROOM -> Bathrooms.TWO_BATHROOM
    BathFilter.THREE_OR_MORE_BATHROOMS -> Bathrooms.THREE_OR_MORE_BATHROOMS
    else -> null
}

/**
 * This is a one-to-one mapping over all four Pets values, checked for exhaustiveness at compile
 * time.
 */
fun Pets.toPetPolicyFilter() = when (this) {
    Pets.DOGS_OK -> PetPolicyFilter.DOGS_OK
    Pets.CATS_OK -> PetPolicyFilter.CATS_OK
    Pets.CATS_AND_DOGS_OK -> PetPolicyFilter.CATS_AND_DOGS_OK
    Pets.NO_PETS -> PetPolicyFilter.NO_PETS
}

/**
 * Unlisted PetPolicyFilter values give null, so the result type is Pets?.
 */
fun PetPolicyFilter.asPets() = when (this) {
    PetPolicyFilter.DOGS_OK -> Pets.DOGS_OK
    PetPolicyFilter.CATS_OK -> Pets.CATS_OK
    PetPolicyFilter.CATS_AND_DOGS_OK -> Pets.CATS_AND_DOGS_OK
    PetPolicyFilter.NO_PETS -> Pets.NO_PETS
    else -> null
}

/**
 * An empty list gives null, so the field is omitted. Otherwise every element is mapped in order,
 * and duplicates are kept.
 */
fun List<PropertyType>.toPropertyTypeFilter() = if (this.isEmpty()) null else map {
    when (it) {
        PropertyType.APARTMENTS -> PropertyTypeFilter.APARTMENTS
        PropertyType.CONDOS -> PropertyTypeFilter.CONDOS
        PropertyType.TOWNHOUSES -> PropertyTypeFilter.TOWNHOUSES
        PropertyType.HOUSES -> PropertyTypeFilter.HOUSES
    }
}

/**
 * This gives null for an empty list and also for any list with exactly four entries. The check
 * counts entries, so [APARTMENTS, CONDOS, TOWNHOUSES, HOUSES] comes back as null, the same as no
 * selection, while a three-entry list maps to up to three PropertyType values. As a result, all
 * four types sent by toPropertyTypeFilter come back as null.
 */
fun List<PropertyTypeFilter>.asPropertyTypeFilter() = if (this.isEmpty() || this.size == 4) null else mapNotNull {
    when (it) {
        PropertyTypeFilter.APARTMENTS -> PropertyType.APARTMENTS
        PropertyTypeFilter.CONDOS -> PropertyType.CONDOS
        PropertyTypeFilter.TOWNHOUSES -> PropertyType.TOWNHOUSES
        PropertyTypeFilter.HOUSES -> PropertyType.HOUSES
        else -> null
    }
}

/**
 * The result is null for empty input. Because of the ifEmpty at the end, it is also null when
 * every element falls to the else branch, so the field is omitted instead of being sent as an
 * empty list.
 */
fun List<Amenities>.toAmenity(): List<Amenity>? =
    if (this.isEmpty()) {
        null
    } else {
        // Domain values without a listed branch are dropped silently, while the remaining values
        // keep their order.
        mapNotNull {
            when (it) {
                Amenities.AIR_CONDITIONING -> Amenity.AIR_CONDITIONING
                Amenities.ASSISTED_LIVING -> Amenity.ASSISTED_LIVING
                Amenities.ATT_FIBER -> Amenity.ATT_FIBER
                Amenities.AVAILABLE_NOW -> Amenity.AVAILABLE_NOW
                // The names differ here: the domain's BALCONY_DECK_PATIO is sent as the generated
                // BALCONY.
                Amenities.BALCONY_DECK_PATIO -> Amenity.BALCONY
                Amenities.COLLEGE -> Amenity.COLLEGE
                Amenities.CONTROLLED_ACCESS -> Amenity.CONTROLLED_ACCESS
                Amenities.CORPORATE_BILLING_AVAILABLE -> Amenity.CORPORATE_BILLING_AVAILABLE
                Amenities.DISHWASHER -> Amenity.DISHWASHER
                Amenities.ELEVATOR -> Amenity.ELEVATOR
                Amenities.FITNESS_CENTER -> Amenity.FITNESS_CENTER
                Amenities.FURNISHED_AVAILABLE -> Amenity.FURNISHED_AVAILABLE
                Amenities.GARAGE -> Amenity.GARAGE
                Amenities.HARDWOOD_FLOORS -> Amenity.HARDWOOD_FLOORS
                Amenities.HIGH_SPEED_INTERNET_ACCESS -> Amenity.HIGH_SPEED_INTERNET_ACCESS
                Amenities.HIGHLY_RATED -> Amenity.HIGHLY_RATED
                Amenities.INCOME_RESTRICTED -> Amenity.INCOME_RESTRICTED
                Amenities.INDEPENDENT_LIVING -> Amenity.INDEPENDENT_LIVING
                Amenities.LAUNDRY_FACILITY -> Amenity.LAUNDRY_FACILITY
                Amenities.MILITARY -> Amenity.MILITARY
                Amenities.NEW_CONSTRUCTION -> Amenity.NEW_CONSTRUCTION
                Amenities.POOL -> Amenity.POOL
                Amenities.RECENTLY_UPDATED -> Amenity.RECENTLY_UPDATED
                Amenities.SENIOR_LIVING -> Amenity.SENIOR_LIVING
                Amenities.SHORT_TERM_AVAILABLE -> Amenity.SHORT_TERM_AVAILABLE
                Amenities.SUBLETS_ALLOWED -> Amenity.SUBLETS_ALLOWED
                Amenities.UNIVERSITY_SHUTTLE_SERVICE -> Amenity.UNIVERSITY_SHUTTLE_SERVICE
                Amenities.VIEW -> Amenity.VIEW
                Amenities.VIRTUAL_TOURS -> Amenity.VIRTUAL_TOURS
                Amenities.WALK_IN_CLOSETS -> Amenity.WALK_IN_CLOSETS
                Amenities.WASHER_DRYER_CONNECTIONS -> Amenity.WASHER_DRYER_CONNECTIONS
                Amenities.WASHER_DRYER_IN_UNIT -> Amenity.WASHER_DRYER_IN_UNIT
                Amenities.EV_CHARGING -> Amenity.EV_CHARGING
                else -> null
            }
        }.ifEmpty { null }
    }

/**
 * Empty input gives null, but unlike toAmenity a non-empty list whose values all go unmapped gives
 * an empty list, not null. Unlisted server values are dropped here, so they do not survive a round
 * trip from the server.
 */
fun List<Amenity>.asAmenities(): List<Amenities>? =
    if (this.isEmpty()) {
        // An empty server list becomes null, not an empty list.
        null
    } else {
        mapNotNull {
            when (it) {
                Amenity.AIR_CONDITIONING -> Amenities.AIR_CONDITIONING
                Amenity.ASSISTED_LIVING -> Amenities.ASSISTED_LIVING
                Amenity.ATT_FIBER -> Amenities.ATT_FIBER
                Amenity.AVAILABLE_NOW -> Amenities.AVAILABLE_NOW
                // This reverses the renaming in toAmenity, so BALCONY and BALCONY_DECK_PATIO
                // round-trip to each other.
                Amenity.BALCONY -> Amenities.BALCONY_DECK_PATIO
                Amenity.COLLEGE -> Amenities.COLLEGE
                Amenity.CONTROLLED_ACCESS -> Amenities.CONTROLLED_ACCESS
                Amenity.CORPORATE_BILLING_AVAILABLE -> Amenities.CORPORATE_BILLING_AVAILABLE
                Amenity.DISHWASHER -> Amenities.DISHWASHER
                Amenity.ELEVATOR -> Amenities.ELEVATOR
                Amenity.FITNESS_CENTER -> Amenities.FITNESS_CENTER
                Amenity.FURNISHED_AVAILABLE -> Amenities.FURNISHED_AVAILABLE
                Amenity.GARAGE -> Amenities.GARAGE
                Amenity.HARDWOOD_FLOORS -> Amenities.HARDWOOD_FLOORS
                Amenity.HIGH_SPEED_INTERNET_ACCESS -> Amenities.HIGH_SPEED_INTERNET_ACCESS
                Amenity.HIGHLY_RATED -> Amenities.HIGHLY_RATED
                Amenity.INCOME_RESTRICTED -> Amenities.INCOME_RESTRICTED
                Amenity.INDEPENDENT_LIVING -> Amenities.INDEPENDENT_LIVING
                Amenity.LAUNDRY_FACILITY -> Amenities.LAUNDRY_FACILITY
                Amenity.MILITARY -> Amenities.MILITARY
                Amenity.NEW_CONSTRUCTION -> Amenities.NEW_CONSTRUCTION
                Amenity.POOL -> Amenities.POOL
                Amenity.RECENTLY_UPDATED -> Amenities.RECENTLY_UPDATED
                Amenity.SENIOR_LIVING -> Amenities.SENIOR_LIVING
                Amenity.SHORT_TERM_AVAILABLE -> Amenities.SHORT_TERM_AVAILABLE
                Amenity.SUBLETS_ALLOWED -> Amenities.SUBLETS_ALLOWED
                Amenity.UNIVERSITY_SHUTTLE_SERVICE -> Amenities.UNIVERSITY_SHUTTLE_SERVICE
                Amenity.VIEW -> Amenities.VIEW
                Amenity.VIRTUAL_TOURS -> Amenities.VIRTUAL_TOURS
                Amenity.WALK_IN_CLOSETS -> Amenities.WALK_IN_CLOSETS
                Amenity.WASHER_DRYER_CONNECTIONS -> Amenities.WASHER_DRYER_CONNECTIONS
                Amenity.WASHER_DRYER_IN_UNIT -> Amenities.WASHER_DRYER_IN_UNIT
                Amenity.EV_CHARGING -> Amenities.EV_CHARGING
                else -> null
            }
        }
    }

/**
 * This when covers both Sort values without an else branch, so a new Sort value needs a branch
 * here before the code will compile.
 */
fun Sort.toListingSort() =
    when (this) {
        Sort.PRICE_HIGH_TO_LOW -> ListingSort.PRICE_HIGH_TO_LOW
        Sort.PRICE_LOW_TO_HIGH -> ListingSort.PRICE_LOW_TO_HIGH
    }
