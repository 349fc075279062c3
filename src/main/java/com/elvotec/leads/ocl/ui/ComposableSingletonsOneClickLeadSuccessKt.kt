/*
 * Keeps two fixed composables for the one-click lead success view: the label of its primary
 * button, read from a string resource, and OneClickLeadSuccess for an email SuccessfulSubmission
 * with no sent listings.
 */
package com.elvotec.leads.ocl.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvotec.base.foundation.composable.widgets.RentPrimaryButtonText
import com.elvotec.domain.model.Listing
import com.elvotec.leads.ocl.presentation.OCLLeadType
import com.elvotec.leads.ocl.presentation.OneClickLeadState

/**
 * The label lambda has a RowScope receiver, so it can only be invoked inside a row-scoped slot.
 * The success lambda passes true and two no-op lambdas by position.
 */
internal object `ComposableSingletons$OneClickLeadSuccessKt` {
  // Label of the success call-to-action button
  internal val `lambda$_51375682`: @Composable RowScope.() -> Unit = {
    RentPrimaryButtonText(stringResource(id = com.elvotec.R.string.one_click_leads_success_cta))
  }

  // Sample success content for an email lead
  internal val `lambda$_1900427388`: @Composable () -> Unit = {
    OneClickLeadSuccess(
      true,
      OneClickLeadState.SuccessfulSubmission(
        selectedListing = Listing(id = "id"),
        sentListings = emptyList(),
        oclLeadType = OCLLeadType.EMAIL
      ),
      {},
      {}
    )
  }
}
