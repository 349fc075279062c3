/*
 * Groups five StateFlow streams into one immutable value so they can be passed together as a
 * single argument.
 */
package com.elvotec.pdp.ui

import com.elvotec.base.foundation.viewmodel.interfaces.FavoritesError
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingError
import com.elvotec.main.legal.LegalUrls
import com.elvotec.pdp.presentation.PDPState
import kotlinx.coroutines.flow.StateFlow

data class PDPStates(
    val favoriteState: StateFlow<Boolean>,
    val pdpState: StateFlow<PDPState>,
    val favoritesErrorState: StateFlow<FavoritesError>,
    val phoneCallingErrorState: StateFlow<PhoneCallingError?>,
    val legalUrlsState: StateFlow<LegalUrls>,
)
