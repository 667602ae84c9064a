/*
 * Envelope with an untyped data payload, plus a service_type string reached by its setter and
 * getter.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class CheckPromoValidResponse extends BaseDataResponse {
    String service_type;

    public void setServiceType(String service_type){
        this.service_type = service_type;
    }

    public String getServiceType() {
        return service_type;
    }
}
