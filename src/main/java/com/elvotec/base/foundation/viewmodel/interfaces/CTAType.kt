/*
 * Lists the three call-to-action kinds: requesting a tour, emailing and calling.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

enum class CTAType {
    REQUEST_TOUR,
    EMAIL,
    CALL
}
