/*
 * Gson-mapped lead message: the sender's name, email and phone, the text, the listing it targets
 * and the server's creation time, all as plain strings with no format checks. The no-argument
 * constructor and setters also let one be built field by field.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message sent to a property (a lead).
 */
public class RPMessage {
    @SerializedName("id")
    private String id;
    /**
     * The JSON key object_id lands in listingId.
     */
    @SerializedName("object_id")
    private String listingId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("message")
    private String message;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("create_date")
    private String createDate;

    public RPMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
