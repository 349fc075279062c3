/*
 * Times each request through the rest of the chain and writes one debug line per answer. It reads
 * the HTTP logging interceptor's level on every request, so a change to that level takes effect at
 * once.
 */
package com.talvonor.networking.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request's method, URL, status and time, unless the HTTP logging interceptor is off.
 */
public class RPRequestLoggingInterceptor implements Interceptor {
    private static final String TAG = "RPRequest";

    private final HttpLoggingInterceptor httpLoggingInterceptor;

    public RPRequestLoggingInterceptor(HttpLoggingInterceptor httpLoggingInterceptor) {
        this.httpLoggingInterceptor = httpLoggingInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (httpLoggingInterceptor.getLevel() == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Whole milliseconds, rounded down: 2,750,000 ns gives 2 ms. If proceed throws, nothing is
        // logged and the exception passes on.
        long millis = (System.nanoTime() - start) / 1_000_000;
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + millis + " ms)");
        return response;
    }
}
