/*
 * Fare estimate value moved between components as a Parcelable. It holds display and raw money
 * amounts, a request type and promotional amounts. money maps to the JSON key "money", and the
 * other fields use their own names as keys.
 */
package com.dorsatia.vntaxi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Estimate implements Parcelable {

    @SerializedName("money")
     public String money;


    public String money_value;
    public String request_type_id;
    public String money_promo;
    public String money_promo_value;


    /**
     * Sets only money; the other four fields stay null until assigned.
     */
    public Estimate(String money) {
        this.money = money;
    }

    /**
     * Read order matches writeToParcel, field by field, and the two must stay in step.
     */
    protected Estimate(Parcel in) {
        money = in.readString();
        money_value = in.readString();
        request_type_id = in.readString();
        money_promo = in.readString();
        money_promo_value = in.readString();
    }

    public static final Creator<Estimate> CREATOR = new Creator<Estimate>() {
        @Override
        public Estimate createFromParcel(Parcel in) {
            return new Estimate(in);
        }

        @Override
        public Estimate[] newArray(int size) {
            return new Estimate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(money_value);
        dest.writeString(request_type_id);
        dest.writeString(money_promo);
        dest.writeString(money_promo_value);
    }
}
