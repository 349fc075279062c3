package com.elvotec.base.foundation.composable.features

/**
 * Sealed, so every implementation must be in this module and package.
 */
sealed interface RentBottomSheetContentState
