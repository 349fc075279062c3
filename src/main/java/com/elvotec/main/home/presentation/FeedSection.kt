/*
 * Holds one home feed section: its identifier, a Compose-observable preview list, a total count
 * and a page loader, plus a load-state flow that starts as Idle.
 */
package com.elvotec.main.home.presentation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingsResponse
import com.elvotec.domain.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class FeedSection(
    val identifier: HomeFeedIdentifier,
    val listingsPreview: SnapshotStateList<Listing> = mutableStateListOf(),
    var total: Int = 0,
    val loader: suspend (page: Int) -> Result<Throwable, ListingsResponse>
) {
    /**
     * Writable only within the module; other callers see the read-only sectionState view of the
     * same flow.
     */
    internal val _sectionState: MutableStateFlow<FeedSectionState> = MutableStateFlow(FeedSectionState.Idle)
    val sectionState: StateFlow<FeedSectionState> = _sectionState
}
