/*
 * Two visibility values for the sheet; only EXPANDED makes isVisible true.
 */
package com.elvotec.base.foundation.composable.features

enum class RentBottomSheetDialogStateValue {
    EXPANDED, COLLAPSED
}
