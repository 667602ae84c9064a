/*
 * Loads one past booking from TaxiApiService and fills the detail fields with its addresses,
 * distance, time, fare, statuses, note and trip name. The booking id comes from the ARG_ID extra,
 * or else from the bookingId query parameter of the intent's data URI; onNewIntent reloads from a
 * new URI. The payment button opens ListPaymentExternalActivity with the loaded item, and a
 * RESULT_OK from that screen reloads the same booking.
 */
package com.dorsatia.vntaxi.activity.history.bookingdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.payment.external.ListPaymentExternalActivity;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.api.request.HistoryBookingDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryBookingDetailActivity extends BaseSingleActivity {

    public static final String ARG_ID = "ARG_ID";

    @BindView(R.id.txt_booking_id)
    TextView _txtBookingId;

    @BindView(R.id.btn_payment)
    public Button _btnPayment;

    @BindView(R.id.txt_from_address)
    TextView _txtFromAddress;

    @BindView(R.id.txt_to_address)
    TextView _txtToAddress;

    @BindView(R.id.txt_distance)
    TextView _txtDistance;

    @BindView(R.id.txt_type_request)
    TextView _txtTypeRequest;

    @BindView(R.id.txt_time_booking)
    TextView _txtTimeBooking;

    @BindView(R.id.txt_price)
    TextView _txtPrice;

    @BindView(R.id.txt_status_booking)
    TextView _txtStatusBooking;

    @BindView(R.id.txt_notice)
    TextView _txtNote;

    @BindView(R.id.txt_pay_status)
    TextView _txtPayStatus;

    @BindView(R.id.txt_trip_server_name)
    TextView _txtTripServer;

    /**
     * Request code that lets onActivityResult recognise a return from the payment-method screen.
     */
    private static final int PAY_SELECT_REQUEST_CODE = 1;

    /**
     * Booking id read when the view is created or a new intent arrives; the reload after payment
     * uses this value.
     */
    private String mBookingId;
    /**
     * The last loaded item, which is sent to the payment screen. It stays null until a load
     * succeeds.
     */
    private HistoryBookingDetailResponse.HistoryBookingDetailItem mData;

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mBookingId = getIntent().getStringExtra(ARG_ID);

        // The extra takes priority. The URI is read only when the extra is missing or empty: for
        // example, a data URI ending in ?bookingId=42 with no extra gives "42".
        if (TextUtils.isEmpty(mBookingId) && getIntent().getData() != null) {
            mBookingId = getIntent().getData().getQueryParameter("bookingId");
        }

        loadDetail(mBookingId);
        Log.d("History Booking Detail", "booking Id: " + mBookingId);
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_history_booking_detail);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running screen is read only from its data URI, not from
        // ARG_ID.
        mBookingId = intent.getData().getQueryParameter("bookingId");
        loadDetail(mBookingId);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_history_booking_detail;
    }

    private void loadDetail(String bookingId) {
        // The loading view is shown before the request and hidden in doFinally, which runs after
        // success or error alike.
        showLoading();
        TaxiApiService.instance().getBookingDetail(new HistoryBookingDetailRequest(bookingId))
                .doOnSuccess(data -> {
                    mData = data.data;
                    // Only a pay status equal to "2" changes the button, by hiding it; any other
                    // value leaves its current visibility as it is.
                    if (data.data.getPayStatus().equals("2")) {
                        _btnPayment.setVisibility(View.GONE);
                    }
                    _txtBookingId.setText(data.data.id);
                    _txtFromAddress.setText(data.data.getContent());
                    _txtToAddress.setText(data.data.getContentEnd());
                    _txtDistance.setText(data.data.getDistance() + " km");
                    // An empty pay status name hides the label instead of showing blank text.
                    if (!TextUtils.isEmpty(data.data.getPayStatusName())) {
                        _txtPayStatus.setText(data.data.getPayStatusName());
                    } else {
                        _txtPayStatus.setVisibility(View.GONE);
                    }
                    // The server time in yyyy-MM-dd HH:mm:ss is parsed and shown as HH:mm
                    // dd-MM-yyyy. If parsing fails, the time field keeps its previous text.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = dateFormat.parse(data.data.bookingdate);
                        _txtTimeBooking.setText(DateFormat.format("HH:mm dd-MM-yyyy", date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    _txtPrice.setText(Utils.formatMoney(data.data.getFare(), "VND"));
                    _txtStatusBooking.setText(data.data.getStatusName());
                    _txtNote.setText(data.data.getNotice());
                    _txtTypeRequest.setText(data.data.getRequestCompanyName());

                    // The trip name is set only when a trip exists and has a non-empty name;
                    // otherwise the field keeps what it already showed.
                    if (data.data.trip != null && !TextUtils.isEmpty(data.data.trip.getTripName())) {
                        _txtTripServer.setText(data.data.trip.getTripName());
                    }
                })
                .doOnError(error -> {

                })
                .doFinally(this::hideLoading)
                .subscribe();
    }

    @OnClick(R.id.btn_payment)
    public void onPayActionClick(View view) {
        Intent paySelectIntent = new Intent(this, ListPaymentExternalActivity.class);
        paySelectIntent.putExtra(ListPaymentExternalActivity.ARG_DATA, mData);
        startActivityForResult(paySelectIntent, PAY_SELECT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are ignored; only a successful payment
        // selection refreshes the booking.
        if (requestCode == PAY_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            loadDetail(mBookingId);
        }
    }
}
