/*
 * Stand-in for the AWS WAF mobile SDK's token provider (com.amazonaws.waf.mobilesdk), which AWS hands
 * out through its console only. The WAF challenge service is not here, so no token is ever made:
 * every request for one is answered with an SDKError, at once, on the caller's thread.
 */
package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;

import com.amazonaws.waf.mobilesdk.publicmodel.SDKError;

public final class WAFTokenProvider {
    private final WAFConfiguration configuration;

    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
        this.configuration = configuration;
    }

    public void onTokenReady(WAFTokenResultCallback callback) {
        callback.onTokenResult(null, new SDKError(
                "No WAF token service for " + configuration.getDomainName() + " here"));
    }
}
