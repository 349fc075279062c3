/* Stand-in for the AWS WAF mobile SDK (see token.WAFTokenProvider): an error message. */
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class SDKError {
    private final String value;

    public SDKError(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
