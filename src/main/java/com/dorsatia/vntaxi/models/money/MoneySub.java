/*
 * One sub-amount of a fare: a pax value and its money, both strings mapped from the JSON keys pax
 * and money. It travels as a Parcelable: writeToParcel writes pax then money, and the Parcel
 * constructor reads them back in that order.
 */
package com.dorsatia.vntaxi.models.money;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneySub implements Parcelable {

    @Expose
    @SerializedName("pax")
    private String pax;
    @Expose
    @SerializedName("money")
    private String money;

    public String getPax() {
        return pax;
    }

    public void setPax(String pax) {
        this.pax = pax;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    /**
     * The reading order must match writeToParcel, because a parcel holds its values by position,
     * not by name.
     */
    protected MoneySub(Parcel in) {
        pax = in.readString();
        money = in.readString();
    }

    public static final Creator<MoneySub> CREATOR = new Creator<MoneySub>() {
        @Override
        public MoneySub createFromParcel(Parcel in) {
            return new MoneySub(in);
        }

        @Override
        public MoneySub[] newArray(int size) {
            return new MoneySub[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pax);
        parcel.writeString(money);
    }
}
