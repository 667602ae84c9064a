/*
 * Retrofit interface that describes the HTTP endpoints of the taxi backend. ServiceGenerator
 * builds implementations of it against a base link and credentials, and TotApiRepository calls
 * them. GET methods send their arguments as query parameters. cancelTrip sends a form-encoded
 * request_id field, and the other POST methods send a request object as the body.
 */
package com.dorsatia.vntaxi.network.Service.api.tot;

import com.google.gson.JsonObject;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.HistoryDetailsModal;
import com.dorsatia.vntaxi.models.ResponseHistoryTrip;
import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPromoValidResponse;
import com.dorsatia.vntaxi.network.Service.api.response.TotBookingData;
import com.dorsatia.vntaxi.network.Service.api.response.WidgetBookingRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.CheckPromoRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ListPromoRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OtherService {
    /**
     * Returns the raw JSON tree instead of a typed model, and TotApiRepository parses it into
     * FareResponse itself. Every path here starts with a slash, which Retrofit resolves against
     * the host root, so any path segment in the base link is dropped.
     */
    @GET("/book/fare")
    Observable<JsonObject> bookingFare(
            @Query("km") float km,
            @Query("request_type_id") String type,
            @Query("province_id") String province_id,
            @Query("company_id") String company,
            @Query("promo_code") String promoCode
    );

    @POST("/rate-driver")
    Observable<BaseDataResponse> ratingDriver(@Body RatingDriverRequest request);

    @POST("/widget/book")
    Observable<BaseDataResponse<TotBookingData>> widgetBooking(@Body WidgetBookingRequest requests);

    /**
     * Coordinates and province id go as strings in the query. The caller's choice of base link
     * decides which server answers.
     */
    @GET("/widget/get-taxis")
    Observable<BaseDataResponse<List<Driver>>> getCarAround(@Query("lat") String lat, @Query("lng") String lng, @Query("type") String type, @Query("province_id") String province_id);

    @GET("/widget/book/history")
    Observable<ResponseHistoryTrip> fetchHistory(@Query("page") String page, @Query("num") String num);

    @GET("/widget/book/detail")
    Observable<BaseDataResponse<HistoryDetailsModal>> fetchHistoryDetail(@Query("request_id") String req_id);

    /**
     * FormUrlEncoded is required because the parameter is a Field. Without it, Retrofit rejects
     * the method.
     */
    @FormUrlEncoded
    @POST("/widget/book/cancel")
    Observable<BaseDataResponse> cancelTrip(@Field("request_id") String req_id);

    /**
     * Posts a BaseRequest and returns an untyped BaseDataResponse. OtherApiService declares no
     * method that matches it.
     */
    @POST("/client/reason/list")
    Observable<BaseDataResponse> listReasonCancelTrip(@Body BaseRequest baseRequest);

    /**
     * The promotion list is read as an ArrayList of ItemPromoData inside the response wrapper.
     */
    @POST("/promotion/lists")
    Observable<BaseDataResponse<ArrayList<ItemPromoData>>> fetchListPromo(@Body ListPromoRequest promoRequest);
    @POST("/promotion/check")
    Observable<CheckPromoValidResponse> checkPromoValid(@Body CheckPromoRequest promoRequest);
}
