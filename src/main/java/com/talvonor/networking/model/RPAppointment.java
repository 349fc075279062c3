/*
 * Holds one free slot's start and end as the raw JSON strings Gson reads; nothing here parses them
 * or checks that start comes before end.
 */
package com.talvonor.networking.model;

import com.google.gson.annotations.SerializedName;

/**
 * A free appointment slot.
 */
public class RPAppointment {
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;

    public RPAppointment() {
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
