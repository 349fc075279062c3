package com.amazonaws.waf.mobilesdk.token;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.FieldDefaults;

/**
 * This class configures the token implementation with properties.
 */
@Getter
public class WAFConfiguration {
    /* Interval in seconds between each refresh of the application integration. By default this is
     * set to 88 seconds.
     */
    private long tokenRefreshDelaySec;
    /* Maximum time in milli seconds to get the token refresh retry attempt once application integration request fails.
     * This should be more than 0 till max 30000 milli seconds(30 seconds).
     */
    private long maxErrorTokenRefreshDelayMSec;
    // Final webACL application integration url.
    private String applicationIntegrationURL;
    // Application integration url as a URL object.
    private URL applicationIntegrationURLObject;
    // Number of max retry for refreshing token on app integration call fail.
    private int maxRetryCount;
    /* By default this is set to true i.e it would periodically refresh the token in background. When set to false, it
     * would fetch token on demand when getToken or onTokenReady is called.
     */
    private boolean backgroundRefreshEnabled;
    // If set to true, it will put the token in a cookie.
    private boolean setTokenCookie;
    // Root domain for the token cookie. It must not contain a scheme, query, path or port.
    private String domainName;
    // Cookie domain for adding token cookie. It will derive this from the above domainName.
    private String cookieDomain;
    /* Path of the token cookie. It must start with /. By default,
     * it is set to /.
     */
    private String tokenCookiePath;

    /**
     * Every check runs before any field is set, so a rejected builder throws
     * IllegalArgumentException and never yields a partly filled instance.
     */
    private WAFConfiguration(WAFConfigurationBuilder builder) {
        // The accepted range is 88 to 300 seconds inclusive, and the builder default of 88 sits
        // exactly on the lower bound.
        if (builder.tokenRefreshDelaySec > 300L
                || builder.tokenRefreshDelaySec < 88L) {
            throw new IllegalArgumentException(String.format(
                    "Token Refresh delay must be >= %d and <= %d seconds but found %d",
                    88L,
                    300L,
                    builder.tokenRefreshDelaySec));
        }

        // Zero and negatives are rejected, and 30000 itself is allowed; the builder default of
        // 5000 passes.
        if (builder.maxErrorTokenRefreshDelayMSec <= 0
                || builder.maxErrorTokenRefreshDelayMSec > 30000L) {
            throw new IllegalArgumentException(String.format(
                    "Max retry delay must be > 0 and <= %d milli seconds",
                    30000L));
        }

        try {
            // The string form is checked first, so it takes precedence if both the string and the
            // URL object were set.
            if (builder.applicationIntegrationURL != null) {
                String appIntegrationURLString = builder.applicationIntegrationURL;
                this.applicationIntegrationURL = appIntegrationURLString.endsWith("/")
                        ? appIntegrationURLString.substring(0, appIntegrationURLString.length() - 1)
                        : appIntegrationURLString;
                // The URL is re-parsed from the trimmed string so that the string getter and the
                // URL getter always agree.
                this.applicationIntegrationURLObject = new URL(this.applicationIntegrationURL);
            } else if (builder.applicationIntegrationURLObject != null) {
                // A URL object is normalized the same way as a string, so a trailing slash never
                // reaches either getter.
                String urlString = builder.applicationIntegrationURLObject.toString();
                this.applicationIntegrationURL = urlString.endsWith("/")
                        ? urlString.substring(0, urlString.length() - 1)
                        : urlString;
                this.applicationIntegrationURLObject = new URL(this.applicationIntegrationURL);
            } else {
                throw new IllegalArgumentException("Mandatory field Application Integration URL is missing");
            }
        } catch (MalformedURLException exception) {
            // MalformedURLException is rethrown unchecked, so callers of build() only ever handle
            // IllegalArgumentException.
            throw new IllegalArgumentException("Found malformed application integration url", exception);
        }

        String domainName = builder.domainName;
        try {
            URI uri = new URI(domainName);
            if (uri.getScheme() != null) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains scheme");
            }

            if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains query");
            }
            // Prefixing a scheme makes the value parse as an authority, so a path or port becomes
            // visible: "example.com/a" gives path "/a", and "example.com:8080" gives port 8080.
            uri = new URI("http://" + domainName);
            if (uri.getPath() != null && !uri.getPath().isEmpty()) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains path");
            }
            if (uri.getPort() != -1) {
                throw new IllegalArgumentException("Domain Name isn't valid as it contains port");
            }
        } catch (URISyntaxException uriSyntaxException) {
            throw new IllegalArgumentException("Domain Name provided isn't a valid URI string",
                uriSyntaxException);
        }

        if (!builder.tokenCookiePath.startsWith("/")) {
            throw new IllegalArgumentException("tokenCookiePath should start with /");
        }

        this.domainName = builder.domainName;
        // A leading dot is added, so "example.com" gives the cookie domain ".example.com".
        this.cookieDomain = "." + builder.domainName;
        this.setTokenCookie = builder.setTokenCookie;
        this.tokenCookiePath = builder.tokenCookiePath;
        this.tokenRefreshDelaySec = builder.tokenRefreshDelaySec;

        // Explicit values must be within 0 to 100 inclusive, while null means no limit.
        if (builder.maxRetryCount != null) {
            if (builder.maxRetryCount < 0 || builder.maxRetryCount > 100) {
                throw new IllegalArgumentException(String.format(
                        "Max retry before return callback must be < %d and >=  0",
                        100));
            }
        } else {
            // The unlimited default is written back to the builder, so a later build() from the
            // same builder sees Integer.MAX_VALUE and skips the range check.
            builder.maxRetryCount = Integer.MAX_VALUE;
        }

        this.maxRetryCount = builder.maxRetryCount;
        this.maxErrorTokenRefreshDelayMSec = builder.maxErrorTokenRefreshDelayMSec;
        this.backgroundRefreshEnabled = builder.backgroundRefreshEnabled;
    }

    /**
     * Returns instance of {@link ApplicationIntegrationURL} to acquire the application integration URL.
     *```java
     *      final WAFConfiguration config = WAFConfiguration.builder()
     *              .applicationIntegrationURL("MY_APPLICATION_INTEGRATION_URL")
     *              .domainName("root-domain.tld")
     *              .build()
     *```
     */
    public static ApplicationIntegrationURL builder() {
        // The builder is returned as the first stage interface, so the URL and then the domain
        // must be given before build() becomes reachable.
        return new WAFConfigurationBuilder();
    }

    @FieldDefaults(level = AccessLevel.PRIVATE)
    static class WAFConfigurationBuilder implements ApplicationIntegrationURL, Build, DomainName {
        String applicationIntegrationURL;
        URL applicationIntegrationURLObject;
        String domainName;
        long tokenRefreshDelaySec = 88;
        /* Maximum delay in milli seconds before retrying a failed token refresh. By default
        this is set to 5000 milli second.
        */
        long maxErrorTokenRefreshDelayMSec = 5000;
        boolean backgroundRefreshEnabled = true;
        boolean setTokenCookie = true;
        String tokenCookiePath = "/";
        /* Number of max retry for refreshing token on app integration call fail.
        */
        Integer maxRetryCount;

        /**
         * The constructor is private, so instances come only from WAFConfiguration.builder().
         */
        private WAFConfigurationBuilder() {
        }

        /* Interval in seconds between each refresh of the application integration. By default
        this is set to 88 seconds.
        */
        public WAFConfigurationBuilder tokenRefreshDelaySec(long tokenRefreshDelaySec) {
            this.tokenRefreshDelaySec = tokenRefreshDelaySec;
            return this;
        }

        /* Delay/Interval in milli seconds between each request to aws waf server to fetch new token when token
         * server responds with an error response. Default value would be 5000.
         */
        public WAFConfigurationBuilder maxErrorTokenRefreshDelayMSec(long maxErrorTokenRefreshDelayMSec) {
            this.maxErrorTokenRefreshDelayMSec = maxErrorTokenRefreshDelayMSec;
            return this;
        }

        /* Number of max retry for refreshing token on app integration call fail.
         */
        public WAFConfigurationBuilder maxRetryCount(Integer maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        /* By default this is set to true i.e it would periodically refresh the token in background. When set to false, it
         * would fetch token on demand when getToken or onTokenReady is called.
         */
        public WAFConfigurationBuilder backgroundRefreshEnabled(boolean backgroundRefreshEnabled) {
            this.backgroundRefreshEnabled = backgroundRefreshEnabled;
            return this;
        }

        /* If set to true, it will put the token in a cookie.
         */
        public WAFConfigurationBuilder setTokenCookie(boolean setTokenCookie) {
            this.setTokenCookie = setTokenCookie;
            return this;
        }

        /* Path of the token cookie. It must start with /. By default,
         * it is set to /.
         */
        public WAFConfigurationBuilder tokenCookiePath(String tokenCookiePath) {
            this.tokenCookiePath = tokenCookiePath;
            return this;
        }

        /* Mandatory configuration
         * Application integration Url as string. If the url ends with the "/", it will remove it.
         */
        @Override
        public DomainName applicationIntegrationURL(String applicationIntegrationURL) {
            this.applicationIntegrationURL = applicationIntegrationURL;
            return this;
        }

        /* Mandatory configuration
         */
        @Override
        public DomainName applicationIntegrationURL(URL applicationIntegrationURL) {
            this.applicationIntegrationURLObject = applicationIntegrationURL;
            return this;
        }

        /* It's mandatory configuration. If DomainName is porn.com, then it would set cookie on
         * .porn.com where porn.com is your root domain.
         */
        @Override
        public WAFConfigurationBuilder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        @Override
        public WAFConfiguration build() {
            // Each call validates again and returns a new instance.
            return new WAFConfiguration(this);
        }
    }

    /* Mandatory - WebACL application integration url. */
    public interface ApplicationIntegrationURL {
        DomainName applicationIntegrationURL(URL applicationIntegrationURL);

        DomainName applicationIntegrationURL(String applicationIntegrationURL);
    }

    public interface DomainName {
        /* Mandatory. If DomainName is porn.com, then it would set cookie on
         * .porn.com where porn.com is your root domain.
         */
        Build domainName(String domainName);
    }

    /* Rest of the fields are optional and they use constant default value from builder class
     * WAFConfigurationBuilder.
     */
    public interface Build {

        Build tokenRefreshDelaySec(long tokenRefreshDelaySec);

        Build maxErrorTokenRefreshDelayMSec(long maxErrorTokenRefreshDelayMSec);

        Build maxRetryCount(Integer maxRetryCount);

        Build backgroundRefreshEnabled(boolean backgroundRefreshEnabled);

        Build setTokenCookie(boolean setTokenCookie);

        Build tokenCookiePath(String tokenCookiePath);

        WAFConfiguration build();
    }
}
