/*
 * Gson mapping for a reply whose JSON keys error, message and data map to an int, a string and a
 * boolean.
 */
package com.dorsatia.vntaxi.models.Response;

import com.google.gson.annotations.SerializedName;

public class CheckPromoCodeResponse {
    @SerializedName("error")
    public int error;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public boolean data;
}
