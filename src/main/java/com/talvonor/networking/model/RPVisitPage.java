/*
 * One page of a paged API reply, read by Gson from the count, next and results keys. The element
 * type T is erased at run time, so Gson needs it passed in through a type token to build the
 * results list with real elements.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of visits (tour bookings).
 */
public class RPVisitPage<T> {
    @SerializedName("count")
    private Integer count;
    @SerializedName("next")
    private String next;
    @SerializedName("results")
    private List<T> results;

    public RPVisitPage() {
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
