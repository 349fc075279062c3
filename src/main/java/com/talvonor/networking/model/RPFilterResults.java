/*
 * Gson-mapped count of listings matching a filter set; an absent count stays null rather than 0.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * How many listings match the filters.
 */
public class RPFilterResults {
    @SerializedName("count")
    private Integer count;

    public RPFilterResults() {
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
