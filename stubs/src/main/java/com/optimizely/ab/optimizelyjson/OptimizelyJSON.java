/*
 * Stand-in for Optimizely's variables holder (see com.optimizely.ab.android.sdk.OptimizelyManager):
 * a map of values, read back through Gson as the asked type.
 */
package com.optimizely.ab.optimizelyjson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

public final class OptimizelyJSON {
    private static final Gson GSON = new Gson();
    private final Map<String, Object> map;

    public OptimizelyJSON(Map<String, Object> map) {
        this.map = map;
    }

    /** The value under jsonKey, or null when there is none. */
    public <T> T getValue(String jsonKey, Class<T> clazz) throws JsonParseException {
        // A null jsonKey gives null here, while the real class returns the whole object.
        Object value = map.get(jsonKey);
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), clazz);
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(map);
    }
}
