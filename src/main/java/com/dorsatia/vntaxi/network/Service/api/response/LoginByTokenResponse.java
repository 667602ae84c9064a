/*
 * Login-by-token reply that can be written to and rebuilt from an Android Parcel. The Parcel
 * constructor and writeToParcel must use the same field order: result, client_id, phone, fullname,
 * token, gkeys, URL_CLIENT_SOCKET. Since Parcel data is read by position, a change to one side
 * alone shifts every later field.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LoginByTokenResponse implements Parcelable {
    /**
     * The empty initial list is replaced by the list read in the Parcel constructor.
     */
    public ArrayList<String> gkeys = new ArrayList<>();
    public String result, client_id, phone, fullname, token;
    public String URL_CLIENT_SOCKET;

    public static final Creator<LoginByTokenResponse> CREATOR = new Creator<LoginByTokenResponse>() {
        @Override
        public LoginByTokenResponse createFromParcel(Parcel in) {
            return new LoginByTokenResponse(in);
        }

        @Override
        public LoginByTokenResponse[] newArray(int size) {
            return new LoginByTokenResponse[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes.
     */
    protected LoginByTokenResponse(Parcel in) {
        result = in.readString();
        client_id = in.readString();
        phone = in.readString();
        fullname = in.readString();
        token = in.readString();
        gkeys = in.createStringArrayList();
        URL_CLIENT_SOCKET = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(client_id);
        dest.writeString(phone);
        dest.writeString(fullname);
        dest.writeString(token);
        dest.writeStringList(gkeys);
        dest.writeString(URL_CLIENT_SOCKET);
    }
}
