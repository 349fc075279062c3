package com.elvotec.base.foundation.optimizely.mapping

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by name, so absent JSON keys stay null unless a constructor default
 * applies; footerEnabled defaults to enabled only when built in Kotlin.
 */
internal data class CTAObject(
    val title: String? = null,
    val image: String? = null,
    @SerializedName("long_title")
    private val longTitle: String? = null,
    @SerializedName("long_image")
    private val longImage: String? = null,
    val enabled: Boolean? = null,
    @SerializedName("footer_enabled")
    val footerEnabled: Boolean? = enabled,
) {
    /**
     * Provides a safe long CTA title value for the caller. Title is used as a fallback if long_title hasn't been configured. Null will be returned in the event that neither are configured.
     */
    fun getSafeLongTitle(): String? = if (longTitle != null) {
        // A non-null longTitle wins even when blank; only title is checked for blank.
        longTitle
    } else if (title.isNullOrBlank()) {
        // A blank title counts as unconfigured, so "" or "  " yields null rather than an empty
        // label.
        null
    } else {
        title
    }

    /**
     * Provides a safe long CTA image value for the caller. Image is used as a fallback if long_image hasn't been configured. Null will be returned in the event that neither are configured.
     */
    fun getSafeLongImage(): String? = if (longImage != null) {
        // As with the title, a blank longImage is still returned; only image falls back on blank.
        longImage
    } else if (image.isNullOrBlank()) {
        null
    } else {
        image
    }

    /**
     * Provides a source of truth for whether any values were configured for the CTA. If `enabled` is provided, that value will be leveraged. Otherwise, if either `title` or `image` have been provided, the CTA will be considered visible.
     */
    fun isVisible(): Boolean = if (enabled != null) {
        // An explicit enabled flag overrides content, so enabled = false hides a CTA that has a
        // title.
        enabled
    } else if (title.isNullOrBlank() && image.isNullOrBlank()) {
        // With enabled absent, title "" and image null give false; any non-blank title or image
        // gives true.
        false
    } else {
        true
    }
}
