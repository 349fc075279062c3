/*
 * Tour device kinds, each paired with a lowercase string value.
 */
package com.elvotec.domain.model

enum class TourDevice(val value: String) {
    PHONE("phone"),
    PAD("pad")
}
