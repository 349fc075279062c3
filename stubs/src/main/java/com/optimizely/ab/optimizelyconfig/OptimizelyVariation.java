/* Stand-in for Optimizely's variation (see com.optimizely.ab.android.sdk.OptimizelyManager). */
package com.optimizely.ab.optimizelyconfig;

public final class OptimizelyVariation {
    private final String id;

    public OptimizelyVariation(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
