package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a search: what was found (one object, such as a school or the places and listings matching a text) and how many.
 */
public class RPSearchResult<T> {
    @SerializedName("total")
    private Integer total;
    /**
     * Holds one object of type T rather than a list as in RPResult, and the declared T decides
     * what Gson builds.
     */
    @SerializedName("results")
    private T results;

    public RPSearchResult() {
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }
}
