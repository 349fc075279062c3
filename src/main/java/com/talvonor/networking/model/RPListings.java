/*
 * One page of search results as Gson reads it: total, page, pageSize and the RPInventory items on
 * the page. Nothing here checks that inventory holds at most pageSize items or how page relates to
 * total. Any field whose key is absent stays null.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a listing search.
 */
public class RPListings {
    @SerializedName("total")
    private Integer total;
    @SerializedName("page")
    private Integer page;
    @SerializedName("page_size")
    private Integer pageSize;
    @SerializedName("inventory")
    private List<RPInventory> inventory;

    public RPListings() {
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<RPInventory> getInventory() {
        return inventory;
    }

    public void setInventory(List<RPInventory> inventory) {
        this.inventory = inventory;
    }
}
