/*
 * Host activity callback invoked when the report button is tapped.
 */
package com.talvonor.lib.pdp.fragment

interface ReportFragmentActions {
    fun onReportListingClick()
}
