/*
 * Describes one field of a form laid out by the server, as Gson reads it: name, label, a type
 * string and an optional list of choices. Nothing here ties type to choices, and choices stays
 * null when the JSON omits it.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A field of a server-described form.
 */
public class RPFormInput {
    @SerializedName("name")
    private String name;
    @SerializedName("label")
    private String label;
    @SerializedName("type")
    private String type;
    @SerializedName("choices")
    private List<String> choices;

    public RPFormInput() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }
}
