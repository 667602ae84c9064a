/*
 * Holds the phone verification result and the client type from JSON.
 */
package com.dorsatia.vntaxi.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyPhoneResult {
    @Expose
    @SerializedName("result")
    String result;
    @SerializedName("client_type")
    public String clientType;

    /**
     * Gives "" for a null or empty result, so a caller can compare the string directly.
     */
    public String getResult() {
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }
}
