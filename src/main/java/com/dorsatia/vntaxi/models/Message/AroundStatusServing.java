/*
 * Holds a taxi message for a trip in service: driver and taxi details, start and end addresses and
 * coordinates, times, fare values and a promotion kept as a raw JSON string. It implements
 * Parcelable, so writeToParcel and the Parcel constructor must walk the same twenty-one values in
 * the same order. getPromo turns the promo string into a Promo object on demand.
 */
package com.dorsatia.vntaxi.models.Message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorsatia.vntaxi.models.Promo;

/**
 * Inherits a public int status from ServingResponse in addition to the fields declared here.
 */
public class AroundStatusServing extends ServingResponse implements Parcelable {
    public String fullname;
    public String serialtaxi;
    public Integer taxitype;
    public String phone;
    public String avatar;
    public String taxi_code;
    public String taxi_name;
    public String address;
    /**
     * Primitive coordinates default to 0.0 and can never be null.
     */
    public double lat;
    public double lat_end;
    public double lng_end;
    public String messageid;


    public double lng;
    public String time_up;
    public String message;
    public String app_calculate;
    public String point_rating;
    public String address_end;
    public String money;
    public String type_name;
    /**
     * Private, unlike its neighbours, so it is readable only through getTotalMoneyText.
     */
    private String total_money_text;

    public Promo _promo;

    /**
     * Parses promo with a new Gson on each call and caches the result in _promo. A null or empty
     * string returns null. There is no catch here, so malformed JSON makes Gson throw
     * JsonSyntaxException to the caller, and _promo keeps its earlier value.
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

    /**
     * Reads in writeToParcel's order, which puts messageid first and lng before lat. Both methods
     * have to change together, or later values shift into the wrong fields.
     */
    protected AroundStatusServing(Parcel in) {
        messageid = in.readString();
        fullname = in.readString();
        serialtaxi = in.readString();
        phone = in.readString();
        avatar = in.readString();
        taxi_code = in.readString();
        taxi_name = in.readString();
        address = in.readString();
        time_up = in.readString();
        message = in.readString();
        lng = in.readDouble();
        lat = in.readDouble();
        point_rating = in.readString();
        app_calculate = in.readString();
        address_end = in.readString();
        lat_end = in.readDouble();
        lng_end = in.readDouble();
        type_name = in.readString();
        money = in.readString();
        total_money_text = in.readString();
        promo = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding an instance from a Parcel, and it
     * calls the protected constructor.
     */
    public static final Creator<AroundStatusServing> CREATOR = new Creator<AroundStatusServing>() {
        @Override
        public AroundStatusServing createFromParcel(Parcel in) {
            return new AroundStatusServing(in);
        }

        @Override
        public AroundStatusServing[] newArray(int size) {
            return new AroundStatusServing[size];
        }
    };

    public String getEndAddress() {
        return address_end;
    }

    public String getMoney() {
        return money;
    }

    public String getTypeName() { return type_name; }

    public String getAppCalculate() {
        return app_calculate;
    }

    public String getPointRating() {
        return point_rating;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getSerialtaxi() {
        return serialtaxi;
    }

    public void setSerialtaxi(String serialtaxi) {
        this.serialtaxi = serialtaxi;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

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

    public String getTaxiCode() {
        return taxi_code;
    }

    public void setTaxiCode(String taxi_code) {
        this.taxi_code = taxi_code;
    }

    public String getTaxiName() {
        return taxi_name;
    }

    public void setTaxiName(String taxi_name) {
        this.taxi_name = taxi_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Boxes the primitive end coordinate, so the returned Double is never null.
     */
    public Double getLatEnd() {
        return lat_end;
    }

    public Double getLngEnd() {
        return lng_end;
    }

    /**
     * Takes a Double but stores a primitive, so passing null unboxes it and throws
     * NullPointerException.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Same unboxing rule as setLat: a null argument throws NullPointerException.
     */
    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getTimeUp() {
        return time_up;
    }

    public void setTimeUp(String time_up) {
        this.time_up = time_up;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageid);
        dest.writeString(fullname);
        dest.writeString(serialtaxi);
        dest.writeString(phone);
        dest.writeString(avatar);
        dest.writeString(taxi_code);
        dest.writeString(taxi_name);
        dest.writeString(address);
        dest.writeString(time_up);
        dest.writeString(message);
        // lng is written before lat, the reverse of the field order, and the constructor reads
        // them the same way.
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeString(point_rating);
        dest.writeString(app_calculate);
        dest.writeString(address_end);
        dest.writeDouble(lat_end);
        dest.writeDouble(lng_end);
        dest.writeString(type_name);
        dest.writeString(money);
        dest.writeString(total_money_text);
        dest.writeString(promo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTotalMoneyText() {
        return total_money_text;
    }
}
