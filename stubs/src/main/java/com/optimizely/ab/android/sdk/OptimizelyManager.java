/*
 * Stand-in for Optimizely's Android SDK (com.optimizely.ab:android-sdk), which no registry serves.
 * No datafile is downloaded: the client it starts knows no flags or experiments, so every decision
 * falls back to "not configured", and tracked events are kept in memory instead of being sent.
 */
package com.optimizely.ab.android.sdk;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class OptimizelyManager {
    private OptimizelyManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Starts a client without a datafile and hands it to the listener. */
    public void initialize(Context context, Integer datafileRes, OptimizelyStartListener listener) {
        if (listener != null) {
            listener.onStart(new OptimizelyClient());
        }
    }

    public static final class Builder {
        /**
         * The interval and SDK key are ignored here, so no datafile is ever fetched.
         */
        public Builder withDatafileDownloadInterval(long interval, TimeUnit timeUnit) {
            return this;
        }

        public Builder withSDKKey(String sdkKey) {
            return this;
        }

        public OptimizelyManager build(Context context) {
            return new OptimizelyManager();
        }
    }
}
