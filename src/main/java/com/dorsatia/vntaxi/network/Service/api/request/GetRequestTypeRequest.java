/*
 * Overrides MainApp's province_id with the given number, so 79 becomes "79".
 */
package com.dorsatia.vntaxi.network.Service.api.request;

public class GetRequestTypeRequest extends BaseRequest {
    public GetRequestTypeRequest(int provinceId) {
        super.province_id = String.valueOf(provinceId);
    }
}
