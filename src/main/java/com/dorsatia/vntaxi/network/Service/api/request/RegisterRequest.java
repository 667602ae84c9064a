/*
 * Sign-up with phone, password and full name. The remaining fields keep their empty-string
 * defaults because no constructor argument sets them, and client_phone keeps MainApp's phone.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class RegisterRequest extends BaseRequest {
    private String password;
    private String email = "";
    private String fullname;
    private String invite_code = "";
    private String facebook = "";
    private String zalo = "";
    private String lat_install = "";
    private String lng_install = "";

    public RegisterRequest(String phone, String password, String fullname) {
        this.password = password;
        this.phone = phone;
        this.fullname = fullname;
        this.phone_client = phone;
    }
}
