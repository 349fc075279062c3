/*
 * Pairs a saved search with its editable name and notification toggles, plus flags that enable
 * email and updates.
 */
package com.elvotec.main.srp.presentation

import com.elvotec.domain.model.SavedSearch

data class SearchSavedForm(
    val searchSaved: SavedSearch,
    val emailEnabled: Boolean,
    var notificationsPush: Boolean,
    var notificationsEmail: Boolean,
    var name: String,
    val isUpdateEnabled: Boolean
)
