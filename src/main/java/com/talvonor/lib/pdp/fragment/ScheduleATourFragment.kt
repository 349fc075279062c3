/*
 * Shows schedule-tour, contact and phone actions for a listing and forwards each tap to the
 * hosting activity, which onAttach requires to implement ScheduleTourFragmentActions. updateData
 * records whether this copy sits at the top or bottom of the page by setting from and section. The
 * click handlers read those values when tapped, so the top or bottom lead-origin label reflects
 * the latest updateData call. updateWithInventory reveals the container, renders the phone button
 * and attaches listeners. It must run while the view exists because every view getter calls
 * requireView.
 */
package com.talvonor.lib.pdp.fragment

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.talvonor.lib.pdp.R
import com.talvonor.lib.util.ContactUtils
import com.talvonor.networking.model.RPInventory

import java.util.Locale

/**
 * Schedule A Tour fragment
 */
class ScheduleATourFragment : BasePdpFragment() {

    companion object {

        /**
         * These tags are the only names updateData recognises, and they are also passed on as the
         * section value.
         */
        @JvmStatic
        val TAG_TOP : String = "pdp_schedule_tour_top"
        @JvmStatic
        val TAG_BOTTOM : String = "pdp_schedule_tour_bottom"
    }
    //Fragment actions
    private lateinit var scheduleTourFragmentActions: ScheduleTourFragmentActions

    //Layout views
    private val scheduleTourButton: MaterialButton get() = run {
        // These lookups need the view to exist; touching these before onCreateView or after
        // onDestroyView throws IllegalStateException.
        requireView().findViewById<MaterialButton>(R.id.schedule_tour_button_cta)
    }

    /**
     * Each access runs a fresh findViewById; nothing is cached between calls.
     */
    private val phoneButton: LinearLayout get() = run {
        requireView().findViewById<LinearLayout>(R.id.phone_button_sat)
    }

    private val phoneButtonText: TextView get() = run {
        requireView().findViewById<TextView>(R.id.phone_button_sat_text)
    }

    private val contactButton: LinearLayout get() = run {
        requireView().findViewById<LinearLayout>(R.id.check_availability_sat)
    }

    private val satContainer: LinearLayout get() = run {
        requireView().findViewById<LinearLayout>(R.id.sat_container)
    }

    /**
     * Both start empty. With an empty from, contains("top") is false, so the handlers fall back to
     * the bottom labels and pass an empty section.
     */
    private var from:String = ""
    private var section: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_a_tour, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // naming the activity.
            scheduleTourFragmentActions = activity as ScheduleTourFragmentActions
        } catch (e: Exception) {
            throw ClassCastException(activity.toString() + " must implement ScheduleTourFragmentActions")
        }
    }

    override fun updateWithInventory(inventory: RPInventory?) {
        // The container is only ever made visible here, never hidden. A disabled or missing
        // scheduleTour leaves the layout's own visibility.
        if (inventory?.scheduleTour?.enabled == true) {
            satContainer.visibility = View.VISIBLE
        }

        // An expired value of null or true skips everything below, so no listeners are attached
        // and the phone button is left untouched.
        if (inventory != null && inventory.expired == false) {
            renderPhone(inventory.phone)
            scheduleTourButton.setOnClickListener {
                mTrackingUtil.trackScheduleTourEvents(from)
                // For example, from "schedule_tour_pdp_section_top" contains "top", so the label
                // is PDP_top_schedule_tour.
                if (from.contains("top")) {
                    mGeneralPreferences.setmLeadOriginatedFrom("PDP_top_schedule_tour")
                } else {
                    mGeneralPreferences.setmLeadOriginatedFrom("PDP_bottom_schedule_tour")
                }
                scheduleTourFragmentActions.onScheduleTour(from)
            }
            contactButton.setOnClickListener {
                if (from.contains("top")) {
                    mGeneralPreferences.setmLeadOriginatedFrom("PDP_top_schedule_tour_email")
                } else {
                    mGeneralPreferences.setmLeadOriginatedFrom("PDP_bottom_schedule_tour_email")
                }
                scheduleTourFragmentActions.onContactProperty(section)
            }
        }
    }

    /**
     * Any other name leaves the previous from and section values unchanged.
     */
    fun updateData(fragmentName: String){
        if(fragmentName == TAG_TOP) {
            from = "schedule_tour_pdp_section_top"
            section = TAG_TOP
        } else if(fragmentName == TAG_BOTTOM) {
            from = "schedule_tour_pdp_section_bottom"
            section = TAG_BOTTOM
        }
    }

    private fun renderPhone(phone: String?) {
        if (phone != null) {
            if (ContactUtils.isCallSupportAvailable(requireContext())) {
                // The number is formatted for the country of the device's default locale.
                phoneButtonText.text = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
                phoneButton.visibility = View.VISIBLE
                phoneButton.setOnClickListener {
                    // Tracking receives section, the tag, not the longer from string.
                    mTrackingUtil.trackLeadFormDialPhone("pdp", section)
                    if (from.contains("top")) {
                        mGeneralPreferences.setmPhoneLeadOriginatedFrom("PDP_top_schedule_tour")
                    } else {
                        mGeneralPreferences.setmPhoneLeadOriginatedFrom("PDP_bottom_schedule_tour")
                    }
                    scheduleTourFragmentActions.onPhoneCall(section)
                }
            } else {
                phoneButton.visibility = View.GONE
            }
        } else {
            phoneButton.visibility = View.GONE
        }
    }
}
