/*
 * Shows the details of one past trip. The HistoryTrip passed in the intent supplies a request id,
 * historyDetail fetches the full record, and loadHistory fills the views. loadHistory picks the
 * status text, status color and which sections to hide from the record's status code. The record
 * is kept in the data field, which the driver-rating flow later reads and updates. moneyProcess
 * then works out the fee and payable amount, and setTime formats the ride duration for completed
 * trips.
 */
package com.dorsatia.vntaxi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.dialog.DriverRatingDialog;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.HistoryDetailsModal;
import com.dorsatia.vntaxi.models.HistoryTrip;
import com.dorsatia.vntaxi.network.Service.api.request.HistoryDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.response.RatingDriverResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryTripDetailsActivity extends BaseSingleActivity {

    private static final String TAG = HistoryTripDetailsActivity.class.getSimpleName();
    /**
     * Intent extra key under which the caller puts the Parcelable HistoryTrip; bindData reads it
     * back with this same key.
     */
    public static final String ITEM_HISTORY_TRIP = "ITEM_HISTORY_TRIP";

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_activity_trip_details);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        bindData();
    }

    private void bindData() {
        // Nothing is requested when the activity has no intent; the loading indicator is only
        // shown after this check.
        Intent intent = getIntent();
        if (intent != null) {
            HistoryTrip model = intent.getParcelableExtra(ITEM_HISTORY_TRIP);
            showLoading();
            // Only the request id of the passed trip is sent; everything shown comes from the
            // server's detail response. The loading indicator is hidden on each outcome: an empty
            // list, a record, or an error.
            TaxiApiService.instance().historyDetail(new HistoryDetailRequest(model.getRequestId())).subscribe(new Observer<HistoryDetailResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(HistoryDetailResponse historyDetailResponse) {
                    // An empty data list leaves every view unfilled and only clears the loading
                    // indicator.
                    if (historyDetailResponse.data.size() == 0) {
                        hideLoading();
                        return;
                    }

                    // Only the first record is used. It is stored in the field so the rating click
                    // handler and onSendRating can read it later.
                    data = historyDetailResponse.data.get(0);
                    loadHistory(data);
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_start_location)
    TextView tv_start_location;
    @BindView(R.id.tv_end_location)
    TextView tv_end_location;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.wap_payment)
    View _wrapPayment;

    @BindView(R.id.tv_request_id)
    TextView tv_request_id;
    @BindView(R.id.tv_time_out)
    TextView tv_time_out;
    @BindView(R.id.tv_taxi_code)
    TextView tv_taxi_code;
    @BindView(R.id.tv_taxi_serial)
    TextView tv_taxi_serial;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_history_help)
    Button btn_help;
    @BindView(R.id.content_trip_info)
    LinearLayout _contentDistanceTime;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_promo)
    TextView tvPromo;

    @BindView(R.id.wrap_fee_trip)
    View wrapFeeTrip;

    @BindView(R.id.wrap_promotion_code)
    View wrapPromo;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.tv_service_name)
    TextView tvService;

    @BindView(R.id.txt_trip_fee)
    TextView txtTripFee;
    @BindView(R.id.loading_view)
    View loadingview;

    @BindView(R.id.wrap_driver_info)
    View wrapDriverInfo;

    /**
     * Record on screen, set when the detail response arrives. onSendRating reads its request id,
     * driver phone and taxi code, and its rating is updated after a rating is accepted.
     */
    public HistoryDetailsModal data;

    @BindView(R.id.rt_star)
    RatingBar rtStart;

    /**
     * Opens the rating dialog when tapped, but a listener is only attached for status "6" records
     * that have no rating yet.
     */
    @BindView(R.id.wrap_rating)
    public View wrapRating;

    @OnClick(R.id.btn_history_help)
    public void onNeedHelpClick(View v) {
    }

    /**
     * The visibility change is posted through runOnUiThread, so this and showLoadingView can be
     * called from network callbacks that may not run on the main thread.
     */
    public void hideLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingview.setVisibility(View.GONE);
            }
        });

    }

    public void showLoadingView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingview.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * Status codes are handled as follows. "3" shows success and the ride duration. "1" and "2"
     * show serving and hide distance/time and payment unless the app calculates the fare. "5" and
     * "9" show not successful and also hide the driver block. "4" is passenger cancelled and "6"
     * is driver cancelled, which also allows rating. Any other code shows cancelled. After the
     * status branches, the common fields are filled for every status.
     */
    private void loadHistory(HistoryDetailsModal data) {
        rtStart.setRating(data.getRating());
        if (data.getStatus().equals("3")) {
            try {
                // Duration is only computed for completed trips; a parse failure leaves tv_time as
                // it was, and the rest of the screen still fills.
                setTime(data.getTimeUpTaxi(), data.getTimeOutTaxi());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_status.setText(getString(R.string.success));
            // getColor(int, Theme) exists from API 23 (M); older devices use the one-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_status.setTextColor(getResources().getColor(R.color.accent, null));
            } else {
                tv_status.setTextColor(getResources().getColor(R.color.accent));
            }
        } else if (data.getStatus().equals("1") || data.getStatus().equals("2")) {
            tv_status.setText(getString(R.string.title_history_serving));
            // For trips still in progress, the distance/time and payment sections stay visible
            // only when the app calculates the fare itself.
            if (!data.getAppCalculate()) {
                _contentDistanceTime.setVisibility(View.GONE);
                _wrapPayment.setVisibility(View.GONE);
            }
        } else if (data.getStatus().equals("5") || data.getStatus().equals("9")) {
            _contentDistanceTime.setVisibility(View.GONE);
            _wrapPayment.setVisibility(View.GONE);
            wrapDriverInfo.setVisibility(View.GONE);
            tv_status.setText(getString(R.string.booking_no_success));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv_status.setTextColor(getResources().getColor(R.color.black_light, null));
            } else {
                tv_status.setTextColor(getResources().getColor(R.color.black_light));
            }
        } else if (data.getStatus().equals("4")) {
            _contentDistanceTime.setVisibility(View.GONE);
            _wrapPayment.setVisibility(View.GONE);
            tv_status.setTextColor(Color.RED);

            tv_status.setText(getString(R.string.passenger_cancelled));
            // The driver block is hidden when the record has no driver name.
            if (TextUtils.isEmpty(data.getFullnameDriver())) {
                wrapDriverInfo.setVisibility(View.GONE);
            }

        } else if (data.getStatus().equals("6")) {
            _contentDistanceTime.setVisibility(View.GONE);
            _wrapPayment.setVisibility(View.GONE);
            tv_status.setTextColor(Color.RED);

            tv_status.setText(getString(R.string.driver_cancelled));

            // Rating is offered only while the record's rating is 0, meaning no rating has been
            // stored.
            if (data.getRating() == 0) {
                wrapRating.setClickable(true);
                wrapRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A rating sent from here is stored in data, so it is checked again.
                        if (data.getRating() != 0) {
                            return;
                        }
                        DriverRatingDialog dialogRating = new DriverRatingDialog();
                        dialogRating.setOnRateListener(new DriverRatingDialog.OnRateListener() {
                            @Override
                            public void onRate(String title, int rate) {
                                // The chosen stars are shown at once, and the loading view is
                                // shown before the request is sent.
                                rtStart.setRating(rate);
                                showLoadingView();
                                onSendRating(title, rate);
                            }
                        });
                        dialogRating.show(getSupportFragmentManager(), "RatingView");
                    }
                });
            }
            if (TextUtils.isEmpty(data.getFullnameDriver())) {
                wrapDriverInfo.setVisibility(View.GONE);
            }

        } else {
            _contentDistanceTime.setVisibility(View.GONE);
            _wrapPayment.setVisibility(View.GONE);
            tv_status.setTextColor(Color.RED);

            tv_status.setText(getString(R.string.cancelled));
            if (TextUtils.isEmpty(data.getFullnameDriver())) {
                wrapDriverInfo.setVisibility(View.GONE);
            }

        }

        tv_start_location.setText(data.getContent());
        tv_date.setText(data.getTimeUpTaxi());
        // The distance arrives as a string and is parsed as a double. convertDistance keeps one
        // decimal, so "3.456" shows as 3.5 km; the decimal separator follows the default locale.
        tv_distance.setText(convertDistance(Double.parseDouble(data.getDistance())));
        tv_name.setText(data.getFullnameDriver());
        tv_taxi_code.setText(data.getTaxiCode());
        tv_taxi_serial.setText(data.getTaxiSerial());
        tv_phone.setText(data.getPhoneDriver());
        tv_request_id.setText(data.getRequestId());
        tvService.setText(data.getServiceName());
        //set time
        tv_time_out.setText(data.getTimeOutTaxi());

        // The end address text is used only when the app calculates the fare and an address is
        // present.
        if (data.getAppCalculate() && !TextUtils.isEmpty(data.getAddressEnd())) {
            tv_end_location.setText(data.getAddressEnd());
        } else {
            if (!TextUtils.isEmpty(data.getLatitudeEnd())) {
                String longitude = data.getLongitudeEnd();
                if (!TextUtils.isEmpty(longitude)) {

                }
            }
        }

        // The avatar is loaded only when a URL is present; the profile drawable shows until the
        // image arrives.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(this).load(data.getAvatar())
                    .placeholder(R.drawable.profile).into(iv_avatar);
        }
        hideLoadingView();
        moneyProcess(data);
    }

    /**
     * Sends the request id, the rate as a string, the dialog's title, the driver phone value and
     * the taxi code. On success the stored record's rating is set, so the wrapRating click handler
     * refuses a second rating.
     */
    private void onSendRating(String title, int rate) {
        TaxiApiService.instance().ratingDriver(new RatingDriverRequest(data.getRequestId(), String.valueOf(rate), title, data.getPhoneDriverValue(), data.getTaxiCode()))
                .subscribe(new Observer<RatingDriverResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RatingDriverResponse response) {
                        hideLoading();
                        data.setRating(rate);
                        showToast("Rated!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingView();
                    }
                });
    }

    /**
     * total holds the promo value, or 0 without a promo. When total money is present, the server's
     * fee and money texts are shown. For company id "9" both are reformatted as KHR, and the
     * payable amount is total money minus promo, never below 0. For example, 20000 with a 5000
     * promo gives 15000, and a 25000 promo gives 0. Without total money, the fee row is hidden and
     * the total shows the taxi-meter text at 14sp.
     */
    private void moneyProcess(HistoryDetailsModal record) {
        double total = 0;
        if (record.getIsPromo()) {
            tvPromo.setText(record.getPromoText());
            total = Double.parseDouble(record.getPromoValue());
        } else {
            wrapPromo.setVisibility(View.GONE);
        }

        //Other total money
        if (!TextUtils.isEmpty(record.getTotalMoney())) {
            txtTripFee.setText(record.getTotalMoneyText());
            tvTotalMoney.setText(record.getMoneyText());

            if (MainApp.instance().getCompany().getCompanyId().equals("9")) {
                txtTripFee.setText(Utils.formatMoney(record.getTotalMoney(), "KHR"));
                double subMoney = Double.parseDouble(record.getTotalMoney()) - total;
                double payable;
                // A promo larger than or equal to the fare makes the amount due 0 instead of a
                // negative value.
                if (subMoney > 0) {
                    payable = Double.parseDouble(record.getTotalMoney()) - total;
                } else {
                    payable = 0;
                }
                tvTotalMoney.setText(Utils.formatMoney(payable, "KHR"));
            }
        } else {
            wrapFeeTrip.setVisibility(View.GONE);
            // The size is reduced so the taxi-meter text fits where an amount would normally be
            // shown.
            tvTotalMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTotalMoney.setText(getString(R.string.text_taxi_meter));
        }
    }

    /**
     * Both times are parsed with the pattern "yyyy-MM-dd HH:mm:ss" in the default time zone. The
     * difference in milliseconds is cut to whole seconds and split into hours, minutes and
     * seconds. For example, 08:00:00 to 09:05:07 gives 3907 s, so h=1, remainder=307, m=5, s=7,
     * shown as "01:05:07". Hours are not wrapped at 24.
     */
    private void setTime(String timeFrom, String timeTo) throws ParseException {
        int resultTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTo = dateFormat.parse(timeTo);
        Date dateFrom = dateFormat.parse(timeFrom);
        long sub = dateTo.getTime() - dateFrom.getTime();
        // The int cast drops leftover milliseconds instead of rounding them.
        resultTime = (int) (sub / 1000);
        int h = resultTime / 3600;
        int remainder = resultTime - h * 3600;
        int m = remainder / 60;
        int s = remainder - m * 60;

        tv_time.setText("" + String.format("%02d", h) + ":" + String.format("%02d", m) + ":" + String.format("%02d", s));
    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_history_trip_details;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) item closes this screen; other items go to the base class.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private String convertDistance(double distance) {
        return String.format("%.1f", distance) + " km";
    }
}
