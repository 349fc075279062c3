/*
 * Models deeplink handling as either still loading or loaded with whichever optional results
 * apply.
 */
package com.elvotec.launcher.presentation

import android.content.Intent
import android.net.Uri
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.ListingsItems

sealed class DeeplinkState {

    data object Loading: DeeplinkState()

    /**
     * Every field defaults to null, so any of them may be absent.
     */
    data class Loaded(
        val listing: Listing? = null,
        val listingsItems: ListingsItems? = null,
        val section: String? = null,
        val uri: Uri? = null,
        val intent: Intent? = null
    ): DeeplinkState()
}
