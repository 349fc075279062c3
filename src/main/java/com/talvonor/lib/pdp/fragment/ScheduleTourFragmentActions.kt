package com.talvonor.lib.pdp.fragment

/**
 * Actions that must be defined by the activity that uses ScheduleATourFragment
 */
interface ScheduleTourFragmentActions {
    /**
     * Called when user wants to schedule a tour
     */
    fun onScheduleTour(from: String)

    /**
     * Called when user wants to phone call listings phone number
     */
    fun onPhoneCall(section: String)

    /**
     * Called when user wants to send an email or text message
     */
    fun onContactProperty(section: String)
}
