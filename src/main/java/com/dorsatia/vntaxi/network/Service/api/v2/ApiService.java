/*
 * Declares the app's taxi-backend and map operations as one interface. Each method takes a request
 * object (for geocoding, a Context and a LatLng) and returns an RxJava stream. A Single delivers
 * exactly one value or an error. An Observable is subscribed to the same way but signals
 * completion separately. Most signatures match a TaxiApi endpoint with the same request and
 * response types. fetchDirection, placeDetails, autocomplete and geoCoding line up instead with
 * MapApi queries, which take separate query values rather than request objects.
 */
package com.dorsatia.vntaxi.network.Service.api.v2;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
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
import com.dorsatia.vntaxi.network.Service.request.TaxiServiceRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.MultipartBody;

/**
 * The interface fixes no threading, so which thread a result arrives on depends on the
 * implementation and on the caller's subscribeOn/observeOn.
 */
public interface ApiService {
    /**
     * Register
     * @return - Single RegisterResponse
     */
    Single<RegisterResponse> register(RegisterRequest registerRequest);

    /**
     * Same request and response types as TaxiApi.booking, which posts to client/booking/create.
     * Being a Single, it yields one BookingResponse or an error, not a series of updates.
     */
    Single<BookingResponse> booking(TaxiServiceRequest.BookingRequest request);
    /**
     * Call login user
     * @param loginRequest - LoginRequest
     * @return Single LoginResponse
     */
    Single<LoginResponse> login(LoginRequest loginRequest);

    /**
     * Matches TaxiApi.loginByToken, which posts to /client/login_by_phone_no_pass instead of the
     * /client/login_by_phone path used by login.
     */
    Observable<LoginByTokenResponse> loginByToken(LoginByTokenRequest loginRequest);

    /**
     * TaxiApi binds the profile read to the bare /client path. Updates go to /client/update
     * through updateProfile.
     */
    Observable<GetProfileResponse> getProfile(GetProfileRequest request);

    /**
     * Fetch request type
     * @param request -GetRequestTypeRequest
     * @return observable GetRequestTypeResponse
     */
    Observable<GetRequestTypeResponse> fetchRequestType(GetRequestTypeRequest request);

    /**
     * Fetches the fixed tours of the client's province.
     */
    Observable<FixedTourResponse> fetchFixedTour(BaseRequest request);

    /**
     * Matches TaxiApi.geoProvince, bound to /get_province_by_company.
     */
    Observable<GeoProvinceResponse> geoProvince(GeoProvinceRequest request);

    /**
     * TaxiApi maps this to /generate_auth, and checkEncryptRandomKey below to /check_auth.
     */
    Observable<GenerateAuthResponse> createEncryptCode(GenerateAuthRequest request);

    /**
     * TaxiApi maps this to /generate_otp. checkOTP goes to /check_otp and forgetPassword to
     * /client/update/password_via_otp.
     */
    Observable<GenerateOtpResponse> genOTP(GenerateOtpRequest request);

    /**
     * TaxiApi binds this to /client/cal_all_money_price and returns it as an Observable like here.
     */
    Observable<FetchMoneyResponse> fetchPrice(FetchMoneyRequest request);

    /**
     * Matches TaxiApi.ratingDriver, posted to /client/rate_driver.
     */
    Observable<RatingDriverResponse> ratingDriver(RatingDriverRequest request);

    Observable<CheckOtpResponse> checkOTP(CheckOtpRequest request);

    /**
     * Returns an Observable here, while TaxiApi.checkEncryptRandomKey returns a Single. An
     * implementation that forwards to it has to convert, for example with Single.toObservable(),
     * which emits the one value and then completes.
     */
    Observable<CheckAuthResponse> checkEncryptRandomKey(CheckAuthRequest request);

    /**
     * Fetch Direction
     * @param request - DirectionRequest
     * @return - Single DirectionResponse
     */
    Single<DirectionResponse> fetchDirection(DirectionRequest request);

    /**
     * TaxiApi binds this to client/booking/detail written without a leading slash, so it resolves
     * under the base URL's path rather than from the host root.
     */
    Single<HistoryBookingDetailResponse> getBookingDetail(HistoryBookingDetailRequest request);

    /**
     * Fetch History
     * @param request - ListHistoryRequest
     * @return - Observable ListHistoryResponse
     */
    Observable<ListHistoryResponse> fetchHistory(ListHistoryRequest request);

    /**
     * Get history booking
     * @param request - HistoryBookingRequest
     * @return - HistoryBookingResponse
     */
    Single<HistoryBookingResponse> fetchBookingList(HistoryBookingRequest request);

    /**
     * TaxiApi posts this to /client/request/detail, next to fetchHistory's /client/request.
     */
    Observable<HistoryDetailResponse> historyDetail(HistoryDetailRequest request);

    /**
     * Matches TaxiApi.checkPhoneAvailable on /client/check_phone and is a Single in both.
     */
    Single<CheckPhoneResponse> checkPhoneAvailable(CheckPhoneRequest request);

    /**
     * Matches TaxiApi.updatePassword on /client/update/password. Password reset by OTP is the
     * separate forgetPassword call.
     */
    Single<UpdatePasswordResponse> updatePassword(UpdatePasswordRequest request);

    /**
     * Covers profile fields only. The avatar is uploaded through the separate multipart call
     * below.
     */
    Observable<UpdateProfileResponse> updateProfile(UpdateProfileRequest request);

    /**
     * The shapes differ from TaxiApi.updateUserAvatar. That call takes no request body and four
     * unnamed parts (middle, big, small, thumb), while this one takes a request object and a
     * single part.
     */
    Observable<UpdateAvatarResponse> updateUserAvatar(UpdateAvatarRequest request, MultipartBody.Part avatar);

    Observable<ForgetPasswordResponse> forgetPassword(ForgetPasswordRequest request);

    /**
     * Corresponds to MapApi.placeDetails, whose query values are placeid, components, language and
     * sessiontoken.
     */
    Single<PlaceDetailResponse> placeDetails(PlaceDetailRequest request);

    /**
     * Yields the raw JsonObject list that MapApi.autocomplete returns, so callers read result
     * fields by name. MapApi's version takes eight separate query values instead of one request.
     */
    Single<ArrayList<JsonObject>> autocomplete(AutocompleteRequest autocompleteRequest);

    /**
     * Returns a String, while MapApi.geoCoding takes a "latlng" string plus a language and returns
     * a raw JsonElement. If this is backed by that call, the coordinate formatting and the
     * JSON-to-text step sit between the two.
     */
    Single<String> geoCoding(Context c, LatLng latLng);

    /**
     * Matches TaxiApi.fetchInbox on /inbox. Single messages come from inboxDetail on
     * /inbox/detail.
     */
    Observable<ListInboxResponse> fetchInbox(ListInboxRequest listInboxRequest);

    Observable<InboxDetailResponse> inboxDetail(InboxDetailRequest inboxDetailRequest);

    /**
     * Matches TaxiApi.checkVersionApp on /client/check_version and is a Single in both.
     */
    Single<CheckVersionResponse> checkVersionApp(CheckVersionRequest checkVersionRequest);

    /**
     * about, support and termOfUse map one-to-one to TaxiApi's /about, /support and /terms_of_use.
     */
    Observable<AboutResponse> about(AboutRequest request);

    Observable<SupportResponse> support(SupportRequest request);

    Observable<TermOfUseResponse> termOfUse(TermOfUseRequest request);

    /**
     * Matches TaxiApi.updateFcmToken, posted to /client/update_fcm_token.
     */
    Observable<UpdateFCMResponse> updateFcmToken(UpdateFcmRequest request);

    /**
     * TaxiApi binds this to payment/create without a leading slash, so it resolves relative to the
     * base URL's path.
     */
    Single<CreatePaymentTransResponse> createPayment(CreatePaymentTransRequest request);

    /**
     * Also relative in TaxiApi (payment/lists), like createPayment.
     */
    Single<ListPayExternalResponse> fetchListPayExternal(FetchListPayExternalRequest request);

}
