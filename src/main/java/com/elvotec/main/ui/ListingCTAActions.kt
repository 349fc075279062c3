package com.elvotec.main.ui

import android.content.Context
import com.elvotec.base.foundation.extensions.phoneCall
import com.elvotec.base.foundation.viewmodel.interfaces.CTABaseActions
import com.elvotec.base.foundation.viewmodel.interfaces.LeadsBaseViewModel
import com.elvotec.base.foundation.viewmodel.interfaces.PhoneCallingViewModel
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.isPaid
import com.elvotec.domain.service.TrackingBreadcrumb
import com.elvotec.domain.service.TrackingClickType
import com.elvotec.domain.service.TrackingScreenName
import com.elvotec.leads.email.ui.ContactPropertyActivity
import com.elvotec.leads.requesttour.ui.RequestTourActivity
import com.elvotec.leads.requesttourV2.ui.RequestTourV2Activity

/**
 * The calls to action of a listing card on a main screen: call the property ([trackCall] gets
 * whether the call was placed, which makes it a lead), open the e-mail form (when it is enabled) or
 * request a tour (the form version remote config picks). Each click is tracked from [screen] with
 * [breadcrumb] and the listing's click type (paid or free unless [clickType] gives one).
 */
internal fun <T> T.listingCTAActions(
    context: Context,
    screen: TrackingScreenName,
    breadcrumb: TrackingBreadcrumb,
    clickType: TrackingClickType? = null,
    trackCall: suspend (listing: Listing, clickType: TrackingClickType, called: Boolean) -> Unit,
): CTABaseActions where T : LeadsBaseViewModel, T : PhoneCallingViewModel {
    // A given clickType is used for every listing; without one, each listing is tracked as paid or
    // free by its own state.
    val typeOf = { listing: Listing -> clickType ?: if (listing.isPaid()) TrackingClickType.PAID else TrackingClickType.FREE }
    // The call is tracked only after callListingAsync returns, with whether a call was placed; a
    // failing phone call is reported as a tracked exception.
    return CTABaseActions(
        callProperty = { listing ->
            val called = callListingAsync(listing, screen) { number ->
                context.phoneCall(number) { trackingUseCase.trackException(it) }
            }
            trackCall(listing, typeOf(listing), called)
        },
        onContactPropertyClick = if (isEmailFormEnabled) {
            { listing ->
                trackListingContactClicked(listing, typeOf(listing), screen)
                // The click is tracked before the form opens, with the same screen and breadcrumb
                // passed on.
                ContactPropertyActivity.start(context, listing, showIncomeRestricted(listing), screen, breadcrumb)
            }
        } else {
            // With the e-mail form disabled, no contact action is given.
            null
        },
        requestTour = { listing ->
            onRequestTourClicked(listing, typeOf(listing), screen)
            if (isRequestTourV2) {
                // The request is tracked first; the flag only picks which form opens, both with
                // the same arguments.
                RequestTourV2Activity.start(context, listing, showIncomeRestricted(listing), screen, breadcrumb)
            } else {
                RequestTourActivity.start(context, listing, showIncomeRestricted(listing), screen, breadcrumb)
            }
        },
    )
}
