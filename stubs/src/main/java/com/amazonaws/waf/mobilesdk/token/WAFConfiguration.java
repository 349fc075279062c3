/*
 * Stand-in for the AWS WAF mobile SDK (com.amazonaws.waf.mobilesdk), which no registry serves (see
 * WAFTokenProvider): the settings the app gives the token provider.
 */
package com.amazonaws.waf.mobilesdk.token;

public final class WAFConfiguration {
    private final String domainName;

    private WAFConfiguration(String domainName) {
        this.domainName = domainName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getDomainName() {
        return domainName;
    }

    /** The integration URL, cookie and refresh settings only matter to the WAF service, which is not here. */
    public static final class Builder {
        private String domainName;

        public Builder applicationIntegrationURL(String url) {
            return this;
        }

        public Builder domainName(String domainName) {
            this.domainName = domainName;
            return this;
        }

        public Builder setTokenCookie(boolean setTokenCookie) {
            return this;
        }

        public Builder backgroundRefreshEnabled(boolean backgroundRefreshEnabled) {
            return this;
        }

        public WAFConfiguration build() {
            return new WAFConfiguration(domainName);
        }
    }
}
