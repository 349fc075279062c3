/*
 * Navigation-bar callbacks for lead screens, each defaulting to a no-op; onSubmitAsync is suspend,
 * so it needs a coroutine caller.
 */
package com.elvotec.leads.base.ui

import com.elvotec.domain.model.LeadForm
import com.elvotec.domain.model.Listing

open class LeadsNavBarActions(
    val onBack: () -> Unit = {},
    val onNext: () -> Unit = {},
    val onCancel: () -> Unit = {},
    val onSuccess: (LeadForm, List<Listing>) -> Unit = { _, _ -> },
    val onSubmit: () -> Unit = {},
    val onSubmitAsync: suspend () -> Unit = {}
)
