/*
 * Holds one past trip decoded from JSON, where each @SerializedName maps a JSON key to a field,
 * and carries that trip between Android components as a Parcelable. Most string getters turn null
 * or empty into "", so a screen can show them without null checks; the end coordinates come back
 * as stored. writeToParcel and the Parcel constructor handle the same sixteen strings in the same
 * order, and CREATOR uses that constructor to rebuild those fields on the receiving side. Money
 * and promotion fields go only through JSON.
 */
package com.dorsatia.vntaxi.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HistoryTrip implements Parcelable {
    @SerializedName("request_id")
    String requestId;
    @SerializedName("content")
    String content;
    @SerializedName("time_client_request")
    String timeClientRequest;
    @SerializedName("latitude_start")
    String latitudeStart;
    @SerializedName("longitude_start")
    String longitudeStart;
    @SerializedName("taxi_code")
    String taxiCode;
    @SerializedName("status")
    String status;
    @SerializedName("time_up_taxi")
    String timeUpTaxi;
    @SerializedName("time_out_taxi")
    String timeOutTaxi;
    @SerializedName("phone_driver")
    String phoneDriver;
    @SerializedName("distance")
    String distance;
    @SerializedName("fullname_driver")
    String fullnameDriver;
    @SerializedName("taxi_serial")
    String taxiSerial;
    @SerializedName("latitude_end")
    String latitudeEnd;
    @SerializedName("longitude_end")
    String longitudeEnd;
    @SerializedName("avatar")
    String avatar;
    /**
     * Not written to the parcel and has no getter, so a trip rebuilt from a parcel has this as
     * null.
     */
    @SerializedName("total_money")
    String total_money;
    int is_promo;
    String promo_name;
    /**
     * Returns the raw int: 0 when the key was absent or the object came from a parcel.
     */
    public int getPromotion(){
        return is_promo;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so null gives "", "" gives "" and any other
     * value is returned unchanged. The other getters that use this check follow the same rule.
     */
    public String getAvatar() {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * No empty check here or in getLongitudeEnd, so these two can return null when the JSON lacked
     * the key.
     */
    public String getLatitudeEnd() {
        return latitudeEnd;
    }

    public void setLatitudeEnd(String latitudeEnd) {
        this.latitudeEnd = latitudeEnd;
    }

    public String getLongitudeEnd() {
        return longitudeEnd;
    }

    public void setLongitudeEnd(String longitudeEnd) {
        this.longitudeEnd = longitudeEnd;
    }

    public String getRequestId() {
        if (TextUtils.isEmpty(requestId)) {
            return "";
        }
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeClientRequest() {
        if (TextUtils.isEmpty(timeClientRequest)) {
            return "";
        }
        return timeClientRequest;
    }

    public void setTimeClientRequest(String timeClientRequest) {
        this.timeClientRequest = timeClientRequest;
    }

    public String getLatitudeStart() {
        if (TextUtils.isEmpty(latitudeStart)) {
            return "";
        }
        return latitudeStart;
    }

    public void setLatitudeStart(String latitudeStart) {
        this.latitudeStart = latitudeStart;
    }

    public String getLongitudeStart() {
        if (TextUtils.isEmpty(longitudeStart)) {
            return "";
        }
        return longitudeStart;
    }

    public void setLongitudeStart(String longitudeStart) {
        this.longitudeStart = longitudeStart;
    }

    public String getTaxiCode() {
        if (TextUtils.isEmpty(taxiCode)) {
            return "";
        }
        return taxiCode;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public String getStatus() {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeUpTaxi() {
        if (TextUtils.isEmpty(timeUpTaxi)) {
            return "";
        }
        return timeUpTaxi;
    }

    public void setTimeUpTaxi(String timeUpTaxi) {
        this.timeUpTaxi = timeUpTaxi;
    }

    public String getTimeOutTaxi() {
        if (TextUtils.isEmpty(timeOutTaxi)) {
            return "";
        }
        return timeOutTaxi;
    }

    public void setTimeOutTaxi(String timeOutTaxi) {
        this.timeOutTaxi = timeOutTaxi;
    }

    public String getPhoneDriver() {
        if (TextUtils.isEmpty(phoneDriver)) {
            return "";
        }
        return phoneDriver;
    }

    public void setPhoneDriver(String phoneDriver) {
        this.phoneDriver = phoneDriver;
    }

    public String getDistance() {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFullnameDriver() {
        if (TextUtils.isEmpty(fullnameDriver)) {
            return "";
        }
        return fullnameDriver;
    }

    public void setFullnameDriver(String fullnameDriver) {
        this.fullnameDriver = fullnameDriver;
    }

    public String getTaxiSerial() {
        if (TextUtils.isEmpty(taxiSerial)) {
            return "";
        }
        return taxiSerial;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two lines here without
     * the matching change there would put each value into the wrong field. A null that was written
     * comes back as null.
     */
    protected HistoryTrip(Parcel in) {
        requestId = in.readString();
        content = in.readString();
        timeClientRequest = in.readString();
        latitudeStart = in.readString();
        longitudeStart = in.readString();
        taxiCode = in.readString();
        status = in.readString();
        timeUpTaxi = in.readString();
        timeOutTaxi = in.readString();
        phoneDriver = in.readString();
        distance = in.readString();
        fullnameDriver = in.readString();
        taxiSerial = in.readString();
        latitudeEnd = in.readString();
        longitudeEnd = in.readString();
        avatar = in.readString();
    }

    /**
     * Write order is the wire format read back by the Parcel constructor; add new fields at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(content);
        dest.writeString(timeClientRequest);
        dest.writeString(latitudeStart);
        dest.writeString(longitudeStart);
        dest.writeString(taxiCode);
        dest.writeString(status);
        dest.writeString(timeUpTaxi);
        dest.writeString(timeOutTaxi);
        dest.writeString(phoneDriver);
        dest.writeString(distance);
        dest.writeString(fullnameDriver);
        dest.writeString(taxiSerial);
        dest.writeString(latitudeEnd);
        dest.writeString(longitudeEnd);
        dest.writeString(avatar);
    }

    /**
     * 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and so named.
     */
    public static final Creator<HistoryTrip> CREATOR = new Creator<HistoryTrip>() {
        @Override
        public HistoryTrip createFromParcel(Parcel in) {
            return new HistoryTrip(in);
        }

        @Override
        public HistoryTrip[] newArray(int size) {
            // Creates an empty array of the requested size for Parcel to fill, with every slot
            // null until then.
            return new HistoryTrip[size];
        }
    };
}
