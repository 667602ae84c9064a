/*
 * Request body for a price lookup, holding distance in km, request type, promo code and province.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;

public class FetchPriceRequest extends BaseRequest {
    public float km;
    public String request_type_id;
    public String promo_code;

    public FetchPriceRequest(float km, String request_type_id, String promo_code, String province_id) {
        super();
        // province_id is inherited from BaseRequest and is set after super() returns.
        this.province_id = province_id;
        this.km = km;
        this.request_type_id = request_type_id;
        this.promo_code = promo_code;
    }
}
