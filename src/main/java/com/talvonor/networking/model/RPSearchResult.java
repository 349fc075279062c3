package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Results of a search: the items found and their total.
 */
public class RPSearchResult<T> {
    @SerializedName("total")
    private Integer total;
    @SerializedName("results")
    private List<T> results;

    public RPSearchResult() {
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
