/*
 * Holds one message payload about a taxi near the client: position and time as strings, driver and
 * taxi details, start and end addresses, fare fields and a promotion kept as a raw JSON string. It
 * is Parcelable, so writeToParcel and the Parcel constructor must list the same nineteen strings,
 * followed by the two client coordinates, in the same order. getPromo parses the stored promo
 * string on each call and caches the result in _promo.
 */
package com.dorsatia.vntaxi.models.Message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorsatia.vntaxi.models.Promo;

public class AroundStatusOne implements Parcelable {
    /**
     * Coordinates arrive here as strings, unlike clientLat and clientLng below.
     */
    public String app_calculate;
    protected String lat;
    protected String lng;
    protected String time;
    protected String fullname;
    protected String phone;
    protected String serialtaxi;
    protected String avatar;
    protected String taxi_code;
    protected String taxi_name;
    protected String address;
    protected String messageid;
    protected String point_rating;
    public String total_money_text;
    /**
     * Client position is held as primitives, so these default to 0.0 and are never null. They are
     * parceled after all the strings.
     */
    protected double clientLat;
    protected double clientLng;

    public String getAddressEnd() {
        return address_end;
    }

    public String address_end;
    public String money;
    protected Integer taxitype;
    protected String message;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPointRating() {
        return point_rating;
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

    public String getMoney() {
        return money;
    }

    public String getTypeName() {
        return type_name;
    }

    public String type_name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getTaxitype() {
        return taxitype;
    }

    public void setTaxitype(Integer taxitype) {
        this.taxitype = taxitype;
    }

    public String getTaxiName() {
        return taxi_name;
    }

    public String getTaxiCode() {
        return taxi_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMessageid() {
        return messageid;
    }

    /**
     * Mirrors writeToParcel field for field. A Parcel carries no names, so reading a value out of
     * turn shifts every later string into the wrong field. New fields must be added at matching
     * positions in both methods.
     */
    protected AroundStatusOne(Parcel in) {
        lat = in.readString();
        lng = in.readString();
        time = in.readString();
        fullname = in.readString();
        app_calculate = in.readString();
        phone = in.readString();
        serialtaxi = in.readString();
        point_rating = in.readString();
        avatar = in.readString();
        taxi_name = in.readString();
        taxi_code = in.readString();
        address = in.readString();
        messageid = in.readString();
        address_end = in.readString();
        type_name = in.readString();
        total_money_text = in.readString();
        money = in.readString();
        promo = in.readString();
        message = in.readString();
        clientLat = in.readDouble();
        clientLng = in.readDouble();
    }

    public static final Creator<AroundStatusOne> CREATOR = new Creator<AroundStatusOne>() {
        @Override
        public AroundStatusOne createFromParcel(Parcel in) {
            return new AroundStatusOne(in);
        }

        @Override
        public AroundStatusOne[] newArray(int size) {
            return new AroundStatusOne[size];
        }
    };

    /**
     * Boxes the primitive, so the result is never null and is 0.0 when no position was set.
     */
    public Double getClientLat() {
        return clientLat;
    }


    public Double getClientLng() {
        return clientLng;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalMoneyText() {
        return total_money_text;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String promo;

    /**
     * Parses promo with a fresh Gson on each call and stores the result in _promo before returning
     * it. A null or empty promo returns null without touching _promo. Malformed JSON also returns
     * null but leaves _promo as it was after any earlier successful parse.
     */
    public Promo getPromo() {
        if(!TextUtils.isEmpty(promo)) {
            Gson gson = new Gson();
            try {
                _promo = gson.fromJson(promo, Promo.class);
                return _promo;
            }catch (Exception ignored){
                // malformed promo JSON is treated as no promo
            }
        }
        return null;
    }

    /**
     * Last promotion parsed by getPromo, which is the only code in this class that assigns it. It
     * is not parceled.
     */
    public Promo _promo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(time);
        dest.writeString(fullname);
        dest.writeString(app_calculate);
        dest.writeString(phone);
        dest.writeString(serialtaxi);
        dest.writeString(point_rating);
        dest.writeString(avatar);
        dest.writeString(taxi_name);
        dest.writeString(taxi_code);
        dest.writeString(address);
        dest.writeString(messageid);
        dest.writeString(address_end);
        dest.writeString(type_name);
        dest.writeString(total_money_text);
        dest.writeString(money);
        dest.writeString(promo);
        dest.writeString(message);
        // The doubles go last, after every string, matching the constructor's final two reads.
        dest.writeDouble(clientLat);
        dest.writeDouble(clientLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
