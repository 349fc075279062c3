package com.talvonor.networking.api;

import com.talvonor.lib.data.api.RetrofitException;
import com.talvonor.lib.util.AccountManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns a failed REST exchange into the RetrofitException the callback's onFailure gets. A 401
 * answer to a request that carried a session token means the server no longer takes that token,
 * so the stored session is dropped (the profile stays); the next start opens a new one.
 */
public class RPErrorHandlingFactory {
    private final AccountManager accountManager;

    public RPErrorHandlingFactory(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public RetrofitException httpError(Response<?> response, Retrofit retrofit) {
        // The session is dropped only when the 401 answered a request that carried the
        // Authorization header. A 401 to a request sent without a session leaves it alone.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                && response.raw().request().header(RPRequestHeaderInterceptor.HEADER_AUTHORIZATION) != null) {
            accountManager.resetSession();
        }
        // The URL is the one actually sent, after the interceptors ran.
        return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
    }

    public RetrofitException failure(Throwable throwable) {
        // An exception that is already converted passes through as is, so it is never wrapped
        // twice.
        if (throwable instanceof RetrofitException) {
            return (RetrofitException) throwable;
        }
        if (throwable instanceof IOException) {
            return RetrofitException.networkError((IOException) throwable);
        }
        return RetrofitException.unexpectedError(throwable);
    }
}
