/* Stand-in for Optimizely's Android SDK (see OptimizelyManager): a client without a datafile. */
package com.optimizely.ab.android.sdk;

import com.optimizely.ab.OptimizelyUserContext;
import com.optimizely.ab.optimizelyconfig.OptimizelyConfig;

import java.util.Map;

public final class OptimizelyClient {
    OptimizelyClient() {
    }

    public OptimizelyUserContext createUserContext(String userId, Map<String, ?> attributes) {
        return new OptimizelyUserContext(userId, attributes);
    }

    /** There is no datafile, so there is no config. */
    public OptimizelyConfig getOptimizelyConfig() {
        return null;
    }
}
