package com.talvonor.networking.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the REST client and the local stores read and write the API's JSON with.
 */
public final class GsonUtils {
    /**
     * Built once with default settings. Gson is thread-safe, so every caller shares this instance.
     */
    private static final Gson GSON = new GsonBuilder().create();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
