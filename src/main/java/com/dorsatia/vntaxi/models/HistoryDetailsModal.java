/*
 * Gson-mapped record of one past trip as returned by the server: request id, timings, start and
 * end coordinates, driver and taxi details, distance, fares, rating and promotion data. Annotated
 * fields take their JSON key from SerializedName, and the rest use the field name itself.
 * Everything is text except is_promo and rating, and two getters turn text or int flags into
 * booleans.
 */
package com.dorsatia.vntaxi.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HistoryDetailsModal {

    /**
     * Fields without SerializedName, such as promo_text and money_text, are filled from JSON keys
     * that match their exact names.
     */
    @SerializedName("request_id")
    String requestId;
    String promo_text;
    public int is_promo;
    public String campaign_name;
    @SerializedName("content")
    String content;
    @SerializedName("time_client_request")
    String timeClientRequest;
    /**
     * Coordinates are kept as strings, so callers must parse them before building a map position.
     */
    @SerializedName("latitude_start")
    String latitudeStart;
    @SerializedName("longitude_start")
    String longitudeStart;
    @SerializedName("address_end")
    String address_end;

    @SerializedName("promo_value")
    String promo_value;

    String money_text;

    String total_money_text;

    /**
     * Keeps 0 if the response has no rating key.
     */
    int rating = 0 ;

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

    /**
     * Filled from the separate key "phone_driver_value", independent of phoneDriver.
     */
    public String phone_driver_value;

    /**
     * The JSON key is type_name, even though the field and getter are named for the service.
     */
    @SerializedName("type_name")
    String service_name;

    @SerializedName("distance")
    String distance;
    @SerializedName("fullname_driver")
    String fullnameDriver;
    @SerializedName("taxi_serial")
    String taxiSerial;
    @SerializedName("avatar")
    String avatar;
    @SerializedName("latitude_end")
    String latitudeEnd;
    @SerializedName("longitude_end")
    String longitudeEnd;
    /**
     * Raw total_money is kept apart from total_money_text, so a formatted and an unformatted
     * amount can differ.
     */
    @SerializedName("total_money")
    String total_money;
    @SerializedName("app_calculate")
    String appCalculate;

    public String getPromoText() {
        return promo_text;
    }
    public String getMoneyText() {
        return money_text;
    }
    public int getRating(){
        return  rating;
    }
    public String getTotalMoneyText() {
        return total_money_text;
    }
    public String getAddressEnd() {
        return address_end;
    }
    public String getPromoValue() {
        return promo_value;
    }
    public String getServiceName() {
        return service_name;
    }
    /**
     * True only for the exact string "1". Null, "", "0" and "01" all give false.
     */
    public boolean getAppCalculate() {
        return !TextUtils.isEmpty(appCalculate) && appCalculate.equals("1");
    }
    /**
     * Loaded from the JSON key "province_id". There is no setter, so only deserialization fills
     * it.
     */
    String province_id;
    public String getProvinceId() {
        return province_id;
    }
    /**
     * Only the value 1 counts as a promotion. For example, 0 or 2 both return false.
     */
    public boolean getIsPromo(){
        return is_promo == 1 ? true : false;
    }
    /**
     * Takes the raw int, so getIsPromo applies the same equals-1 rule to set values.
     */
    public void setIsPromo(int is_promo){
        this.is_promo = is_promo;
    }
    public String getCampaignName() {
        return campaign_name;
    }

    public void setCampaignName(String campaign_name) {
        this.campaign_name = campaign_name;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeClientRequest() {
        return timeClientRequest;
    }

    public void setTimeClientRequest(String timeClientRequest) {
        this.timeClientRequest = timeClientRequest;
    }

    public String getLatitudeStart() {
        return latitudeStart;
    }

    public void setLatitudeStart(String latitudeStart) {
        this.latitudeStart = latitudeStart;
    }

    public String getLongitudeStart() {
        return longitudeStart;
    }

    public void setLongitudeStart(String longitudeStart) {
        this.longitudeStart = longitudeStart;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeUpTaxi() {
        return timeUpTaxi;
    }

    public void setTimeUpTaxi(String timeUpTaxi) {
        this.timeUpTaxi = timeUpTaxi;
    }

    public String getTimeOutTaxi() {
        return timeOutTaxi;
    }

    public void setTimeOutTaxi(String timeOutTaxi) {
        this.timeOutTaxi = timeOutTaxi;
    }

    public String getPhoneDriver() {
        return phoneDriver;
    }
    /**
     * Returns the separate phone_driver_value field, not phoneDriver.
     */
    public String getPhoneDriverValue() {
        return phone_driver_value;
    }

    public void setPhoneDriver(String phoneDriver) {
        this.phoneDriver = phoneDriver;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFullnameDriver() {
        return fullnameDriver;
    }

    public void setFullnameDriver(String fullnameDriver) {
        this.fullnameDriver = fullnameDriver;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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

    /**
     * Returns the raw total_money text, not the formatted total_money_text.
     */
    public String getTotalMoney() {
        return total_money;
    }

    public void setTotalMoney(String total_money) {
        this.total_money = total_money;
    }

    /**
     * Loaded from the JSON key "promotion_code" and exposed only through this getter.
     */
    public String promotion_code;
    public String getPromotionCode() {
        return promotion_code;
    }
    /**
     * Overwrites the deserialized rating. getRating returns whatever was set last.
     */
    public void setRating (int rating){
        this.rating = rating;
    }
}
