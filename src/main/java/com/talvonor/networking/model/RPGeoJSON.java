/*
 * Gson reads the top-level type and the features array. Each feature stays a map of String to
 * Object, so nested geometry arrives as Gson's generic maps, lists, strings and numbers.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A GeoJSON feature collection (e.g. a neighborhood outline).
 */
public class RPGeoJSON {
    @SerializedName("type")
    private String type;
    @SerializedName("features")
    private List<Map<String, Object>> features;

    public RPGeoJSON() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Map<String, Object>> getFeatures() {
        return features;
    }

    public void setFeatures(List<Map<String, Object>> features) {
        this.features = features;
    }
}
