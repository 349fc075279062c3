package com.elvotec.main.ui

/**
 * The main screen's destinations. Map and location search are views of the search results rather
 * than destinations of their own; their routes only mark the Search tab as selected.
 */
sealed class MainNavigationRoute(val route: String) {
    /**
     * Each object's route string names its destination, so no two objects may share the same
     * string.
     */
    data object Home : MainNavigationRoute("home")

    data object Srp : MainNavigationRoute("srp")

    data object Account : MainNavigationRoute("account")

    data object Favorites : MainNavigationRoute("favorites")

    data object Map : MainNavigationRoute("map")

    data object LocationSearch : MainNavigationRoute("location_search")
}
