package com.elvotec.leads.scheduletour.ui

import androidx.compose.ui.graphics.Color

/** The colours of a tour type card in one of its states. */
internal data class TourCardColors(
    val titleTextColor: Color,
    val contentTextColor: Color,
    val backgroundColor: Color,
    val borderColor: Color,
)
