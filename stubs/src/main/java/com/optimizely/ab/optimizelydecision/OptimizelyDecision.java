/* Stand-in for Optimizely's decision (see com.optimizely.ab.android.sdk.OptimizelyManager). */
package com.optimizely.ab.optimizelydecision;

import com.optimizely.ab.optimizelyjson.OptimizelyJSON;

import java.util.List;

public final class OptimizelyDecision {
    private final String variationKey;
    private final boolean enabled;
    private final OptimizelyJSON variables;
    private final String ruleKey;
    private final List<String> reasons;

    public OptimizelyDecision(String variationKey, boolean enabled, OptimizelyJSON variables, String ruleKey,
                              List<String> reasons) {
        this.variationKey = variationKey;
        this.enabled = enabled;
        this.variables = variables;
        this.ruleKey = ruleKey;
        this.reasons = reasons;
    }

    public String getVariationKey() {
        return variationKey;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public OptimizelyJSON getVariables() {
        return variables;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public List<String> getReasons() {
        return reasons;
    }
}
