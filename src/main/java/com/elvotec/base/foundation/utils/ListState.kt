/*
 * A Parcelable set of states for a paged list, so the current state can be stored in a Bundle.
 */
package com.elvotec.base.foundation.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ListState : Parcelable {
    @Parcelize
    data object Idle : ListState()

    @Parcelize
    data object Error : ListState()

    @Parcelize
    data object InitialLoading : ListState()

    @Parcelize
    data object PaginatingLoading : ListState()
}
