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

    /** Whether the link came through install (deferred) rather than opening the app; null when unknown. */
    public Boolean isDeferred() {
        return AFInAppEventParameterName.has("is_deferred") ? AFInAppEventParameterName.optBoolean("is_deferred") : null;
    }
}
