package com.talvonor.networking.api;

/**
 * The base URL REST calls go to.
 */
public final class RPEndpoint {
    private final String url;

    /**
     * Stores the URL as given, including null from an environment with no registered URL.
     */
    public RPEndpoint(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
