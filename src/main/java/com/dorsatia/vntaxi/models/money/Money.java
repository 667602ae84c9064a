/*
 * Fare result mapped from JSON: a total money string, a request id, a list of per-pax sub-amounts,
 * and a promo field holding JSON text that getPromo parses into a Promo on demand. It is
 * Parcelable, but only requestId and money pass through a parcel. moneySub and promo are not
 * written, so a copy rebuilt from a parcel has an empty list and a null promo.
 */
package com.dorsatia.vntaxi.models.money;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorsatia.vntaxi.models.Promo;

import java.util.ArrayList;
import java.util.List;

public class Money implements Parcelable {
    @Expose
    @SerializedName("money_sub")
    private List<MoneySub> moneySub = new ArrayList<>();
    @Expose
    @SerializedName("money")
    private String money;
    @Expose
    @SerializedName("request_id")
    private String requestId;

    @Expose
    @SerializedName("promo")
    public String promo;

    /**
     * The last Promo parsed by getPromo.
     */
    private Promo _promo;

    /**
     * Parses promo again on every call while it is non-empty. When it is null or empty, the
     * earlier parsed result is returned, or null if nothing was parsed yet.
     */
    public Promo getPromo() {
        if (!TextUtils.isEmpty(promo)) {
            Gson gson = new Gson();
            _promo = gson.fromJson(promo, Promo.class);
        }
        return _promo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<MoneySub> getMoneySub() {
        return moneySub;
    }

    public void setMoneySub(List<MoneySub> moneySub) {
        this.moneySub = moneySub;
    }

    /**
     * Reads requestId and then money, the order in which writeToParcel writes them.
     */
    protected Money(Parcel in) {
        requestId = in.readString();
        money = in.readString();
    }

    public static final Creator<Money> CREATOR = new Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel in) {
            return new Money(in);
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };

    public Money(String money, ArrayList<MoneySub> moneySub) {
        this.money = money;
        this.moneySub = moneySub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(requestId);
        parcel.writeString(money);
    }
}
