package com.elvotec.domain.model

import timber.log.Timber

// An empty list is treated as equal to a list holding four property types.
fun comparePropertyTypes(
    surveyPropertyType: List<PropertyType>?,
    savedSearchPropertyType: List<PropertyType>?
): Boolean {
    return try {
        when {
            // Either side empty matches a list of exactly four types, so "no selection" equals
            // choosing four.
            surveyPropertyType.isNullOrEmpty() && savedSearchPropertyType?.size == 4 -> true
            savedSearchPropertyType.isNullOrEmpty() && surveyPropertyType?.size == 4 -> true
            else -> compare(surveyPropertyType, savedSearchPropertyType)
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        false
    }
}

/**
 * Order-insensitive match: same size and every filter element found in savedSearch; duplicates are
 * not counted.
 */
private fun <T> compare(filter: List<T>?, savedSearch: List<T>?): Boolean {
    if (filter == null && savedSearch != null) return false
    if (filter != null && savedSearch == null) return false

    return try {
        // Both null gives equal sizes, and the null-safe map below then skips, so two null lists
        // compare as true.
        if (filter?.size != savedSearch?.size) return false

        filter?.map { amenity ->
            if (savedSearch?.contains(amenity) == false) return false
        }
        true
    } catch (ex: Exception) {
        Timber.e(ex)
        false
    }

}

/**
 * A Range with neither min nor max counts as empty, so null and empty ranges match each other.
 */
private fun compare(filter: Range?, savedSearch: Range?): Boolean {
    return try {
        when {
            filter.isNullOrEmpty() && !savedSearch.isNullOrEmpty() -> return false
            !filter.isNullOrEmpty() && savedSearch.isNullOrEmpty() -> return false
            // Both bounds must match exactly; a null bound only equals a null bound.
            filter?.min == savedSearch?.min && filter?.max == savedSearch?.max -> true
            else -> false
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        false
    }
}

private fun Range?.isNullOrEmpty(): Boolean {
    return this == null || (this.max == null && this.min == null)
}

/**
 * Copies the list fields into mutable lists so Filters can be edited.
 */
fun SavedSearch.getFilters() = Filters(
    prices,
    bed,
    bath,
    petPolicies,
    squareFeet,
    amenities?.toMutableList(),
    propertyTypes = propertyTypes.toMutableList()
)
