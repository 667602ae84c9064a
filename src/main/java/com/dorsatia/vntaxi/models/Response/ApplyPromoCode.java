/*
 * Gson mapping for a reply with an integer error, a message and a boolean data flag.
 */
package com.dorsatia.vntaxi.models.Response;

import com.google.gson.annotations.SerializedName;

public class ApplyPromoCode {
    @SerializedName("error")
    public int error;
    @SerializedName("message")

    public String message;
    @SerializedName("data")
    public boolean data;
}
