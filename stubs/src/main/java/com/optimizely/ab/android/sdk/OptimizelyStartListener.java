/* Stand-in for Optimizely's Android SDK (see OptimizelyManager): called once the client has started. */
package com.optimizely.ab.android.sdk;

public interface OptimizelyStartListener {
    void onStart(OptimizelyClient optimizely);
}
