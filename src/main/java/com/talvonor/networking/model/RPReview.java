/*
 * Holds one building review as Gson maps it from JSON: id, title, body, rating, author, creation
 * date and the count of readers who found it helpful. Each accessor only reads or writes its
 * field.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A review of a building.
 */
public class RPReview {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    /**
     * A boxed Float, so a review without a rating keeps null; callers unboxing it must check
     * first.
     */
    @SerializedName("rating")
    private Float rating;
    @SerializedName("author")
    private String author;
    /**
     * Kept as the String the JSON sends; no date parsing is done here.
     */
    @SerializedName("create_date")
    private String createDate;
    /**
     * Boxed like rating, null when the JSON has no helpful_count.
     */
    @SerializedName("helpful_count")
    private Integer helpfulCount;

    public RPReview() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getHelpfulCount() {
        return helpfulCount;
    }

    public void setHelpfulCount(Integer helpfulCount) {
        this.helpfulCount = helpfulCount;
    }
}
