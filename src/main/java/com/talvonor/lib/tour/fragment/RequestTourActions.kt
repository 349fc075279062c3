package com.talvonor.lib.tour.fragment

/* Listener to confirm the actions after click of the button */
interface RequestTourActions {
    /**
     * The hosting activity must implement this, or the time fragment fails on attach.
     */
    fun onBackButtonClick()
    fun onCancelButtonClick()
}
