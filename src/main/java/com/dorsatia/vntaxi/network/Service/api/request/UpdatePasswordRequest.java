/*
 * Password change carrying the current password and newpassword; the phone comes from MainApp
 * through the no-argument constructor.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class UpdatePasswordRequest extends BaseRequest {
    String password;
    String newpassword;

    public UpdatePasswordRequest(String password, String newpassword) {
        this.password = password;
        this.newpassword = newpassword;
    }
}
