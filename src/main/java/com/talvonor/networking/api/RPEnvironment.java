package com.talvonor.networking.api;

import java.util.EnumMap;
import java.util.Map;

/**
 * The REST API's environments and their base URLs, which the Application registers at start.
 * The setting {@link #URL_PROPERTY} (a system property), when set, is the base URL of every
 * environment: it points the app at a server on this machine, such as the stub server.
 */
public enum RPEnvironment {
    PRODUCTION,
    QA,
    CI;

    public static final String URL_PROPERTY = "talvonor.api.url";

    private static final Map<RPEnvironment, String> URLS = new EnumMap<>(RPEnvironment.class);

    public static synchronized void registerUrl(RPEnvironment environment, String url) {
        URLS.put(environment, url);
    }

    /** The setting if set, else the registered URL (null when none was registered). */
    public String url() {
        String setting = System.getProperty(URL_PROPERTY);
        // An empty setting counts as unset, so the registered URL is used.
        if (setting != null && !setting.isEmpty()) {
            return setting;
        }
        // Locks the same monitor as registerUrl, because EnumMap is not thread-safe.
        synchronized (RPEnvironment.class) {
            return URLS.get(this);
        }
    }

    public RPEndpoint toEndpoint() {
        // Resolves the URL now; a later setting or registration does not change this endpoint.
        return new RPEndpoint(url());
    }
}
