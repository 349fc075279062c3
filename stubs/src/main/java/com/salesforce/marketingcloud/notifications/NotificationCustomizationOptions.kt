/* Stand-in for the Marketing Cloud SDK's notification options (see MarketingCloudSdk.kt): the icon only. */
package com.salesforce.marketingcloud.notifications

class NotificationCustomizationOptions private constructor(val smallIconResId: Int) {
    companion object {
        @JvmStatic
        fun create(smallIconResId: Int) = NotificationCustomizationOptions(smallIconResId)
    }
}
