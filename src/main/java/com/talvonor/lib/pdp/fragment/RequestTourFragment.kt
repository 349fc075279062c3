/*
 * Renders request-tour, contact and phone actions for a listing and forwards taps to the host
 * activity. updateData sets whether this instance is the top or bottom placement. Each tap records
 * a lead-origin label in mGeneralPreferences for that placement, then calls the matching
 * RequestTourFragmentActions method with the placement string. onAttach must bind the host before
 * any tap, and updateWithInventory needs a created view because every button is looked up lazily.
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
import com.talvonor.lib.pdp.R
import com.talvonor.lib.util.ContactUtils
import com.talvonor.networking.model.RPInventory
import java.util.Locale

class RequestTourFragment : BasePdpFragment() {
    private lateinit var requestTourFragmentActions: RequestTourFragmentActions
    private val requestTourButton: LinearLayout by lazy {
        requireView().findViewById(R.id.request_tour_cta)
    }

    private val phoneButton: LinearLayout by lazy {
        requireView().findViewById(R.id.phone_cta)
    }

    private val phoneButtonText: TextView by lazy {
        requireView().findViewById(R.id.phone_text)
    }

    private val contactButton: LinearLayout by lazy {
        requireView().findViewById(R.id.contact_cta)
    }

    /**
     * Stays empty until updateData gets a known tag; an empty value has no "top", so taps record
     * the bottom labels and pass "" to the host.
     */
    private var from = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        R.layout.request_tour_section,
        container,
        false
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Any cast failure, including a missing activity, is rethrown as a ClassCastException
            // naming the activity.
            requestTourFragmentActions = activity as RequestTourFragmentActions
        } catch (e: Exception) {
            throw ClassCastException("$activity must implement RequestTourFragmentActions")
        }
    }


    override fun updateWithInventory(inventory: RPInventory?) {
        inventory?.let {
            // The phone row is rendered first; with a null inventory nothing is rendered and no
            // listeners are set.
            renderPhone(it.phone)
            requestTourButton.setOnClickListener { _ ->
                if (from.contains("top")) mGeneralPreferences.setmLeadOriginatedFrom("PDP_top_request_tour")
                else mGeneralPreferences.setmLeadOriginatedFrom("PDP_bottom_request_tour")
                requestTourFragmentActions.onRequestTour(from)
            }
            contactButton.setOnClickListener { _ ->
                if (from.contains("top")) mGeneralPreferences.setmLeadOriginatedFrom("PDP_top_request_tour_email")
                else mGeneralPreferences.setmLeadOriginatedFrom("PDP_bottom_request_tour_email")
                requestTourFragmentActions.onContactProperty(from)
            }
        }
    }

    fun updateData(fragmentName: String) {
        // Only TAG_TOP or TAG_BOTTOM change the placement; any other name keeps the previous
        // value.
        if (fragmentName == TAG_TOP) {
            // Click handlers test these values with contains("top"), so renaming them changes
            // which labels are recorded.
            from = "pdp_top_request_tour"
        } else if (fragmentName == TAG_BOTTOM) {
            from = "pdp_bottom_request_tour"
        }
    }

    private fun renderPhone(phone: String?) {
        if (phone == null) {
            phoneButton.visibility = View.GONE
        } else {
            // The row is hidden when the device can't place calls, even if a number exists.
            if (ContactUtils.isCallSupportAvailable(requireContext())) {
                phoneButtonText.text =
                    PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country)
                phoneButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Phone taps use a separate preference setter from the tour and contact
                        // taps.
                        if (from.contains("top")) mGeneralPreferences.setmPhoneLeadOriginatedFrom("PDP_top_request_tour")
                        else mGeneralPreferences.setmPhoneLeadOriginatedFrom("PDP_bottom_request_tour")
                        requestTourFragmentActions.onPhoneCall(from)
                    }
                }
            } else {
                phoneButton.visibility = View.GONE
            }
        }
    }

    companion object {

        @JvmStatic
        val TAG_TOP = "pdp_request_tour_top"

        @JvmStatic
        val TAG_BOTTOM = "pdp_request_tour_bottom"
    }

}
