/*
 * Holds the booking request body, built by flattening a pickup Address, a destination Address and
 * the chosen taxi type into plain fields.
 */
package com.dorsatia.vntaxi.network.Service.request;

import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;

public class TaxiServiceRequest {

    public static class BookingRequest extends BaseRequest {
        String address;
        double lat;
        double lng;
        double des_lat;
        double des_lng;
        String des_address;
        String distance;
        String estimate;
        String message;
        long time;
        String taxitype;
        String route_id;
        String promo_code;
        int app_calculate;

        public BookingRequest(Address address, Address dest, RequestTypeAdapter.TypeModal typeModal, long time, String message,
                              String estimate, String distance, String promo_code) {
            // address, dest and both positions must be non-null, or the constructor throws
            // NullPointerException before any field is set.
            this.address = address.getAddress();
            this.lat = address.getPosition().latitude;
            this.lng = address.getPosition().longitude;
            this.des_lat = dest.getPosition().latitude;
            this.des_lng = dest.getPosition().longitude;
            this.des_address = dest.getAddress();
            // distance and estimate arrive as already-formatted strings and time as a long; all
            // three are stored unchanged.
            this.distance = distance;
            this.estimate = estimate;
            this.message = message;
            this.time = time;
            // taxitype, route_id and app_calculate all come from the one TypeModal the caller
            // picked.
            this.taxitype = typeModal.id;
            this.route_id = typeModal.getRouteId();
            this.promo_code = promo_code;
            this.app_calculate = typeModal.getAutoCalculate();
        }
    }
}
