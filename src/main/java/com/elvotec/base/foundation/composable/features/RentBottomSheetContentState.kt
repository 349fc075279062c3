package com.elvotec.base.foundation.composable.features

/**
 * What a bottom sheet shows; each screen has its own states (the PDP's, the account's, ...).
 */
interface RentBottomSheetContentState
