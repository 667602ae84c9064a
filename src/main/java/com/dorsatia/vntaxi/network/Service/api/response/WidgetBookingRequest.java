/*
 * Request body for a booking with start and end addresses and coordinates, car type, fare details,
 * promo code, distance, phone and province.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;

public class WidgetBookingRequest extends BaseRequest {

    /**
     * Every value is a string, including coordinates, fares and distance.
     */
    public String start_address, latitude_start, longitude_start, end_address, latitude_end,
            longitude_end, type_car, fare, fare_promo, promo_code, distance, auto_calculate;

    /**
     * All fourteen parameters are Strings, so two swapped arguments still compile and silently
     * land in the wrong fields. phone and province_id come last.
     */
    public WidgetBookingRequest(final String start_address, final String latitude_start, final String longitude_start, final String end_address,
                                final String latitude_end, final String longitude_end, final String type_car,
                                final String fare, final String fare_promo, final String promo_code, final String distance, final String auto_calculate, final String phone, final String province_id) {
        super();
        this.start_address = start_address;
        this.latitude_start = latitude_start;
        this.longitude_start = longitude_start;
        this.end_address = end_address;
        this.latitude_end = latitude_end;
        this.longitude_end = longitude_end;
        this.type_car = type_car;
        this.fare = fare;
        this.fare_promo = fare_promo;
        this.promo_code = promo_code;
        this.distance = distance;
        this.auto_calculate = auto_calculate;
        // phone and province_id are inherited from BaseRequest rather than declared here.
        this.phone = phone;
        this.province_id = province_id;

    }
}
