/*
 * Holds optional email and phone call-to-action settings and builds a default CTAObject for each
 * from localized strings; both defaults leave the image null, reuse one string for title and long
 * title, and enable the CTA and its footer.
 */
package com.elvotec.base.foundation.optimizely.mapping

import android.content.Context
import com.elvotec.R

internal data class CTAConfiguration(
    val email: CTAObject?,
    val phone: CTAObject?,
) {
    companion object {
        /**
         * Since enabled is true, isVisible returns true, and getSafeLongImage returns the long
         * image name because it is non-null.
         */
        fun getDefaultEmail(context: Context) = CTAObject(
            title = context.getString(R.string.send_message),
            image = null,
            longTitle = context.getString(R.string.send_message),
            longImage = "ic_email", // Provide ic_email for long CTAs
            enabled = true,
            footerEnabled = true,
        )

        fun getDefaultPhone(context: Context) = CTAObject(
            title = context.getString(R.string.call_label),
            image = null,
            longTitle = context.getString(R.string.call_label),
            longImage = "ic_call", // Provide ic_call for long CTAs
            enabled = true,
            footerEnabled = true,
        )
    }
}
