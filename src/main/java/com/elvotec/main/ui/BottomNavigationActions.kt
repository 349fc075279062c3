package com.elvotec.main.ui

/**
 * Actions for the bottom navigation bar
 */
data class BottomNavigationActions(
    val onBottomBarHomeClick: (() -> Unit)? = null,
    val onBottomBarSearchClick: () -> Unit,
    val onBottomBarFavoritesClick: () -> Unit,
    val onBottomBarAccountClick: () -> Unit,
)
