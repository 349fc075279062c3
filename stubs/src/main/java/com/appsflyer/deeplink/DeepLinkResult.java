/* Stand-in for AppsFlyer's deep link result: whether a deferred or direct deep link was found. */
package com.appsflyer.deeplink;

public class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    public enum Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED, DEVELOPER_ERROR }

    private final Status status;
    private final Error error;
    private final DeepLink deepLink;

    public DeepLinkResult(Status status, Error error) {
        this(status, error, null);
    }

    public DeepLinkResult(Status status, Error error, DeepLink deepLink) {
        this.status = status;
        this.error = error;
        this.deepLink = deepLink;
    }

    /** The deep link found; null unless the status is FOUND. */
    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }
}
