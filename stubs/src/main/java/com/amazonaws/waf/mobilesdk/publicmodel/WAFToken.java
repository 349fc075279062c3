/* Stand-in for the AWS WAF mobile SDK (see token.WAFTokenProvider): a token value. */
package com.amazonaws.waf.mobilesdk.publicmodel;

public final class WAFToken {
    private final String value;

    public WAFToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
