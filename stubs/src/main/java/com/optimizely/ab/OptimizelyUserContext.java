/*
 * Stand-in for Optimizely's user context (see com.optimizely.ab.android.sdk.OptimizelyManager):
 * decisions answer "not configured", and tracked events are kept in memory (getTrackedEvents).
 */
package com.optimizely.ab;

import com.optimizely.ab.optimizelydecision.OptimizelyDecision;
import com.optimizely.ab.optimizelyjson.OptimizelyJSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OptimizelyUserContext {
    /** One tracked event: the user, the event key and its tags. */
    public static final class TrackedEvent {
        public final String userId;
        public final String eventName;
        public final Map<String, ?> eventTags;

        TrackedEvent(String userId, String eventName, Map<String, ?> eventTags) {
            this.userId = userId;
            this.eventName = eventName;
            this.eventTags = eventTags == null ? Collections.emptyMap() : new HashMap<>(eventTags);
        }
    }

    private static final List<TrackedEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private final String userId;

    public OptimizelyUserContext(String userId, Map<String, ?> attributes) {
        // The attributes are dropped here; the real user context keeps them for audience
        // evaluation.
        this.userId = userId;
    }

    public OptimizelyDecision decide(String key) {
        List<String> reasons = new ArrayList<>();
        reasons.add("Optimizely SDK not configured properly yet.");
        return new OptimizelyDecision(null, false, new OptimizelyJSON(new HashMap<>()), null, reasons);
    }

    /** No flags are known without a datafile. */
    public Map<String, OptimizelyDecision> decideAll() {
        return new HashMap<>();
    }

    public void trackEvent(String eventName, Map<String, ?> eventTags) {
        TRACKED.add(new TrackedEvent(userId, eventName, eventTags));
    }

    public static List<TrackedEvent> getTrackedEvents() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }
}
