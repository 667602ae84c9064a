/*
 * Body of the promotion list call: a package-private service type, with the company id handed to
 * the setter inherited from BaseRequest.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2.modal;

import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;

public class ListPromoRequest extends BaseRequest {
    String service_type;

    public ListPromoRequest(String service_type,String companyId) {
        this.service_type = service_type;
        this.setCompanyId(companyId);
    }
}
