/*
 * Promotion entry read from the JSON keys code, time_end, discount and name, and passed between
 * Android components as a Parcelable. writeToParcel writes the four strings in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.dorsatia.vntaxi.models.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromotionCode implements Parcelable {
    @SerializedName("code")
    public String promo_code;
    @SerializedName("time_end")
    public String time_end;
    @SerializedName("discount")
    public String discount;
    @SerializedName("name")
    public String content;

    protected PromotionCode(Parcel in) {
        promo_code = in.readString();
        time_end = in.readString();
        discount = in.readString();
        content = in.readString();
    }

    public static final Creator<PromotionCode> CREATOR = new Creator<PromotionCode>() {
        @Override
        public PromotionCode createFromParcel(Parcel in) {
            return new PromotionCode(in);
        }

        @Override
        public PromotionCode[] newArray(int size) {
            return new PromotionCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(promo_code);
        parcel.writeString(time_end);
        parcel.writeString(discount);
        parcel.writeString(content);
    }
}
