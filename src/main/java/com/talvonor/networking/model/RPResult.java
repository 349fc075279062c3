/*
 * Wraps a list response of caller-chosen item type T; Gson fills count and results, and T must
 * reach Gson as a full generic type, or the items arrive as plain maps.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A search result wrapper holding one list of items.
 */
public class RPResult<T> {
    @SerializedName("count")
    private Integer count;
    @SerializedName("results")
    private List<T> results;

    public RPResult() {
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
