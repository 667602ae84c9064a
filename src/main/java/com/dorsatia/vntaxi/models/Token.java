/*
 * Holds the message string from a token response.
 */
package com.dorsatia.vntaxi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Token {
    @Expose
@SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

}
