/*
 * Rebuilds each outgoing request with extra headers and passes it on down the OkHttp chain. The
 * account and call tracking managers are asked on every request, so a login, logout or new
 * tracking session shows on the next request.
 */
package com.talvonor.networking.api;

import android.app.Application;

import com.talvonor.lib.BuildConfig;
import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.CallRailsSessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every request the app's id and version, the session token once there is a session, and
 * the call tracking session id.
 */
public class RPRequestHeaderInterceptor implements Interceptor {
    public static final String HEADER_APPLICATION_ID = "X-Application-Id";
    public static final String HEADER_APP_VERSION = "X-App-Version";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_CALL_TRACKING_SESSION = "X-Session-Id";
    /**
     * The scheme put before the stored token, so a token abc123 is sent as "Token abc123".
     */
    public static final String TOKEN_PREFIX = "Token ";

    private final Application application;
    private final AccountManager accountManager;
    private final RPEnvironmentManager environmentManager;
    private final CallRailsSessionManager callRailsSessionManager;

    public RPRequestHeaderInterceptor(Application application, AccountManager accountManager,
                                      RPEnvironmentManager environmentManager,
                                      CallRailsSessionManager callRailsSessionManager) {
        this.application = application;
        this.accountManager = accountManager;
        this.environmentManager = environmentManager;
        this.callRailsSessionManager = callRailsSessionManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value the request already had under that name rather than adding a
        // second one.
        Request.Builder builder = chain.request().newBuilder()
                .header(HEADER_APPLICATION_ID, BuildConfig.X_APPLICATION_ID)
                .header(HEADER_APP_VERSION, BuildConfig.VERSION_NAME);
        if (accountManager.isAuthenticated()) {
            // Sent only while authenticated; RPErrorHandlingFactory drops the session on a 401
            // only when this header was on the request.
            builder.header(HEADER_AUTHORIZATION, TOKEN_PREFIX + accountManager.getAuthToken());
        }
        String callTrackingSession = callRailsSessionManager.getCallRailsSessionId();
        // With no tracking session the header is left off, not sent empty.
        if (callTrackingSession != null) {
            builder.header(HEADER_CALL_TRACKING_SESSION, callTrackingSession);
        }
        return chain.proceed(builder.build());
    }
}
