/*
 * Holds the introduction, contact and FAQ texts decoded from JSON.
 */
package com.dorsatia.vntaxi.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Support {
    @SerializedName("introduction")
    @Expose
    private String introdution;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("faq")
    @Expose
    private String FAQ;

    /**
     * Unlike the other two getters, returns the FAQ as stored, so it can be null.
     */
    public String getFAQ() {
        return FAQ;
    }

    public void setFAQ(String FAQ) {
        this.FAQ = FAQ;
    }

    public String getIntrodution() {
        if (TextUtils.isEmpty(introdution)) {
            return "";
        }
        return introdution;
    }

    public String getContact() {
        if (TextUtils.isEmpty(contact)) {
            return "";
        }
        return contact;
    }
}
