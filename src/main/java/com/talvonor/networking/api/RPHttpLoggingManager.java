package com.talvonor.networking.api;

import android.app.Application;

import com.talvonor.lib.BuildConfig;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * How much of the HTTP traffic is logged: bodies in debug builds, nothing in release builds.
 */
public class RPHttpLoggingManager {
    private final Application application;

    public RPHttpLoggingManager(Application application) {
        this.application = application;
    }

    public HttpLoggingInterceptor.Level getLogLevel() {
        // This is the lib module's BuildConfig. RPRequestLoggingInterceptor also goes silent when
        // this gives NONE.
        return BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }
}
