/*
 * Holds a client phone, a company and a promotion code in public fields. The single constructor
 * fills them with no checks or defaults.
 */
package com.dorsatia.vntaxi.models.Request;

public class CheckPromoCode {

    public String phone_client;
    public String company;
    public String promotion_code;


    public CheckPromoCode(String phone_client, String company, String promotion_code) {
        this.phone_client = phone_client;
        this.company = company;
        this.promotion_code = promotion_code;

    }
}
