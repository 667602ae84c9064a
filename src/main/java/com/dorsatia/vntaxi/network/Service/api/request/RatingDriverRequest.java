/*
 * Driver rating for one request: the rate arrives as a string, together with the comment, the
 * driver's phone and the taxi code, on top of the shared client fields.
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class RatingDriverRequest extends BaseRequest {
    String comment;
    String request_id;
    String num_rate;
    String phone_driver;
    String taxi_code;
    public RatingDriverRequest(String requestId, String rate, String comment,
                               String phoneDriver, String taxiCode) {
        this.taxi_code = taxiCode;
        this.request_id = requestId;
        this.num_rate = rate;
        this.comment = comment;
        this.phone_driver = phoneDriver;
    }
}
