package com.elvotec.main.srp.presentation

/**
 * Which view of the search results is shown: the list, the map, or the location search over them.
 */
sealed class SRPScreenState {
    data object List : SRPScreenState()

    /**
     * Replaces the list or map; the bottom bar gives it a route of its own.
     */
    data object Map : SRPScreenState()

    /**
     * Shown in place of the results; the bottom bar marks it with its own route.
     */
    data object LocationSearch : SRPScreenState()
}
