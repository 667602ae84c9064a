package com.dorsatia.vntaxi.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in client. Stored as JSON in UserManager's preferences and returned in the profile
 * reply's data list. Fields the server did not send stay null.
 */
public class UserInfo {
    @SerializedName("fullname")
    String fullname;
    @SerializedName("phone")
    String phone;
    @SerializedName("client_id")
    String clientId;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("email")
    String email;
    @SerializedName("birthday")
    String birthday;
    @SerializedName("identity_card")
    String identityCard;

    /**
     * Used by Gson.
     */
    public UserInfo() {
    }

    public UserInfo(String fullname, String phone, String clientId) {
        this.fullname = fullname;
        this.phone = phone;
        this.clientId = clientId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhone() {
        return phone;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Formatted as the server sends it (yyyy-MM-dd, like DatePickDialog).
     */
    public String getBirthday() {
        return birthday;
    }

    public String getIdentityCard() {
        return identityCard;
    }
}
