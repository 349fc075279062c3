/*
 * Builds the call-to-action buttons shown for a listing, keyed by CTA type, from remote
 * configuration and the listing's tour and phone data. Implementers supply the leads use case and
 * configuration, and the private helpers read remote keys with local fallbacks. getListingCTAs can
 * return an email button alongside a tour or call button, while getSingleCTA returns at most one
 * button.
 */
package com.elvotec.base.foundation.viewmodel.interfaces

import android.content.Context
import com.elvotec.R
import com.elvotec.base.foundation.extensions.getLocalResource
import com.elvotec.base.foundation.optimizely.mapping.CTAConfiguration
import com.elvotec.domain.configuration.RemoteConfigurationKeys
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.SupportedTourType
import com.elvotec.domain.service.Configuration
import com.elvotec.domain.usecase.LeadsUseCase

interface ListingsListViewModel {
    val leadsUseCase: LeadsUseCase
    val configuration: Configuration
    fun getListingCTAs(listing: Listing, context: Context, actions: CTABaseActions): Map<CTAType, CTAData> =
        mutableMapOf<CTAType, CTAData>().apply {
            // If the remote CTA configuration is absent or lacks this field, the context default
            // is used; email and phone fall back independently of each other.
            val email = getCtaConfiguration()?.email ?: CTAConfiguration.getDefaultEmail(context)
            val phone = getCtaConfiguration()?.phone ?: CTAConfiguration.getDefaultPhone(context)
            val emailForm = isEmailFormEnabled()

            // The email button needs both the remote flag and a visible email configuration. When
            // onContactPropertyClick is null, the button is still added but clicking it does
            // nothing.
            if (emailForm && email.isVisible()) put(
                CTAType.EMAIL,
                CTAData(
                    title = email.title.orEmpty(),
                    action = { _, _ -> actions.onContactPropertyClick?.invoke(listing) },
                    iconRes = email.image?.let { context.getLocalResource(it) }
                )
            )

            val supportedTourType = leadsUseCase.getSupportedTourType(listing)
            // REQUEST adds a tour button titled from remote configuration, while NONE may add a
            // call button instead, so a listing never gets both a tour and a call button here.
            when (supportedTourType) {
                SupportedTourType.REQUEST -> put(
                    CTAType.REQUEST_TOUR,
                    CTAData(
                        title = requestTourLabel(context),
                        action = { _, _ -> actions.requestTour(listing) },
                    )
                )

                SupportedTourType.NONE -> {
                    // Example: with no tour support, a listing with blank phoneApps but
                    // provisioned phones gets a CALL entry if the phone configuration is visible.
                    if (shouldShowCallButton(listing) && phone.isVisible()) {
                        put(
                            CTAType.CALL,
                            CTAData(
                                title = phone.title.orEmpty(),
                                asyncAction = { _, _ -> actions.callProperty?.invoke(listing) },
                                iconRes = phone.image?.let { context.getLocalResource(it) }
                            )
                        )
                    }
                }
            }

        }


    fun getSingleCTA(listing: Listing, context: Context, actions: CTABaseActions): Map<CTAType, CTAData> =
        mutableMapOf<CTAType, CTAData>().apply {
            val email = getCtaConfiguration()?.email ?: CTAConfiguration.getDefaultEmail(context)
            val phone = getCtaConfiguration()?.phone ?: CTAConfiguration.getDefaultPhone(context)
            val supportedTourType = getSupportedTourType(listing)
            // Tour support takes precedence, so a REQUEST listing gets only the tour button even
            // when email and call would qualify.
            when (supportedTourType) {
                SupportedTourType.REQUEST -> put(
                    CTAType.REQUEST_TOUR,
                    CTAData(
                        title = requestTourLabel(context),
                        action = { _, _ -> actions.requestTour(listing) },
                    )
                )

                SupportedTourType.NONE -> {
                    val emailForm = isEmailFormEnabled()
                    // Without tour support, email wins over call, so CALL appears only when the
                    // email form is disabled or the email configuration is hidden.
                    if (emailForm && email.isVisible()) {
                        put(
                            CTAType.EMAIL,
                            CTAData(
                                title = email.title.orEmpty(),
                                action = { _, _ -> actions.onContactPropertyClick?.invoke(listing) },
                                iconRes = email.image?.let { context.getLocalResource(it) }
                            )
                        )
                    } else {
                        if (shouldShowCallButton(listing) && phone.isVisible()) {
                            put(
                                CTAType.CALL,
                                CTAData(
                                    title = phone.title.orEmpty(),
                                    asyncAction = { _, _ -> actions.callProperty?.invoke(listing) },
                                    iconRes = phone.image?.let { context.getLocalResource(it) }
                                )
                            )
                        }
                    }

                }
            }
        }

    private fun isEmailFormEnabled(): Boolean {
        val configuration = configuration
        // Passes true as the fallback value for the email-form flag.
        return configuration.boolean(RemoteConfigurationKeys.EMAIL_FORM_ENABLED, true)
    }

    private fun getSupportedTourType(listing: Listing): SupportedTourType =
        leadsUseCase.getSupportedTourType(listing)

    private fun requestTourLabel(context: Context) = configuration.string(
        RemoteConfigurationKeys.REQUEST_TOUR_CTA_LABEL,
        context.getString(R.string.request_tour)
    )

    /**
     * Parses the JSON stored under the leads CTA key; each builder calls it separately for email
     * and for phone.
     */
    private fun getCtaConfiguration(): CTAConfiguration? =
        configuration.fromJson(RemoteConfigurationKeys.LEADS_CTA_CONFIGURATION, CTAConfiguration::class.java)

    /**
     * A null listing or null phoneApps counts as false through the == true comparisons.
     */
    private fun shouldShowCallButton(listing: Listing?): Boolean =
        listing?.phoneApps?.isNotBlank() == true || listing?.hasProvisionedPhones == true

}
