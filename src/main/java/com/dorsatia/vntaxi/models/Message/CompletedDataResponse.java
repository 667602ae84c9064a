/*
 * Holds a completed trip message: driver and taxi details, start and end points, times, distance,
 * status, fare amounts and texts, a promotion string and a list of MoneySub items. It is
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same sequence of
 * strings, ints and doubles in the same order; promo and moneySubs are not part of that sequence.
 * getAppCalculate and getPromo derive their results from stored strings rather than returning
 * those strings as stored.
 */
package com.dorsatia.vntaxi.models.Message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorsatia.vntaxi.models.Promo;
import com.dorsatia.vntaxi.models.money.MoneySub;

import java.util.ArrayList;

public class CompletedDataResponse implements Parcelable {
    public String fullname;
    public String serialtaxi;
    /**
     * Primitive int, so it defaults to 0. The Integer setter unboxes its argument and throws
     * NullPointerException on null.
     */
    public int taxitype;
    public String phone;
    public String avatar;
    public String taxi_code;
    public String taxi_name;
    public String address;
    public double lat_end;
    public double lng_end;
    /**
     * Boxed, so it can be null, yet writeToParcel and getStatus both unbox it. Status must be set
     * before either is called, or a NullPointerException follows.
     */
    public Integer status;
    public String time_out;
    public String distance;

    public String time_up;
    public String message;
    public String app_calculate;
    public String address_end;
    public double lat_start;
    public double lng_start;
    public String money;
    /**
     * Package-private; code outside this package reads it through getMoneyText.
     */
    String money_text;
    public String promo_text;

    public double km;

    String total_money_text;
    /**
     * Not written to or read from the parcel, so an instance rebuilt from a Parcel has this list
     * null.
     */
    public ArrayList<MoneySub> moneySubs;

    public String getDistance() {
        return distance;
    }

    public String getTypeName() { return type_name; }

    public String type_name;

    public double getStartLat() {
        return lat_start;
    }

    public double getStartLng() {
        return lng_start;
    }

    public String messageid;

    /**
     * The order is twelve strings from messageid to address_end, taxitype as an int, three
     * strings, status as an int, five doubles, and then four strings. The constructor must mirror
     * it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageid);
        dest.writeString(fullname);
        dest.writeString(serialtaxi);
        dest.writeString(avatar);
        dest.writeString(taxi_name);
        dest.writeString(taxi_code);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(time_up);
        dest.writeString(time_out);
        dest.writeString(message);
        dest.writeString(address_end);
        dest.writeInt(taxitype);
        dest.writeString(app_calculate);
        dest.writeString(type_name);
        dest.writeString(distance);
        // Unboxes the Integer status; a null value throws NullPointerException here.
        dest.writeInt(status);
        dest.writeDouble(lat_end);
        dest.writeDouble(lng_end);
        dest.writeDouble(km);
        dest.writeDouble(lat_start);
        dest.writeDouble(lng_start);
        dest.writeString(money);
        dest.writeString(promo_text);
        dest.writeString(money_text);
        dest.writeString(total_money_text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back in writeToParcel's sequence. readInt restores status as a boxed Integer, so a
     * rebuilt instance always has a non-null status.
     */
    protected CompletedDataResponse(Parcel in) {
        messageid = in.readString();
        fullname = in.readString();
        serialtaxi = in.readString();
        avatar = in.readString();
        taxi_name = in.readString();
        taxi_code = in.readString();
        phone = in.readString();
        address = in.readString();
        time_up = in.readString();
        time_out = in.readString();
        message = in.readString();
        address_end = in.readString();
        taxitype = in.readInt();
        app_calculate = in.readString();
        type_name = in.readString();
        distance = in.readString();
        status = in.readInt();
        lat_end = in.readDouble();
        lng_end = in.readDouble();
        km = in.readDouble();
        lat_start = in.readDouble();
        lng_start = in.readDouble();
        money = in.readString();
        promo_text = in.readString();
        money_text = in.readString();
        total_money_text = in.readString();
    }

    public static final Creator<CompletedDataResponse> CREATOR = new Creator<CompletedDataResponse>() {
        @Override
        public CompletedDataResponse createFromParcel(Parcel in) {
            return new CompletedDataResponse(in);
        }

        @Override
        public CompletedDataResponse[] newArray(int size) {
            return new CompletedDataResponse[size];
        }
    };

    public String getMoneyText() {
        return money_text;
    }
    public String getTotalMoneyText() {
        return total_money_text;
    }

    /**
     * True only when app_calculate is exactly "1": "1" gives true, while "0", " 1", "" and null
     * give false. The isEmpty check runs first, so equals is never called on null.
     */
    public boolean getAppCalculate() {
        return !TextUtils.isEmpty(app_calculate) && app_calculate.equals("1");
    }

    public Promo _promo;

    /**
     * Parses promo with a new Gson on each call and caches the result in _promo. A null or empty
     * string returns null, and malformed JSON lets Gson's JsonSyntaxException reach the caller.
     */
    public Promo getPromo() {
        if(!TextUtils.isEmpty(promo)) {
            Gson gson = new Gson();
            _promo = gson.fromJson(promo, Promo.class);
            return _promo;
        }
        return null;
    }

    public String promo;


    public String getMessageid() {
        return messageid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getSerialtaxi() {
        return serialtaxi;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Boxes the primitive taxitype, so the result is never null.
     */
    public Integer getTaxitype() {
        return taxitype;
    }

    public void setTaxitype(Integer taxitype) {
        this.taxitype = taxitype;
    }

    public String getTaxiName() {
        return taxi_name;
    }

    public String getTaxi_code() {
        return taxi_code;
    }

    public void setTaxi_code(String taxi_code) {
        this.taxi_code = taxi_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public double getEndLat() {
        return lat_end;
    }

    public double getEndLng() {
        return lng_end;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getKm() {
        return km;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public String getTimeUp() {
        return time_up;
    }

    public String getTime_out() {
        return time_out;
    }

    public String getMessage() {
        return message;
    }

    public String getEndAddress() {
        return address_end;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPromoText() {
        return promo_text;
    }
}
