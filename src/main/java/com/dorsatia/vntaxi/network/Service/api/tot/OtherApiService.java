/*
 * Declares the taxi backend operations the app uses: fare quotes, driver rating, widget booking,
 * nearby cars, trip history and detail, cancellation, and promotion listing and checking. Every
 * method returns an RxJava Observable. TotApiRepository implements the interface by mapping each
 * call onto the Retrofit endpoints declared in OtherService.
 */
package com.dorsatia.vntaxi.network.Service.api.tot;

import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.Estimate;
import com.dorsatia.vntaxi.models.HistoryDetailsModal;
import com.dorsatia.vntaxi.models.ResponseData;
import com.dorsatia.vntaxi.models.ResponseHistoryTrip;
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.response.BaseDataResponse;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPromoValidResponse;
import com.dorsatia.vntaxi.network.Service.api.response.FetchPriceRequest;
import com.dorsatia.vntaxi.network.Service.api.response.TotBookingData;
import com.dorsatia.vntaxi.network.Service.api.response.WidgetBookingRequest;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface OtherApiService {
    Observable<ResponseData<Estimate>> fetchPrice(FetchPriceRequest priceRequest);

    Observable<BaseDataResponse> ratingDriver(RatingDriverRequest ratingRequest);

    /**
     * widgetBooking and getCarAround take the endpoint link, API key and auth key from the caller.
     * The other methods take only request data, and the implementation supplies the credentials.
     */
    Observable<BaseDataResponse<TotBookingData>> widgetBooking(String apiLink, String apiKey, String auth_key, String ua, WidgetBookingRequest bookingRequest);

    Observable<BaseDataResponse<List<Driver>>> getCarAround(String apiLink, String apiKey, String auth_key, String lat, String lng, String type, String province_id);

    /**
     * page and num are plain strings that the implementation forwards unchanged as query
     * parameters.
     */
    Observable<ResponseHistoryTrip> fetchHistory(String page, String num);

    Observable<BaseDataResponse<HistoryDetailsModal>> fetchHistoryDetail(String req_id);

    Observable<BaseDataResponse> cancelTrip(String req_id);

    /**
     * The type string is sent to the backend together with the company id that the implementation
     * adds.
     */
    Observable<BaseDataResponse<ArrayList<ItemPromoData>>> fetchListPromo(String type);

    Observable<CheckPromoValidResponse> checkPromoValid(String promo, String type);
}
