/*
 * Sends the current fcm_token and the last_fcm_token side by side with the shared client fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class UpdateFcmRequest extends BaseRequest {
    private String fcm_token;
    private String last_fcm_token;

    public UpdateFcmRequest(String fcm_token, String last_fcm_token) {
        this.fcm_token = fcm_token;
        this.last_fcm_token = last_fcm_token;
    }
}
