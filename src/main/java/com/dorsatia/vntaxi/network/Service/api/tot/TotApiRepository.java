/*
 * Singleton implementation of OtherApiService that turns each app call into a Retrofit request on
 * OtherService, using backend credentials (API link, API key, token, company id) cached in App.
 * Most methods first check that cache. When it is empty, they request fresh auth data through
 * TaxiApi, store it in App, and then build the service from it. fetchPrice instead fetches auth
 * synchronously before it builds its chain. The cached auth data is shared app state, so a value
 * stored by one call is reused by later calls here that read the cache.
 */
package com.dorsatia.vntaxi.network.Service.api.tot;

import android.text.TextUtils;

import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.Estimate;
import com.dorsatia.vntaxi.models.HistoryDetailsModal;
import com.dorsatia.vntaxi.models.ResponseData;
import com.dorsatia.vntaxi.models.ResponseHistoryTrip;
import com.dorsatia.vntaxi.network.Service.ServiceGenerator;
import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPromoValidResponse;
import com.dorsatia.vntaxi.network.Service.api.response.FareResponse;
import com.dorsatia.vntaxi.network.Service.api.response.FetchPriceRequest;
import com.dorsatia.vntaxi.network.Service.api.response.ToTAuthData;
import com.dorsatia.vntaxi.network.Service.api.response.TotBookingData;
import com.dorsatia.vntaxi.network.Service.api.response.WidgetBookingRequest;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApi;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.CheckPromoRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ListPromoRequest;
import com.dorsatia.vntaxi.utils.parsing.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TotApiRepository implements OtherApiService {

    /**
     * Created eagerly when the class loads, and instance() returns this same object. The class has
     * no other fields, so all credentials live in App.
     */
    private static TotApiRepository _instance = new TotApiRepository();

    public static TotApiRepository instance() {
        return _instance;
    }

    @Override
    public Observable<ResponseData<Estimate>> fetchPrice(FetchPriceRequest priceRequest) {
        // This runs synchronously on the caller's thread and may block on a network call. If the
        // auth fetch reports an error, getToTAuthData() stays null and the quote fails with an
        // error, as the other paths do without auth data.
        authIfNeed();
        if (App.instance().getToTAuthData() == null) return Observable.error(new Exception());
        // The company id from the cached auth data overwrites whatever the caller set on the
        // request, before either fare path runs.
        priceRequest.setCompanyId(App.instance().getToTAuthData().getCompanyId());
        // With no promo code, the fare is fetched directly and the promotion check round trip is
        // skipped.
        if (TextUtils.isEmpty(priceRequest.promo_code)) {
            return bookingFare(priceRequest);
        }
        // checkPromoValid adds no schedulers of its own, so the subscribeOn and observeOn below
        // govern the check-then-fare chain.
        return checkPromoValid(priceRequest.promo_code, priceRequest.request_type_id)
                .flatMap(checkPromoValidResponse -> {
                    // A result other than 1 means the promotion was not accepted. The code is then
                    // cleared so a fare is still quoted, without the promotion. For example, a
                    // result of 0 sends promo_code to /book/fare as an empty string.
                    if (checkPromoValidResponse.getResult() != 1) {
                        priceRequest.promo_code = "";
                    }
                    return bookingFare(priceRequest);
                })
                .onErrorReturn(throwable -> {
                    // A failure from the check or the fare request reaches the subscriber as a
                    // bare Exception with no message, in place of the original error.
                    throw new Exception();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    private Observable<ResponseData<Estimate>> bookingFare(FetchPriceRequest priceRequest) {
        // Builds a new service on each call from the cached auth data. It must therefore run only
        // after fetchPrice has confirmed that this data is non-null.
        return ServiceGenerator.createService(App.instance().getToTAuthData().getApiLink(),
                App.instance().getToTAuthData().getApiKey(),
                App.instance().getToTAuthData().getToken(),
                OtherService.class).bookingFare(priceRequest.km, priceRequest.request_type_id,
                priceRequest.province_id, priceRequest.company, priceRequest.promo_code
        ).map(object -> {
            ResponseData<Estimate> priceResponse = new ResponseData<>();
            try {
                // The raw JSON is parsed into FareResponse, and its estimate is appended to the
                // data list of a new ResponseData.
                FareResponse response = JsonUtils.parsingObject(object.toString(), FareResponse.class);
                priceResponse.getData().add(response.getData());
            } catch (Exception e) {

                // Any parse failure, including a null FareResponse, becomes an error with a fixed
                // message. The onErrorReturn below then replaces this error, and any network
                // error, with a bare Exception.
                throw new Exception("Can't not estimate");
            }

            return priceResponse;
        }).onErrorReturn(throwable -> {
            throw new Exception();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Blocks until auth data is fetched when none is cached yet.
    private void authIfNeed() {
        if (App.instance().getToTAuthData() == null) {
            BaseDataResponse<ToTAuthData> baseDataResponse = getTotAuth().blockingFirst();
            // Only an error code of 0 counts as success. Any other code leaves the cache empty, so
            // the next call that checks it fetches auth again.
            if (baseDataResponse.getError() == 0) {
                App.instance().setToTAuthData(baseDataResponse.getData());
            }
        }
    }

    @Override
    public Observable<BaseDataResponse<TotBookingData>> widgetBooking(String apiLink, String apiKey, String auth_key, String ua, WidgetBookingRequest bookingRequest) {
        // Uses the link and keys passed in rather than the cached auth data, and does not read or
        // write the cache.
        return ServiceGenerator.createTotPostService(apiLink, apiKey, auth_key, OtherService.class).widgetBooking(bookingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseDataResponse<List<Driver>>> getCarAround(String apiLink, String apiKey, String auth_key, String lat, String lng, String type, String province_id) {
        // Unlike the other calls, a failure here is mapped through BaseDataResponse.error into a
        // normal emission. Subscribers therefore get a response value through onNext instead of
        // onError.
        return ServiceGenerator.createService(apiLink, apiKey, auth_key, OtherService.class).getCarAround(lat, lng, type, province_id)
                .onErrorReturn(BaseDataResponse::error)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseHistoryTrip> fetchHistory(String page, String num) {
        // This follows the lazy-auth pattern shared with fetchHistoryDetail, cancelTrip,
        // fetchListPromo, checkPromoValid and ratingDriver: fetch auth, cache it in App, then send
        // the real request with those credentials. Here success is judged only by non-null data,
        // not by the error code that authIfNeed checks.
        if (App.instance().getToTAuthData() == null) {
            return getTotAuth()
                    .flatMap(authData -> {
                        // Throwing inside flatMap turns a missing auth payload into onError for
                        // the subscriber and leaves the cache unchanged.
                        if (authData != null && authData.getData() != null) {
                            App.instance().setToTAuthData(authData.getData());
                            return ServiceGenerator.createService(authData.getData().getApiLink(),
                                    authData.getData().getApiKey(),
                                    authData.getData().getToken(), OtherService.class)
                                    .fetchHistory(page, num)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else throw new Exception();
                    });
        } else {
            // Cached path: the auth object is read once into a local, so the link, key and token
            // all come from the same snapshot.
            ToTAuthData authData = App.instance().getToTAuthData();
            return ServiceGenerator.createService(authData.getApiLink(),
                    authData.getApiKey(),
                    authData.getToken(), OtherService.class)
                    .fetchHistory(page, num)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    @Override
    public Observable<BaseDataResponse<HistoryDetailsModal>> fetchHistoryDetail(String req_id) {
        // Same two-branch auth handling as fetchHistory. req_id is sent as the request_id query
        // parameter.
        if (App.instance().getToTAuthData() == null) {
            return getTotAuth()
                    .flatMap(authData -> {
                        if (authData != null && authData.getData() != null) {
                            App.instance().setToTAuthData(authData.getData());
                            return ServiceGenerator.createService(authData.getData().getApiLink(),
                                    authData.getData().getApiKey(),
                                    authData.getData().getToken(), OtherService.class)
                                    .fetchHistoryDetail(req_id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else throw new Exception();
                    });
        } else {
            ToTAuthData authData = App.instance().getToTAuthData();
            return ServiceGenerator.createService(authData.getApiLink(),
                    authData.getApiKey(),
                    authData.getToken(), OtherService.class)
                    .fetchHistoryDetail(req_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    private Observable<BaseDataResponse<ToTAuthData>> getTotAuth() {
        // Requests new auth data through TaxiApi with an empty BaseRequest. Only subscribeOn is
        // set here: the lazy branches add observeOn on their inner request, and fetchPrice
        // consumes this call with blockingFirst on the calling thread.
        return ServiceGenerator.createService(TaxiApi.class)
                .getAuthToken(new BaseRequest())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseDataResponse> cancelTrip(String req_id) {
        // Read once into a local, so the null check and the service build use the same value even
        // if another call replaces the cache in between.
        ToTAuthData toTAuthData = App.instance().getToTAuthData();
        if (toTAuthData == null) {
            return getTotAuth()
                    .flatMap(authData -> {
                        if (authData != null && authData.getData() != null) {
                            App.instance().setToTAuthData(authData.getData());
                            // The POST calls here build their service with createTotPostService,
                            // as widgetBooking does, while the GET calls use createService.
                            return ServiceGenerator.createTotPostService(authData.getData().getApiLink(),
                                    authData.getData().getApiKey(),
                                    authData.getData().getToken(), OtherService.class)
                                    .cancelTrip(req_id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else throw new Exception();
                    });
        } else {
            return ServiceGenerator.createTotPostService(toTAuthData.getApiLink(),
                    toTAuthData.getApiKey(),
                    toTAuthData.getToken(), OtherService.class)
                    .cancelTrip(req_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Observable<BaseDataResponse<ArrayList<ItemPromoData>>> fetchListPromo(String type) {
        ToTAuthData authData = App.instance().getToTAuthData();
        if (authData == null) {
            return getTotAuth()
                    .flatMap(authResponse -> {
                        if (authResponse != null && authResponse.getData() != null) {
                            App.instance().setToTAuthData(authResponse.getData());
                            // ListPromoRequest takes its company id from the freshly fetched auth
                            // data, which is the same value just cached in App.
                            return ServiceGenerator.createTotPostService(authResponse.getData().getApiLink(),
                                    authResponse.getData().getApiKey(),
                                    authResponse.getData().getToken(),
                                    OtherService.class)
                                    .fetchListPromo(new ListPromoRequest(type, authResponse.getData().getCompanyId()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        } else throw new Exception();
                    });
        } else {
            // Cached branch: the request is built the same way, with the company id from the
            // stored auth data.
            return ServiceGenerator.createTotPostService(authData.getApiLink(),
                    authData.getApiKey(),
                    authData.getToken(), OtherService.class)
                    .fetchListPromo(new ListPromoRequest(type, authData.getCompanyId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    @Override
    public Observable<CheckPromoValidResponse> checkPromoValid(String promo, String type) {
        // Neither branch adds schedulers, so whoever subscribes decides the threads, as fetchPrice
        // does when it composes this call.
        ToTAuthData authData = App.instance().getToTAuthData();
        if (authData == null) {
            return getTotAuth()
                    .flatMap(authResponse -> {
                        if (authResponse != null && authResponse.getData() != null) {
                            App.instance().setToTAuthData(authResponse.getData());
                            return ServiceGenerator.createTotPostService(authResponse.getData().getApiLink(),
                                    authResponse.getData().getApiKey(),
                                    authResponse.getData().getToken(),
                                    OtherService.class)
                                    .checkPromoValid(new CheckPromoRequest(promo, type, authResponse.getData().getCompanyId()));
                        } else throw new Exception();
                    });
        } else {
            return ServiceGenerator.createTotPostService(authData.getApiLink(),
                    authData.getApiKey(),
                    authData.getToken(), OtherService.class)
                    .checkPromoValid(new CheckPromoRequest(promo, type, authData.getCompanyId()));
        }
    }

    @Override
    public Observable<BaseDataResponse> ratingDriver(RatingDriverRequest ratingRequest) {
        ToTAuthData authData = App.instance().getToTAuthData();
        if (authData == null) {
            return getTotAuth()
                    .flatMap(authResponse -> {
                                // Same payload check as the other lazy branches. A missing payload
                                // ends in onError, and no rating is sent.
                                if (authResponse != null && authResponse.getData() != null) {
                                    App.instance().setToTAuthData(authResponse.getData());
                                    OtherService service = ServiceGenerator.createTotPostService(authResponse.getData().getApiLink(),
                                            authResponse.getData().getApiKey(),
                                            authResponse.getData().getToken(), OtherService.class);
                                    // The company id is written onto the caller's request object,
                                    // so that same instance still holds it after the call.
                                    ratingRequest.setCompanyId(authResponse.getData().company_id);
                                    return service.ratingDriver(ratingRequest)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                } else throw new Exception();
                            }
                    );
        } else {
            OtherService service = ServiceGenerator.createTotPostService(authData.getApiLink(),
                    authData.getApiKey(),
                    authData.getToken(), OtherService.class);
            // The cached branch mutates ratingRequest the same way, so both branches leave it
            // holding the auth company id.
            ratingRequest.setCompanyId(authData.getCompanyId());
            return service.ratingDriver(ratingRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }
}
