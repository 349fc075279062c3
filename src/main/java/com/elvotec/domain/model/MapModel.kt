package com.elvotec.domain.model

// The default zoom for a map.
const val DEFAULT_ZOOM = 12f
