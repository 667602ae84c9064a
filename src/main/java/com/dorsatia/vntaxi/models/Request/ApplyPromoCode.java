/*
 * Plain data holder that carries a promotion code, a company, a client phone and a request id as
 * public fields, all set once through the constructor.
 */
package com.dorsatia.vntaxi.models.Request;

public class ApplyPromoCode {
    public String promotion_code;
    public String company;
    public String phone_client;
    public String request_id;

    public ApplyPromoCode(String promotion_code, String company, String phone_client, String request_id) {
        this.promotion_code = promotion_code;
        this.company = company;
        this.phone_client = phone_client;
        this.request_id = request_id;
    }


}
