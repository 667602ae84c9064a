/*
 * Response wrapper whose ResponseData payload is typed as ItemPromoData.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2.modal;

import com.dorsatia.vntaxi.models.ResponseData;

public class CheckPromoResponse extends ResponseData<ItemPromoData>{}
