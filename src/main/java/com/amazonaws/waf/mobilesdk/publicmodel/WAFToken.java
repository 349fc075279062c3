package com.amazonaws.waf.mobilesdk.publicmodel;

/**
 * <p>The container for an AWS WAF token value.</p>
 * <p>A <code>WAFToken</code> created with the default constructor holds an empty string.</p>
 * */
public class WAFToken {
    private String token;

    public WAFToken(String token) {
        this.token = token;
    }

    /**
     * Construct an empty <code>WAFToken</code>.
     * */
    public WAFToken() {
        token = "";
    }

    public boolean isTokenNullOrEmpty() {
        return (token == null) || (token.isEmpty());
    }

    /**
     * Returns the value of the token, which is an empty string for a token created with the
     * default constructor.
     *
     * @return the value of the token
     * */
    public String getValue() {
        return token;
    }
}
