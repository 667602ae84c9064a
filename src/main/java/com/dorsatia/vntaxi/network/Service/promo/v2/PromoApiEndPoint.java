/*
 * Retrofit interface that maps the two promotion calls onto POST routes, sending each request
 * object as the serialized body and emitting the parsed response through an RxJava Observable.
 */
package com.dorsatia.vntaxi.network.Service.promo.v2;

import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.CheckPromoRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ListPromoRequest;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromoApiEndPoint {
    /**
     * The leading slash makes Retrofit resolve this route from the host root, dropping any path
     * part of the base URL.
     */
    @POST("/promotion/lists")
    Observable<BaseDataResponse<ArrayList<ItemPromoData>>> fetchListPromo(@Body ListPromoRequest listPromoRequest);

    @POST("/promotion/check")
    Observable<BaseDataResponse> checkPromoValid(@Body CheckPromoRequest checkPromoRequest);
}
