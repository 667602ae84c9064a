/*
 * Retrofit bindings for the taxi backend. Every method issues a POST, and every one except the
 * avatar upload sends its single argument as the body, encoded by the converter the Retrofit
 * instance is built with. Each subscription to a returned Single or Observable runs one HTTP call
 * and delivers one parsed body or an error. Most paths begin with "/", which Retrofit resolves
 * from the host root. The few without it are appended to the base URL's path. The promotion check,
 * promotion list and client token calls are declared here but have no ApiService counterpart.
 */
package com.dorsatia.vntaxi.network.Service.api.v2;

import com.dorsatia.vntaxi.models.Request.FixedTourResponse;
import com.dorsatia.vntaxi.network.Service.api.request.AboutRequest;
import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckAuthRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckOtpRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckPhoneRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CheckVersionRequest;
import com.dorsatia.vntaxi.network.Service.api.request.CreatePaymentTransRequest;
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
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.request.RegisterRequest;
import com.dorsatia.vntaxi.network.Service.api.request.SupportRequest;
import com.dorsatia.vntaxi.network.Service.api.request.TermOfUseRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateFcmRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdatePasswordRequest;
import com.dorsatia.vntaxi.network.Service.api.request.UpdateProfileRequest;
import com.dorsatia.vntaxi.network.Service.api.response.AboutResponse;
import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.api.response.BookingResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckAuthResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckOtpResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPhoneResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckVersionResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CreatePaymentTransResponse;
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
import com.dorsatia.vntaxi.network.Service.api.response.RatingDriverResponse;
import com.dorsatia.vntaxi.network.Service.api.response.RegisterResponse;
import com.dorsatia.vntaxi.network.Service.api.response.SupportResponse;
import com.dorsatia.vntaxi.network.Service.api.response.TermOfUseResponse;
import com.dorsatia.vntaxi.network.Service.api.response.ToTAuthData;
import com.dorsatia.vntaxi.network.Service.api.response.UpdateAvatarResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdateFCMResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdatePasswordResponse;
import com.dorsatia.vntaxi.network.Service.api.response.UpdateProfileResponse;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.CheckPromoRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ListPromoRequest;
import com.dorsatia.vntaxi.network.Service.request.TaxiServiceRequest;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Taxi Api
 */

public interface TaxiApi {
    @Multipart
    @POST("/client/update/avatar")
    Observable<UpdateAvatarResponse> updateUserAvatar(@Part MultipartBody.Part middle,
                                                      @Part MultipartBody.Part big,
                                                      @Part MultipartBody.Part small,
                                                      @Part MultipartBody.Part thumb);

    /**
     * The request object is the whole body; there are no extra headers or query values.
     */
    @POST("/client/register")
    Single<RegisterResponse> register(@Body RegisterRequest registerRequest);

    @POST("/client/login_by_phone")
    Single<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * A separate path from the password login above, although both take a request and return a
     * response of their own type.
     */
    @POST("/client/login_by_phone_no_pass")
    Observable<LoginByTokenResponse> loginByToken(@Body LoginByTokenRequest loginRequest);

    @POST("/get_type_booking")
    Observable<GetRequestTypeResponse> fetchRequestType(@Body GetRequestTypeRequest request);

    @POST("/get_province_by_company")
    Observable<GeoProvinceResponse> geoProvince(@Body GeoProvinceRequest request);

    /**
     * Takes only a BaseRequest, as getAuthToken does, so the body carries no fields beyond what
     * BaseRequest defines.
     */
    @POST("/get_fixed_tour")
    Observable<FixedTourResponse> fetchFixedTour(@Body BaseRequest request);

    @POST("/generate_otp")
    Observable<GenerateOtpResponse> genOTP(@Body GenerateOtpRequest request);

    @POST("/generate_auth")
    Observable<GenerateAuthResponse> createEncryptCode(@Body GenerateAuthRequest request);

    @POST("/client/cal_all_money_price")
    Observable<FetchMoneyResponse> fetchPrice(@Body FetchMoneyRequest request);

    @POST("/client/rate_driver")
    Observable<RatingDriverResponse> ratingDriver(@Body RatingDriverRequest request);

    @POST("/check_otp")
    Observable<CheckOtpResponse> checkOTP(@Body CheckOtpRequest request);

    /**
     * A Single here, although ApiService declares this call as an Observable.
     */
    @POST("/check_auth")
    Single<CheckAuthResponse> checkEncryptRandomKey(@Body CheckAuthRequest request);

    /**
     * Mapped to /client/request. Its detail counterpart is /client/request/detail below.
     */
    @POST("/client/request")
    Observable<ListHistoryResponse> fetchHistory(@Body ListHistoryRequest request);

    @POST("/client/history/booking")
    Single<HistoryBookingResponse> fetchBookingList(@Body HistoryBookingRequest request);

    /**
     * No leading slash. With a base URL whose path is /api/, this goes to
     * /api/client/history/booking/detail, whereas the neighbouring "/client/history/booking" goes
     * to /client/history/booking on the same host.
     */
    @POST("client/history/booking/detail")
    Single<HistoryBookingDetailResponse> getBookingDetail(@Body HistoryBookingDetailRequest request);

    @POST("/client/request/detail")
    Observable<HistoryDetailResponse> historyDetail(@Body HistoryDetailRequest request);

    @POST("/client/check_phone")
    Single<CheckPhoneResponse> checkPhoneAvailable(@Body CheckPhoneRequest request);

    @POST("/client/update/password")
    Single<UpdatePasswordResponse> updatePassword(@Body UpdatePasswordRequest request);

    /**
     * The bare /client path serves the profile read, while /client/update and its subpaths handle
     * changes.
     */
    @POST("/client")
    Observable<GetProfileResponse> getProfile(@Body GetProfileRequest request);

    @POST("/client/update")
    Observable<UpdateProfileResponse> updateProfile(@Body UpdateProfileRequest request);

    /**
     * Despite the ApiService name forgetPassword, this posts to the OTP-based password update
     * path.
     */
    @POST("/client/update/password_via_otp")
    Observable<ForgetPasswordResponse> forgetPassword(@Body ForgetPasswordRequest request);

    /**
     * Relative path, so it is appended to the base URL's path rather than replacing it.
     */
    @POST("client/booking/create")
    Single<BookingResponse> booking(@Body TaxiServiceRequest.BookingRequest bookingRequest);

    @POST("/inbox")
    Observable<ListInboxResponse> fetchInbox(@Body ListInboxRequest listInboxRequest);

    @POST("/inbox/detail")
    Observable<InboxDetailResponse> inboxDetail(@Body InboxDetailRequest inboxDetailRequest);

    @POST("/client/check_version")
    Single<CheckVersionResponse> checkVersionApp(@Body CheckVersionRequest checkVersionRequest);

    @POST("/about")
    Observable<AboutResponse> about(@Body AboutRequest request);

    @POST("/support")
    Observable<SupportResponse> support(@Body SupportRequest request);

    @POST("/terms_of_use")
    Observable<TermOfUseResponse> termOfUse(@Body TermOfUseRequest request);

    @POST("/client/update_fcm_token")
    Observable<UpdateFCMResponse> updateFcmToken(@Body UpdateFcmRequest request);

    /**
     * Both payment paths are relative, so they share the base URL's path prefix.
     */
    @POST("payment/lists")
    Single<ListPayExternalResponse> fetchListPayExternal(@Body FetchListPayExternalRequest request);
    @POST("payment/create")
    Single<CreatePaymentTransResponse> createPayment(@Body CreatePaymentTransRequest request);

    /**
     * Declared with BaseDataResponse and no type argument, so callers get the payload without an
     * element type.
     */
    @POST("/promotion/check")
    Observable<BaseDataResponse> checkPromoValid(@Body CheckPromoRequest promoRequest);

    /**
     * Relative path, unlike the two promotion calls. The response payload is typed as ToTAuthData
     * inside BaseDataResponse.
     */
    @POST("client/token")
    Observable<BaseDataResponse<ToTAuthData>> getAuthToken(@Body BaseRequest request);


    /**
     * The payload is declared as a list of ItemPromoData, so the converter builds the items as
     * that type.
     */
    @POST("/promotion/lists")
    Observable<BaseDataResponse<ArrayList<ItemPromoData>>> fetchListPromo(@Body ListPromoRequest request);

}
