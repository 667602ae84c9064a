/*
 * Turns the app's request objects into calls on two HTTP service interfaces that ServiceGenerator
 * builds: TaxiApi for the dispatch backend at ApiEndPoint.BASE_URL, and MapApi for a fixed map
 * host. Each method that delegates takes the stream the interface returns and adds
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()). The network work
 * therefore runs on a background thread, and subscribers get results on the UI thread. Most
 * methods pass their request object to the backend unchanged. The map methods unpack request
 * fields into separate parameters, the avatar upload builds multipart form parts on a fresh
 * service, and geocoding turns a JSON array into an address string and retries on failure. Callers
 * normally get the shared object through instance().
 */
package com.dorsatia.vntaxi.network.Service.api.v2;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.network.Service.ServiceGenerator;
import com.dorsatia.vntaxi.models.Request.FixedTourResponse;
import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;
import com.dorsatia.vntaxi.network.Service.api.request.AboutRequest;
import com.dorsatia.vntaxi.network.Service.api.request.AutocompleteRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckAuthRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckOtpRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckPhoneRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckVersionRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CreatePaymentTransRequest;
import com.dorsatia.vntaxi.network.Service.api.request.DirectionRequest;
import com.dorsatia.vntaxi.network.Service.api.request.FetchListPayExternalRequest;
import com.dorsatia.vntaxi.network.Service.api.request.FetchMoneyRequest;
import com.dorsatia.vntaxi.network.Service.api.request.ForgetPasswordRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GenerateAuthRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GenerateOtpRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GeoProvinceRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GetProfileRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GetRequestTypeRequest;
import com.dorsatia.vntaxi.network.Service.api.request.HistoryBookingDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.request.HistoryBookingRequest;
import com.dorsatia.vntaxi.network.Service.api.request.HistoryDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.request.InboxDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.request.ListHistoryRequest;
import com.dorsatia.vntaxi.network.Service.api.request.ListInboxRequest;
import com.dorsatia.vntaxi.network.Service.api.request.LoginByTokenRequest;
import com.dorsatia.vntaxi.network.Service.api.request.LoginRequest;
import com.dorsatia.vntaxi.network.Service.api.request.PlaceDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.request.RegisterRequest;
import com.dorsatia.vntaxi.network.Service.api.request.SupportRequest;
import com.dorsatia.vntaxi.network.Service.api.request.TermOfUseRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateAvatarRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateFcmRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdatePasswordRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateProfileRequest;
import com.dorsatia.vntaxi.network.Service.api.response.AboutResponse;
import com.dorsatia.vntaxi.network.Service.api.response.BookingResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckAuthResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckOtpResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPhoneResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckVersionResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CreatePaymentTransResponse;
import com.dorsatia.vntaxi.network.Service.api.response.DirectionResponse;
import com.dorsatia.vntaxi.network.Service.api.response.FetchMoneyResponse;
import com.dorsatia.vntaxi.network.Service.api.response.ForgetPasswordResponse;
import com.dorsatia.vntaxi.network.Service.api.response.GenerateAuthResponse;
import com.dorsatia.vntaxi.network.Service.api.response.GenerateOtpResponse;
import com.dorsatia.vntaxi.network.Service.api.response.GeoProvinceResponse;
import com.dorsatia.vntaxi.network.Service.api.response.GetProfileResponse;
import com.dorsatia.vntaxi.network.Service.api.response.GetRequestTypeResponse;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingResponse;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.response.InboxDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.response.ListHistoryResponse;
import com.dorsatia.vntaxi.network.Service.api.response.ListInboxResponse;
import com.dorsatia.vntaxi.network.Service.api.response.ListPayExternalResponse;
import com.dorsatia.vntaxi.network.Service.api.response.LoginByTokenResponse;
import com.dorsatia.vntaxi.network.Service.api.response.LoginResponse;
import com.dorsatia.vntaxi.network.Service.api.response.PlaceDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.response.RatingDriverResponse;
import com.dorsatia.vntaxi.network.Service.api.response.RegisterResponse;
import com.dorsatia.vntaxi.network.Service.api.response.SupportResponse;
import com.dorsatia.vntaxi.network.Service.api.response.TermOfUseResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdateAvatarResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdateFCMResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdatePasswordResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdateProfileResponse;
import com.dorsatia.vntaxi.network.Service.googleservice.modal.GeoLocationResponse;
import com.dorsatia.vntaxi.network.Service.request.TaxiServiceRequest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * Implements ApiService by delegating to the two service proxies made in the constructor. Some
 * methods expose Single, which emits one value or an error, and others Observable, following the
 * interface signatures they override.
 */
public class TaxiApiService implements ApiService {

    /**
     * Shared object that instance() creates on its first call and returns on every later call.
     */
    private static TaxiApiService mInstance;

    /**
     * Backend proxy built once per object. All backend methods use it except updateUserAvatar,
     * which builds its own proxy.
     */
    private TaxiApi service;

    /**
     * Map host proxy. Only fetchDirection, geoCoding, autocomplete and placeDetails use it.
     */
    private MapApi mapService;

    /**
     * Lazily creates the shared object. Both proxies are therefore built on the first call only,
     * and later calls reuse them.
     */
    public static TaxiApiService instance() {
        if (mInstance == null) {
            mInstance = new TaxiApiService();
        }
        return mInstance;
    }

    /**
     * Builds both proxies right away. Because the constructor is public, calling new directly
     * gives an object with its own proxies, separate from the one instance() caches.
     */
    public TaxiApiService() {
        this.service = ServiceGenerator.createService(TaxiApi.class, ApiEndPoint.BASE_URL);
        this.mapService = ServiceGenerator.createService(MapApi.class, "https://mapcache.cab-dispatch.example/");
    }

    /**
     * Registers a user and emits one response or an error.
     */
    @Override
    public Single<RegisterResponse> register(RegisterRequest registerRequest) {
        // subscribeOn moves the subscription, and with it the HTTP call, onto the io scheduler.
        // observeOn then hands the result or error to the main thread. The methods below repeat
        // this pair, so a caller's subscriber can touch views directly.
        return service
                .register(registerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the login request and emits a single response.
     */
    @Override
    public Single<LoginResponse> login(LoginRequest loginRequest) {
        return service
                .login(loginRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the request for an encrypt code and returns the backend's Observable, delivered on
     * the main thread.
     */
    @Override
    public Observable<GenerateAuthResponse> createEncryptCode(GenerateAuthRequest generateAuthRequest) {
        return service
                .createEncryptCode(generateAuthRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<CheckAuthResponse> checkEncryptRandomKey(CheckAuthRequest checkAuthRequest) {
        return null;
    }

    /**
     * Logs in with a token carried in the request and returns an Observable instead of a Single.
     */
    @Override
    public Observable<LoginByTokenResponse> loginByToken(LoginByTokenRequest loginByTokenRequest) {
        return service
                .loginByToken(loginByTokenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the device's FCM token in the request to the backend.
     */
    @Override
    public Observable<UpdateFCMResponse> updateFcmToken(UpdateFcmRequest updateFcmRequest) {
        return service
                .updateFcmToken(updateFcmRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Fetches request types for the data carried in the request.
     */
    @Override
    public Observable<GetRequestTypeResponse> fetchRequestType(GetRequestTypeRequest getRequestTypeRequest) {
        return service
                .fetchRequestType(getRequestTypeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches fixed tours. It takes a plain BaseRequest, so no endpoint-specific fields are added
     * here.
     */
    @Override
    public Observable<FixedTourResponse> fetchFixedTour(BaseRequest request) {
        return service
                .fetchFixedTour(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the backend for province data for the given request.
     */
    @Override
    public Observable<GeoProvinceResponse> geoProvince(GeoProvinceRequest geoProvinceRequest) {
        return service
                .geoProvince(geoProvinceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a price quote. The request type is FetchMoneyRequest, while the response type is
     * FetchMoneyResponse.
     */
    @Override
    public Observable<FetchMoneyResponse> fetchPrice(FetchMoneyRequest fetchMoneyRequest) {
        return service
                .fetchPrice(fetchMoneyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches a history list. The paging or filter values come from the request as built by the
     * caller.
     */
    @Override
    public Observable<ListHistoryResponse> fetchHistory(ListHistoryRequest listHistoryRequest) {
        return service
                .fetchHistory(listHistoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches detail for one history entry chosen by the request.
     */
    @Override
    public Observable<HistoryDetailResponse> historyDetail(HistoryDetailRequest historyDetailRequest) {
        return service
                .historyDetail(historyDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the inbox list for the request's user.
     */
    @Override
    public Observable<ListInboxResponse> fetchInbox(ListInboxRequest listInboxRequest) {
        return service
                .fetchInbox(listInboxRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one inbox message's detail.
     */
    @Override
    public Observable<InboxDetailResponse> inboxDetail(InboxDetailRequest inboxDetailRequest) {
        return service
                .inboxDetail(inboxDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches content for the about screen.
     */
    @Override
    public Observable<AboutResponse> about(AboutRequest aboutRequest) {
        return service
                .about(aboutRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches terms of use content.
     */
    @Override
    public Observable<TermOfUseResponse> termOfUse(TermOfUseRequest termOfUseRequest) {
        return service
                .termOfUse(termOfUseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a support request and returns the backend's answer.
     */
    @Override
    public Observable<SupportResponse> support(SupportRequest supportRequest) {
        return service
                .support(supportRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks the backend to generate an OTP. checkOTP later verifies the code the user enters.
     */
    @Override
    public Observable<GenerateOtpResponse> genOTP(GenerateOtpRequest otpRequest) {
        return service
                .genOTP(otpRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts the forget-password flow with the data in the request.
     */
    @Override
    public Observable<ForgetPasswordResponse> forgetPassword(ForgetPasswordRequest forgetPasswordRequest) {
        return service
                .forgetPassword(forgetPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Verifies an OTP code against the backend.
     */
    @Override
    public Observable<CheckOtpResponse> checkOTP(CheckOtpRequest checkOtpRequest) {
        return service
                .checkOTP(checkOtpRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads an avatar as a multipart request. It calls createServiceNoParams to build a new
     * TaxiApi proxy on each call instead of using the shared service field. The caller supplies
     * the file part in body, and it is sent after the three text parts.
     */
    @Override
    public Observable<UpdateAvatarResponse> updateUserAvatar(UpdateAvatarRequest updateAvatarRequest, MultipartBody.Part body) {

        // The form field names company_id, phone_client and client_id are the keys the server
        // reads. Their values come from the request's getCompany, getPhone and getClientId.
        return ServiceGenerator.createServiceNoParams(TaxiApi.class, ApiEndPoint.BASE_URL)
                .updateUserAvatar(
                        MultipartBody.Part.createFormData("company_id", updateAvatarRequest.getCompany()),
                        MultipartBody.Part.createFormData("phone_client", updateAvatarRequest.getPhone()),
                        MultipartBody.Part.createFormData("client_id", updateAvatarRequest.getClientId()),
                        body
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends edited profile fields to the backend.
     */
    @Override
    public Observable<UpdateProfileResponse> updateProfile(UpdateProfileRequest updateProfileRequest) {
        return service
                .updateProfile(updateProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Changes the password and emits a single response or an error.
     */
    @Override
    public Single<UpdatePasswordResponse> updatePassword(UpdatePasswordRequest updatePasswordRequest) {
        return service
                .updatePassword(updatePasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the current profile for the request's user.
     */
    @Override
    public Observable<GetProfileResponse> getProfile(GetProfileRequest getProfileRequest) {
        return service
                .getProfile(getProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Submits a driver rating from the request.
     */
    @Override
    public Observable<RatingDriverResponse> ratingDriver(RatingDriverRequest ratingDriverRequest) {
        return service
                .ratingDriver(ratingDriverRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks whether a phone number is available, emitting one response.
     */
    @Override
    public Single<CheckPhoneResponse> checkPhoneAvailable(CheckPhoneRequest checkPhoneRequest) {
        return service.checkPhoneAvailable(checkPhoneRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the app's version details to the backend and emits the check result once.
     */
    @Override
    public Single<CheckVersionResponse> checkVersionApp(CheckVersionRequest checkVersionRequest) {
        return service.checkVersionApp(checkVersionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets a route from the map host. The four coordinates are passed in a fixed order: start
     * latitude, start longitude, end latitude, end longitude. A trip from (10.77, 106.70) to
     * (10.80, 106.66) is sent as 10.77, 106.70, 10.80, 106.66.
     */
    @Override
    public Single<DirectionResponse> fetchDirection(DirectionRequest directionRequest) {
        return mapService
                .getDirection(
                        directionRequest.lat_start,
                        directionRequest.lng_start,
                        directionRequest.lat_end,
                        directionRequest.lng_end
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resolves a coordinate into an address string. It joins latitude and longitude with a comma,
     * so LatLng(10.5, 106.7) becomes "10.5,106.7". The language comes from
     * MainApp.instance().getLanguageMeta().
     */
    @Override
    public Single<String> geoCoding(Context context, LatLng latLng) {
        String input = latLng.latitude + "," + latLng.longitude;
        // Processing order: map parses the JSON, and retry(3000) resubscribes on any error,
        // sending the HTTP request again up to 3000 times before the error reaches the caller.
        // After that the io and main thread schedulers apply as elsewhere.
        return mapService.geoCoding(input, MainApp.instance().getLanguageMeta())
                .map(geo -> {
                    // A null body or a body that is not a JSON array becomes an exception. This
                    // makes the retry operator re-request instead of the code parsing a bad shape.
                    if (geo == null || !geo.isJsonArray()) {
                        throw new Exception();
                    }
                    // GeoLocationResponse is built from the raw array, and its getAddress result
                    // is the single value emitted.
                    GeoLocationResponse locationResponse = new GeoLocationResponse(geo.getAsJsonArray());
                    return locationResponse.getAddress();
                })
                .retry(3000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Queries map autocomplete, passing eight request fields in the order the MapApi method
     * declares them. Language, province, company and phone are read through getters, and the rest
     * as fields. Results arrive as a list of raw JsonObject items for the caller to read.
     */
    @Override
    public Single<ArrayList<JsonObject>> autocomplete(AutocompleteRequest autocompleteRequest) {
        return mapService.autocomplete(
                autocompleteRequest.k,
                autocompleteRequest.components,
                autocompleteRequest.getLanguage(),
                autocompleteRequest.sessiontoken,
                autocompleteRequest.getProvinceId(),
                autocompleteRequest.location,
                autocompleteRequest.getCompany(),
                autocompleteRequest.getPhone()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches details for one place ID, passing the same component, language and session token
     * fields that an autocomplete request carries.
     */
    @Override
    public Single<PlaceDetailResponse> placeDetails(PlaceDetailRequest placeDetailRequest) {
        return mapService.placeDetails(
                placeDetailRequest.placeid,
                placeDetailRequest.components,
                placeDetailRequest.language,
                placeDetailRequest.sessiontoken
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the booking history list from the backend as a single response.
     */
    @Override
    public Single<HistoryBookingResponse> fetchBookingList(HistoryBookingRequest historyBookingRequest) {
        return service.fetchBookingList(
                historyBookingRequest
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one booking's detail, chosen by the request.
     */
    @Override
    public Single<HistoryBookingDetailResponse> getBookingDetail(HistoryBookingDetailRequest historyBookingDetailRequest) {
        return service.getBookingDetail(historyBookingDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a booking from TaxiServiceRequest.BookingRequest and emits the booking response
     * once.
     */
    @Override
    public Single<BookingResponse> booking(TaxiServiceRequest.BookingRequest bookingRequest) {
        return service.booking(bookingRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the list of external payment options for the request.
     */
    @Override
    public Single<ListPayExternalResponse> fetchListPayExternal(FetchListPayExternalRequest request) {
        return service.fetchListPayExternal(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a payment transaction and emits the backend's response for it.
     */
    @Override
    public Single<CreatePaymentTransResponse> createPayment(CreatePaymentTransRequest request) {
        return service.createPayment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
