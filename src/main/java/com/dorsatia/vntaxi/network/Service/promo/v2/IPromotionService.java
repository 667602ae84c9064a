/*
 * Declares the promotion calls: fetch the promotion list for a request and check whether one promo
 * code is valid, each returning an RxJava Observable of a BaseDataResponse; the signatures match
 * PromoApiEndPoint.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2;

import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.CheckPromoRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ListPromoRequest;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface IPromotionService {

    Observable<BaseDataResponse<ArrayList<ItemPromoData>>> fetchListPromo(ListPromoRequest listPromoRequest);

    Observable<BaseDataResponse> checkPromoValid(CheckPromoRequest checkPromoRequest);
}
