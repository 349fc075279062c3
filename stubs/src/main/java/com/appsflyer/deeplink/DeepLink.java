/* Stand-in for AppsFlyer's DeepLink: the values a deep link carries, as a JSON object. */
package com.appsflyer.deeplink;

import org.json.JSONObject;

public class DeepLink {
    /** The deep link's values (the SDK exposes them under this name). */
    public final JSONObject AFInAppEventParameterName;

    public DeepLink(JSONObject values) {
        AFInAppEventParameterName = values == null ? new JSONObject() : values;
    }

    public String getStringValue(String key) {
        return AFInAppEventParameterName.has(key) ? AFInAppEventParameterName.optString(key) : null;
    }
}
