/*
 * Holds one page of a paged list response of item type T: the count, the items, and the links to
 * the next and previous pages, all filled by Gson.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of results: the items and the links to the pages around it.
 */
public class RPResultPage<T> {
    @SerializedName("count")
    private Integer count;
    /**
     * Kept as raw Strings; nothing here checks or builds them, so a missing key leaves the field
     * null.
     */
    @SerializedName("next")
    private String next;
    @SerializedName("previous")
    private String previous;
    @SerializedName("results")
    private List<T> results;

    public RPResultPage() {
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

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
