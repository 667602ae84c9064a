/*
 * Carries six string fields describing a taxi and its driver, with getters and setters, and lets
 * Android pass them between components as a Parcel. Instances are built either with the
 * six-argument constructor or through CREATOR, which reads the fields back in the exact order that
 * writeToParcel wrote them.
 */
package com.dorsatia.vntaxi.models.Message;

import android.os.Parcel;
import android.os.Parcelable;

public class Around implements Parcelable {
    private String fullname;
    private String phone;
    private String serialtaxi;
    private String taxi_code;
    private String avatar;
    private String taxi_name;

    public String getTaxiName() {
        return taxi_name;
    }

    public void setTaxiName(String taxi_name) {
        this.taxi_name = taxi_name;
    }

    public Around(String fullname, String phone, String serialtaxi, String taxi_code, String avatar, String taxi_name) {
        this.fullname = fullname;
        this.phone = phone;
        this.serialtaxi = serialtaxi;
        this.taxi_code = taxi_code;
        this.avatar = avatar;
        this.taxi_name = taxi_name;
    }

    /**
     * Reads in the same sequence that writeToParcel writes. Here avatar comes before taxi_code,
     * which differs from the field and constructor order. The two lists must stay in step, or
     * values land in the wrong fields.
     */
    protected Around(Parcel in) {
        fullname = in.readString();
        phone = in.readString();
        serialtaxi = in.readString();
        avatar = in.readString();
        taxi_code = in.readString();
        taxi_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullname);
        dest.writeString(phone);
        dest.writeString(serialtaxi);
        dest.writeString(avatar);
        dest.writeString(taxi_code);
        dest.writeString(taxi_name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<Around> CREATOR = new Creator<Around>() {
        @Override
        public Around createFromParcel(Parcel in) {
            return new Around(in);
        }

        @Override
        public Around[] newArray(int size) {
            return new Around[size];
        }
    };

    public String getTaxiCode() {
        return taxi_code;
    }
    public void setTaxiCode(String taxiCode) {
        this.taxi_code = taxiCode;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSerialtaxi() {
        return serialtaxi;
    }

    public void setSerialtaxi(String serialtaxi) {
        this.serialtaxi = serialtaxi;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
