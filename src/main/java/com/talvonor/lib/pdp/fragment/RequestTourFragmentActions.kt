/*
 * Host activity callbacks for tour, phone and contact taps, each receiving the placement string.
 */
package com.talvonor.lib.pdp.fragment

interface RequestTourFragmentActions {
    fun onRequestTour(from: String)
    fun onPhoneCall(section: String)
    fun onContactProperty(section: String)
}
