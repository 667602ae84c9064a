/*
 * Holds the promotion details for a request, decoded from JSON through @SerializedName, and passes
 * them between components as a Parcelable. All ten fields are strings and are public, so callers
 * read them directly. The only getter is getPromoText. The Parcel constructor and writeToParcel
 * handle the ten fields in one fixed order, and CREATOR rebuilds a copy from that stream.
 */
package com.dorsatia.vntaxi.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Promo implements Parcelable {
    @SerializedName("request_id")
    public String  request_id;
    @SerializedName("campaign_id")
    public String  campaign_id;
    @SerializedName("campaign_name")
    public String  campaign_name;
    @SerializedName("discount")
    public String  discount;
    @SerializedName("currency")
    public String  currency;
    @SerializedName("money_promo")
    public String  money_promo;
    @SerializedName("money_discount")
    public String  money_discount;
    /**
     * The JSON key differs from the field name: "promo_value" fills promotionValue and
     * "promo_name" fills promoName.
     */
    @SerializedName("promo_value")
    public String promotionValue;
    @SerializedName("promo_name")
    public String promoName;
    public String promo_text;

    /**
     * The only constructor, protected and used by CREATOR; reads in the same order writeToParcel
     * writes, so a change to one must be mirrored in the other.
     */
    protected Promo(Parcel in) {
        request_id = in.readString();
        campaign_id = in.readString();
        campaign_name = in.readString();
        discount = in.readString();
        currency = in.readString();
        money_promo = in.readString();
        money_discount = in.readString();
        promotionValue = in.readString();
        promoName = in.readString();
        promo_text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(request_id);
        dest.writeString(campaign_id);
        dest.writeString(campaign_name);
        dest.writeString(discount);
        dest.writeString(currency);
        dest.writeString(money_promo);
        dest.writeString(money_discount);
        dest.writeString(promotionValue);
        dest.writeString(promoName);
        dest.writeString(promo_text);
    }

    /**
     * Returns the field as stored, so the result can be null when the key was absent.
     */
    public String getPromoText() {
        return promo_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Promo> CREATOR = new Creator<Promo>() {
        @Override
        public Promo createFromParcel(Parcel in) {
            return new Promo(in);
        }

        @Override
        public Promo[] newArray(int size) {
            return new Promo[size];
        }
    };
}
