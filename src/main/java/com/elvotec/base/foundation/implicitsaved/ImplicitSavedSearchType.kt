/*
 * Pairs each implicit saved-search stage with the string that verifyImplicitSavedSearchFlow
 * matches.
 */
package com.elvotec.base.foundation.implicitsaved

sealed class ImplicitSavedSearchType(val type: String) {
    data object DayOne : ImplicitSavedSearchType("day_one")
    data object DayTwo : ImplicitSavedSearchType("day_two")
}
