/*
 * Holds one booking row from JSON, with JSON keys renamed to these field names.
 */
package com.dorsatia.vntaxi.models;

import com.google.gson.annotations.SerializedName;

public class ItemBooking {
    public String id;
    /**
     * The JSON key "content" fills the pickup address and "content_end" fills the destination.
     */
    @SerializedName("content")
    public String from_address;
    @SerializedName("content_end")
    public String to_address;
    @SerializedName("bookingdate")
    public String time;
    @SerializedName("type_name")
    public String type_car;
    public String status;
}
