/*
 * Shows a report button for a listing and, once inventory arrives, wires it to compose a prefilled
 * email about that listing. onAttach binds the host activity as ReportFragmentActions, and each
 * click notifies it before launching the mail intent through the registered launcher, but only if
 * some app can handle it. updateWithInventory needs a created view, since the button is looked up
 * lazily through requireView.
 */
package com.talvonor.lib.pdp.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import com.talvonor.lib.pdp.R
import com.talvonor.lib.util.FormatUtil
import com.talvonor.networking.model.RPInventory

class ReportListingFragment : BasePdpFragment() {

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var reportFragmentActions: ReportFragmentActions

    /**
     * Looked up once on first access and then cached; requireView throws if no view exists at that
     * moment.
     */
    private val reportButton: Button by lazy {
        requireView().findViewById(R.id.report_btn)
    }

    /**
     * Registered as a property initializer so it happens at construction, before the fragment is
     * created, as the Activity Result API requires.
     */
    private val emailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        //this is the result code returned from second activity
        result.resultCode
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_report_listing, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Any failure of this cast, including a missing activity, is rethrown as a
            // ClassCastException that names the activity.
            reportFragmentActions = activity as ReportFragmentActions
        } catch (e: Exception) {
            throw ClassCastException("${activity} must implement ReportFragmentActions")
        }
    }

    override fun updateWithInventory(inventory: RPInventory?) {
        // A null inventory leaves the button's current listener in place.
        inventory?.let {
            // Each call replaces the listener, and the intent is built at click time from the
            // captured inventory.
            reportButton.setOnClickListener { _ ->
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
                    data = Uri.parse("mailto:")
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(getString(R.string.report_email))
                    )
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(R.string.report_email_subject, it.title)
                    )
                    // The argument order (id, title, address, listing URL) must match the
                    // placeholders in report_email_body.
                    putExtra(
                        Intent.EXTRA_TEXT,
                        getString(
                            R.string.report_email_body,
                            inventory.id,
                            it.title,
                            getAddressString(inventory),
                            FormatUtil.generateListingUrl(it.absoluteUrl)
                        )
                    )
                }
                // The host is notified even when no mail app resolves, so the callback fires
                // whether or not an email is sent.
                reportFragmentActions.onReportListingClick()
                // A null result means no app can take the intent, so nothing is launched.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    emailLauncher.launch(intent)
                }
            }
        }
    }

    private fun getAddressString(listing: RPInventory): String {
        // A number "12" and street "Main St" give "12 Main St, " plus the city/state string; a
        // null number leaves a leading space.
        return "${listing.address.number ?: ""} ${listing.address.street}, ${listing.getCityStateString(false)}"
    }

    companion object {

        @JvmStatic
        val TAG = "pdp_report"

    }
}
