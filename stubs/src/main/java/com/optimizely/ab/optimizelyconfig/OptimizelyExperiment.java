/* Stand-in for Optimizely's experiment (see com.optimizely.ab.android.sdk.OptimizelyManager). */
package com.optimizely.ab.optimizelyconfig;

import java.util.Map;

public final class OptimizelyExperiment {
    private final String key;
    private final Map<String, OptimizelyVariation> variationsMap;

    public OptimizelyExperiment(String key, Map<String, OptimizelyVariation> variationsMap) {
        this.key = key;
        this.variationsMap = variationsMap;
    }

    public String getKey() {
        return key;
    }

    public Map<String, OptimizelyVariation> getVariationsMap() {
        return variationsMap;
    }
}
