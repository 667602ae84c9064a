/*
 * Fare query carrying km and promotion_code on top of the shared client fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class FetchMoneyRequest extends BaseRequest {
    double km;
    String promotion_code;

    public FetchMoneyRequest(double km, String promotion_code) {
        this.km = km;
        this.promotion_code = promotion_code;
    }
}
