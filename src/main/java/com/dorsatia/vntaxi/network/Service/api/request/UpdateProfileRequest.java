/*
 * Profile update with email, fullname, birthday and identity_card; the constructor overwrites the
 * empty-string initializers, so a null argument is stored as null.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class UpdateProfileRequest extends BaseRequest {
    String email = "";
    String fullname = "";
    String birthday = "";
    String identity_card = "";

    public UpdateProfileRequest(String email, String fullname, String birthday, String identity_card) {
        this.email = email;
        this.fullname = fullname;
        this.birthday = birthday;
        this.identity_card = identity_card;
    }

}
