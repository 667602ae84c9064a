/*
 * Body of the promo check call: a promo code and a service type, with the company id handed to the
 * setter inherited from BaseRequest.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2.modal;

import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;

public class CheckPromoRequest extends BaseRequest {
    public String promo_code;
    public String service_type;

    public CheckPromoRequest(String promo_code, String service_type,String companyId) {
        this.promo_code = promo_code;
        this.service_type = service_type;
        this.setCompanyId(companyId);
    }
}
