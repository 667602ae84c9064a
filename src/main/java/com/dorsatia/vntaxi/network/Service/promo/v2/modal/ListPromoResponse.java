/*
 * Response wrapper whose ResponseData payload is typed as ItemPromoData; it adds nothing else.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2.modal;

import com.dorsatia.vntaxi.models.ResponseData;

public class ListPromoResponse extends ResponseData<ItemPromoData> {

}
