/*
 * Shows the summary of a finished trip from a CompletedDataResponse held in the fragment
 * arguments, collects the passenger's star rating and comment, and sends them to the server.
 * newInstance stores the data under TAG_DATA, onViewCreated(View) reads it back, and setData fills
 * the address, driver, time and distance views before moneyProcess fills the fare area. Live fare
 * updates come from the shared TaxiSocket: onViewCreated(View, Bundle) registers the fragment as
 * money callback, and onMoney keeps the latest Money for showSubMoney to pass to a dialog. Tapping
 * finish posts the rating through TaxiApiService and, once it answers, sends the finish event over
 * the socket.
 */
package com.dorsatia.vntaxi.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.payment.PayResultActivity;
import com.dorsatia.vntaxi.activity.payment.listpay.ListPaymentActivity;
import com.dorsatia.vntaxi.core.BaseFragment;
import com.dorsatia.vntaxi.dialog.MoneyDialogFragment;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Message.CompletedDataResponse;
import com.dorsatia.vntaxi.models.money.Money;
import com.dorsatia.vntaxi.network.Service.api.request.RatingDriverRequest;
import com.dorsatia.vntaxi.network.Service.api.response.RatingDriverResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusCompleteFragment extends BaseFragment implements TaxiSocket.IMoneyCallback {
    private static final String TAG = "CompleteFragment";
    /**
     * Argument key shared by newInstance, which stores the trip data, and onViewCreated(View),
     * which reads it back.
     */
    public static final String TAG_DATA = "TAG_DATA";
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_start_location)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_location)
    TextView tvEndAddress;
    @BindView(R.id.tv_complete_end)
    TextView tvEndTime;
    @BindView(R.id.btn_finish_trip)
    View btn_finish_trip;
    LatLngBounds bounds;
    SupportMapFragment mapFragment;
    /**
     * Filled by setData from the trip's start and end coordinates.
     */
    LatLng start_position;
    LatLng end_position;

    /**
     * Assigned in onViewCreated(View); setData, moneyProcess, openPayActivity and onFinishClick
     * all read it and assume it is already set.
     */
    CompletedDataResponse completedData;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_name_driver)
    TextView tv_name_driver;
    @BindView(R.id.tv_taxi_serial)
    TextView tv_taxi_serial;
    @BindView(R.id.tv_taxitype)
    TextView tv_taxitype;
    @BindView(R.id.rt_star)
    RatingBar rt_star;
    @BindView(R.id.edit_comment)
    EditText edit_comment;
    @BindView(R.id.tv_complete_date)
    TextView tvStartTime;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    @BindView(R.id.tv_request_id)
    TextView tvRequestId;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_promo)
    TextView txtPromo;
    @BindView(R.id.wrap_promotion_code)
    View wrapPromo;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.txt_trip_fee)
    TextView txtTripFee;
    @BindView(R.id.wrap_fee_trip)
    View wrapFeeTrip;

    private String mPayMoneyInput;

    /**
     * Attached to rt_star in setData; maps the star count to a label from R.array.status_rating
     * and a colour, from dark grey at zero through red, yellow, orange and blue to green at five.
     */
    RatingBar.OnRatingBarChangeListener valueRateChange = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The cast truncates, so a half-star rating such as 2.5 falls into case 2. Every rating
            // enables the finish button, and case 0 then disables it again.
            // R.array.status_rating must hold at least six entries, for indexes 0 to 5.
            btn_finish_trip.setEnabled(true);
            switch ((int) rating) {
                case 0:
                    btn_finish_trip.setEnabled(false);
                    tv_status.setText(getResources().getTextArray(R.array.status_rating)[0]);
                    tv_status.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    break;
                case 1:
                    tv_status.setText(getResources().getTextArray(R.array.status_rating)[1]);
                    tv_status.setTextColor(getResources().getColor(R.color.red));
                    break;
                case 2:
                    tv_status.setText(getResources().getTextArray(R.array.status_rating)[2]);
                    tv_status.setTextColor(getResources().getColor(R.color.yellow));
                    break;
                case 3:
                    tv_status.setText(getResources().getTextArray(R.array.status_rating)[3]);
                    tv_status.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 4:
                    tv_status.setText(getResources().getTextArray(R.array.status_rating)[4]);
                    tv_status.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 5:
                    tv_status.setText(getResources().getTextArray(R.array.status_rating)[5]);
                    tv_status.setTextColor(getResources().getColor(R.color.green));
                    break;
            }
        }
    };
    /**
     * Set in onViewCreated(View, Bundle); onDestroyView and the finish callback use it, so they
     * rely on that method having run.
     */
    TaxiSocket socket;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_discount)
    TextView tv_money_discount;
    @BindView(R.id.tv_money_rest)
    TextView tv_money_rest;
    @BindView(R.id.pb_wait_money)
    ProgressBar pb_wait_money;

    /**
     * Each instance builds its own lite-mode map fragment with the map toolbar turned off, at
     * construction time, before any view exists.
     */
    public StatusCompleteFragment() {
        GoogleMapOptions options = new GoogleMapOptions();
        options.liteMode(true);
        options.mapToolbarEnabled(false);
        mapFragment = SupportMapFragment.newInstance(options);
    }

    /**
     * The trip data travels as a Parcelable in the arguments Bundle, so the platform can hand it
     * back if it recreates the fragment from its arguments.
     */
    public static StatusCompleteFragment newInstance(CompletedDataResponse data) {
        StatusCompleteFragment instace = new StatusCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_DATA, data);
        instace.setArguments(bundle);
        return instace;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Allows network access on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // getArguments() returns null for a fragment made without newInstance, so this line would
        // throw; setData also needs a non-null result here.
        completedData = getArguments().getParcelable(TAG_DATA);

        setData();
    }


    /**
     * Called from onResume, so the host's inbox reloads each time this fragment comes back to the
     * foreground; the cast throws ClassCastException if the host is not MainActivity.
     */
    private void updateMessageInbox() {
        MainActivity act = (MainActivity) getActivity();
        if (act != null) {
            act.reloadMessageInbox();
        }
    }
    @BindView(R.id.iv_driver_avatar)
    ImageView ivDriverAvatar;

    /**
     * Fills the static trip views in one pass, then attaches the rating listener and runs
     * moneyProcess last.
     */
    private void setData() {
        // The pay link stays visible only when the company id equals "1"; a null company id would
        // make equals throw here.
        if(!MainApp.instance().getCompanyId().equals("1")){
            txtPay.setVisibility(View.GONE);
        }
        // isAdded guards the getContext call Picasso needs; the profile drawable shows until the
        // avatar loads, and an empty avatar URL skips loading and leaves the view as laid out.
        if(isAdded() && !TextUtils.isEmpty(completedData.getAvatar())){
            Picasso.with(getContext()).load(completedData.getAvatar())
                    .placeholder(R.drawable.profile)
                    .into(ivDriverAvatar);
        }
        start_position = new LatLng(completedData.getStartLat(), completedData.getStartLng());
        end_position = new LatLng(completedData.getEndLat(), completedData.getEndLng());

        tvStartAddress.setText(completedData.getAddress());
        // The end address is written only when getAppCalculate is true, and a null or empty
        // address clears the view; otherwise tvEndAddress keeps its layout text.
        if (completedData.getAppCalculate()) {
            if (!TextUtils.isEmpty(completedData.getEndAddress()))
                tvEndAddress.setText(completedData.getEndAddress());
            else {
                tvEndAddress.setText("");
            }
        }

        tvEndTime.setText(completedData.getTime_out());
        tvTypeName.setText(completedData.getTypeName());
        // A distance string that does not parse as a float is ignored and tv_distance keeps its
        // layout text; "12.34" would show as "12.3 km".
        if (!TextUtils.isEmpty(completedData.getDistance())) {
            try {
                setDistance(Float.valueOf(completedData.getDistance()));
            } catch (Exception ex) {

            }
        }
        tv_phone.setText(completedData.getPhone());
        tv_name_driver.setText(completedData.getFullname());
        tv_taxi_serial.setText(completedData.getSerialtaxi());
        tv_taxitype.setText(completedData.getTaxiName());
        tvStartTime.setText(completedData.getTimeUp());
        tvRequestId.setText(completedData.getMessageid());
        // A time that does not match the expected pattern only prints a stack trace, leaving
        // tv_time as laid out.
        try {
            setTime(completedData.getTimeUp(), completedData.getTime_out());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        rt_star.setOnRatingBarChangeListener(valueRateChange);
        moneyProcess();
    }

    @BindView(R.id.txt_pay)
    TextView txtPay;
    /**
     * Captured once when the fragment is built; onFinishClick reads the company and passenger
     * phone from it.
     */
    private MainApp mainApp = MainApp.instance();

    /**
     * Fills the fare area in one of two ways. With a total money text, the fee row and total are
     * shown, and for company id "9" both are recomputed: money "50000" with promotionValue "10000"
     * shows a fee built from 50000 and a total built from 40000, both formatted by
     * Utils.formatMoney with "KHR". Without it, the fee row is hidden and the total shows the taxi
     * meter text at 14sp.
     */
    private void moneyProcess() {
        // With no promo the whole promotion row is hidden instead of showing an empty code.
        if (completedData.getPromo() != null) {

            txtPromo.setText(completedData.getPromoText());
        } else {
            wrapPromo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(completedData.getTotalMoneyText())) {
            txtTripFee.setText(completedData.getTotalMoneyText());
            tvTotalMoney.setText(completedData.getMoneyText());
            if (MainApp.instance().getCompanyId().equals("9")) {
                double promo = 0;
                if (completedData.getPromo() != null) {
                    // Double.parseDouble throws NumberFormatException on a non-numeric value, and
                    // nothing in this method catches it.
                    promo = Double.parseDouble(completedData.getPromo().promotionValue);
                }
                double totalMoney = Double.parseDouble(completedData.getMoney()) - promo;
                txtTripFee.setText(Utils.formatMoney(completedData.getMoney(), "KHR"));
                tvTotalMoney.setText(Utils.formatMoney(totalMoney, "KHR"));
            }
        } else {
            wrapFeeTrip.setVisibility(View.GONE);
            tvTotalMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTotalMoney.setText(getString(R.string.text_taxi_meter));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        updateMessageInbox();
    }

    @OnClick(R.id.txt_pay)
    public void onPayClick(View v) {
        openPayActivity(mPayMoneyInput);
    }

    /**
     * Passes the amount, a true flag and the request id as extras keyed by literal strings, which
     * the payment list activity must read under the same keys.
     */
    private void openPayActivity(String money) {
        Intent intent = new Intent(getActivity(), ListPaymentActivity.class);
        intent.putExtra("ARG_PAY_MONEY", money);
        intent.putExtra("ARG_GET_PAYMENT_METHOD", true);
        intent.putExtra("ARG_REQUEST_ID", completedData.getMessageid());
        startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complete_state;
    }

    @Override
    public void initializePresenter() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment registers itself as a money listener on the shared socket when its view is
        // created, so fare updates arrive through onMoney, and leaves when the view is destroyed.
        socket = TaxiSocket.getInstance();
        socket.addMoneyCallback(this);
    }

    /**
     * Runs after the view is gone and hands null to the socket's addMoneyCallback; socket must
     * already be set or this line throws NullPointerException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        socket.addMoneyCallback(null);
    }

    @Override
    public void onViewCreated() {

    }

    /**
     * Formats the value as given with one decimal and a " km" suffix, with no unit conversion:
     * 3.456 becomes "3.5 km", using the default locale's decimal mark.
     */
    private void setDistance(float distanceM) {
        String distance = String.format("%.1f", distanceM) + " km";
        tv_distance.setText(distance);
    }

    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss and are parsed in the default time zone. From
     * 10:00:00 to 11:05:30 the gap is 3930000 ms, giving hour 1, minutes 5, seconds 30 and "01
     * <hour> 05 <minutes> 30"; below one hour the hour part is left out, so 12 min 7 s shows " 12
     * <minutes> 07".
     */
    private void setTime(String startTime, String endTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = simpleDateFormat.parse(endTime);
        Date startDate = simpleDateFormat.parse(startTime);
        long time_ms = endDate.getTime() - startDate.getTime();
        int seconds = (int) (time_ms / 1000) % 60;
        int minutes = (int) ((time_ms / (1000 * 60)) % 60);
        int hour = (int) (time_ms / (1000 * 60 * 60));
        if (hour == 0) {
            String time = String.format(" %02d ", minutes) + getString(R.string.time_minutes) + String.format(" %02d", seconds);
            tv_time.setText(time);
        } else {
            String time = String.format("%02d ", hour) + getString(R.string.time_hour) + String.format(" %02d ", minutes) + getString(R.string.time_minutes) + String.format(" %02d", seconds);
            tv_time.setText(time);
        }
    }

    /**
     * A zero rating only shows the rating reminder and sends nothing. Otherwise the thank-you
     * dialog appears at once, before the server answers, and the rating is truncated to a whole
     * number, so 4.5 stars are sent as "4".
     */
    @OnClick(R.id.btn_finish_trip)
    public void onFinishClick(View button) {
        if (rt_star.getRating() <= 0) {
            showNotifyDialogFragment(getString(R.string.notify_rating));
        } else {
            if(isAdded())
            showNotifyDialogFragment(getString(R.string.message_thanks_passenger));
            String id_company = mainApp.getCompany().getCompanyId();
            String driver_phone = completedData.getPhone();
            String passenger_phone = mainApp.getPhone();
            String rating = String.valueOf((int) rt_star.getRating());
            String commnent = edit_comment.getText().toString();
            // The request carries the message id, the rating, the comment, the driver's phone and
            // the trip's taxi code; only onNext and onError act on the result.
            TaxiApiService.instance().ratingDriver(new RatingDriverRequest(completedData.getMessageid(), rating, commnent, driver_phone, completedData.taxi_code)).subscribe(new Observer<RatingDriverResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(RatingDriverResponse value) {
                    // The finish event goes to the socket only after the rating call emits a
                    // response. A failed rating request sends nothing and tells the user, who can
                    // tap finish again.
                    socket.sendFinish(completedData.getMessageid(), () -> {

                    });
                }

                @Override
                public void onError(Throwable e) {
                    showNotifyDialogFragment(getString(R.string.message_internet_interrupt));
                }

                @Override
                public void onComplete() {

                }
            });

        }


    }

    /**
     * Last fare received from the socket; null until the first onMoney call, and showSubMoney
     * passes whatever it holds to the dialog.
     */
    Money money = null;

    @Override
    public void onMoney(Money money) {
        this.money = money;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pb_wait_money.setVisibility(View.GONE);
                    tv_money.setText(money.getMoney());
                    tv_money.setVisibility(View.VISIBLE);
                    if (StatusCompleteFragment.this.money.getPromo() != null) {
                        if (tv_money_discount != null) {
                            tv_money_discount.setText(money.getPromo().discount);

                        }
                        if (tv_money_rest != null) {
                            tv_money_rest.setText(money.getPromo().money_promo);
                        }
                    }
                }

            });

        } else {
            pb_wait_money.setVisibility(View.GONE);
            tv_money.setText(money.getMoney());
            tv_money.setVisibility(View.VISIBLE);
            if (StatusCompleteFragment.this.money.getPromo() != null) {
                if (tv_money_discount != null) {
                    tv_money_discount.setText(money.getPromo().discount);

                }
                if (tv_money_rest != null) {
                    tv_money_rest.setText(money.getPromo().money_promo);
                }
            } else {
                if (tv_money_discount != null) {
                    tv_money_discount.setText("0");

                }
                if (tv_money_rest != null) {
                    tv_money_rest.setText(money.getMoney());
                }
            }

        }
    }

    @BindView(R.id.iv_more_info)
    ImageView iv_more_info;

    /**
     * Any dialog already tagged "moneyDlg" is removed first; the removal is queued before the
     * show, so repeated taps leave a single dialog showing the current money.
     */
    @OnClick(R.id.layout_view_total_money)
    public void showSubMoney(View view) {
        MoneyDialogFragment dialog = MoneyDialogFragment.getInstance(money);
        FragmentManager fragmentManager = getFragmentManager();
        Fragment f = fragmentManager.findFragmentByTag("moneyDlg");
        if (f != null) {
            fragmentManager.beginTransaction().remove(f).commit();
        }
        dialog.show(fragmentManager, "moneyDlg");

    }

    /**
     * Shows the rating reminder text in upper case as a long toast.
     */
    @OnClick(R.id.iv_more_info)
    public void onMoreInfoClick(View view) {
        String title = getString(R.string.notify_rating);
        Toast toast = Toast.makeText(getContext(), title.toUpperCase(), Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Wraps getFromLocation in an AsyncTask so its blocking HTTP call runs off the main thread,
     * using only the first LatLng passed to execute.
     */
    class LocationReserveAsyncTask extends AsyncTask<LatLng, Void, String> {

        @Override
        protected String doInBackground(LatLng... param) {
            return getFromLocation(param[0]);
        }

    }

    /**
     * Asks the Google Geocoding web service for the address of a point and returns the
     * formatted_address of its first result. Locale.ENGLISH keeps a dot as decimal mark, so (10.5,
     * 106.7) becomes latlng=10.500000,106.700000; the language parameter takes the default
     * locale's country code. Returns "" for a null location, null on a malformed URL or I/O error,
     * and "" on a JSON error, which includes an empty results array.
     */
    public static String getFromLocation(LatLng location) {
        if (location == null)
            return "";
        String urlString = String.format(Locale.ENGLISH, "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&sensor=true&language=" + Locale.getDefault().getCountry(), location.latitude, location.longitude);
        Log.d(TAG, "urlString: " + urlString);
        try {
            String address = "";
            URL url = new URL(urlString);
            URLConnection connection = url.openConnection();
            // Only the connect step is limited to 2000 ms; no read timeout is set, so reading the
            // response can block longer.
            connection.setConnectTimeout(2000);
            InputStream stream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line = "";
            // Reads the whole response body into one string before parsing, joining lines without
            // separators.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            JSONObject jsonObject = new JSONObject(builder.toString());
            address = jsonObject.getJSONArray("results").getJSONObject(0).getString("formatted_address");
            return address;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens PayResultActivity with a bare intent that carries no extras.
     */
    private void showPayResult(DataPaymentResponse.PaymentResponse resp) {


        Intent payResult = new Intent(getActivity(), PayResultActivity.class);

        startActivity(payResult);
    }


}
