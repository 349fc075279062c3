/*
 * Names the screen areas where a call-to-action can appear.
 */
package com.elvotec.pdp.ui

enum class CTASection {
    FOOTER, PDP_INLINE, LOCATION_DIALOG, FLOORPLAN_GALLERY, CONTACT_PROPERTY, POPULAR_RENTALS
}
