/* Stand-in for Optimizely's project config (see com.optimizely.ab.android.sdk.OptimizelyManager). */
package com.optimizely.ab.optimizelyconfig;

import java.util.Map;

public final class OptimizelyConfig {
    private final Map<String, OptimizelyExperiment> experimentsMap;

    public OptimizelyConfig(Map<String, OptimizelyExperiment> experimentsMap) {
        this.experimentsMap = experimentsMap;
    }

    public Map<String, OptimizelyExperiment> getExperimentsMap() {
        return experimentsMap;
    }
}
