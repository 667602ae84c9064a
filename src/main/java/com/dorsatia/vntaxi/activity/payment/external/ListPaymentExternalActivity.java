/*
 * Pays a scheduled booking online. The booking comes from HistoryBookingDetailActivity under
 * ARG_DATA. The server's payment methods (payment/lists) are listed with the booking's current
 * method preselected; the user picks one and payment/create answers with the payment page URL,
 * which opens in WidgetBookingActivity. When that page is closed this screen returns RESULT_OK, so
 * the booking detail reloads and shows the new pay status.
 */
package com.dorsatia.vntaxi.activity.payment.external;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.wget_booking.WidgetBookingActivity;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder;
import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.core.MVPCallback;
import com.dorsatia.vntaxi.global.Constants;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.network.Service.api.request.CreatePaymentTransRequest;
import com.dorsatia.vntaxi.network.Service.api.request.FetchListPayExternalRequest;
import com.dorsatia.vntaxi.network.Service.api.response.CreatePaymentTransResponse;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.response.ListPayExternalResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListPaymentExternalActivity extends BaseSingleActivity {

    public static final String ARG_DATA = "ARG_DATA";
    /**
     * Request code for the payment page; any return from it ends this screen with RESULT_OK.
     */
    private static final int CODE_PAYMENT_PAGE = 0x67;

    @BindView(R.id.rc_list_pay_external)
    RecyclerView _rcListPayExternal;

    @BindView(R.id.wrap_empty_view)
    View _wrapEmptyView;

    @BindView(R.id.txt_amount)
    TextView _txtAmount;

    PayExternalAdapter adapter;

    private HistoryBookingDetailResponse.HistoryBookingDetailItem mData;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_list_payment_external;
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.sd_title_pay_external);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mData = getIntent().getParcelableExtra(ARG_DATA);
        // The caller passes its loaded booking, which is still null if the detail has not loaded.
        if (mData == null) {
            finish();
            return;
        }
        _txtAmount.setText(Utils.formatMoney(mData.getFare(), "VND"));

        _rcListPayExternal.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayExternalAdapter(this);
        _rcListPayExternal.setAdapter(adapter);
        // A tap makes that method the only checked one.
        adapter.setOnItemClick(new ItemClickCallback<ListPayExternalResponse.ItemPayMethodSupport>() {
            @Override
            public void onClick(ListPayExternalResponse.ItemPayMethodSupport item, int position) {
                adapter.select(item);
            }
        });

        loadPayMethods();
    }

    private void loadPayMethods() {
        showLoading();
        TaxiApiService.instance().fetchListPayExternal(new FetchListPayExternalRequest())
                .doOnSuccess(response -> {
                    if (response.getData() != null && response.getData().size() > 0) {
                        _wrapEmptyView.setVisibility(View.GONE);
                        // The booking's current method starts checked.
                        for (ListPayExternalResponse.ItemPayMethodSupport item : response.getData()) {
                            item.setChecked(item.id != null && item.id.equals(mData.getBillingType()));
                        }
                        adapter.updateData(response.getData());
                    } else {
                        _wrapEmptyView.setVisibility(View.VISIBLE);
                    }
                })
                .doOnError(throwable -> onApiFailed(new MVPCallback.OnApiCallbackListener() {
                    @Override
                    public void onApiError() {
                        loadPayMethods();
                    }
                }))
                .doFinally(this::hideLoading)
                .subscribe();
    }

    @OnClick(R.id.btn_pay_external)
    public void onPayClick(View view) {
        ListPayExternalResponse.ItemPayMethodSupport selected = adapter.getSelected();
        if (selected == null) {
            showToast(getString(R.string.sd_message_choose_pay_method));
            return;
        }
        createPayment(mData.getId(), selected.id);
    }

    private void createPayment(final String bookingId, final String paymentMethod) {
        showLoading();
        TaxiApiService.instance().createPayment(new CreatePaymentTransRequest(bookingId, paymentMethod))
                .doOnSuccess(response -> {
                    CreatePaymentTransResponse.PaymentCreate payment = null;
                    if (response.getData() != null && response.getData().size() > 0) {
                        payment = response.getData().get(0);
                    }
                    // The first item's data is the payment page; without it the server's message
                    // (the item's, else the envelope's) explains why.
                    if (response.getError() == 0 && payment != null && !TextUtils.isEmpty(payment.data)) {
                        openPaymentPage(payment.data);
                    } else {
                        String message = payment != null && !TextUtils.isEmpty(payment.message) ? payment.message : response.getMessage();
                        showError(message);
                    }
                })
                .doOnError(throwable -> onApiFailed(new MVPCallback.OnApiCallbackListener() {
                    @Override
                    public void onApiError() {
                        createPayment(bookingId, paymentMethod);
                    }
                }))
                .doFinally(this::hideLoading)
                .subscribe();
    }

    private void openPaymentPage(String url) {
        Intent intent = new Intent(this, WidgetBookingActivity.class);
        intent.putExtra(Constants.ARG_REDIRECT_BOOKING_URL, url);
        startActivityForResult(intent, CODE_PAYMENT_PAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web page sets no result, so its return is taken as "payment attempted": the caller
        // reloads the booking to learn the outcome.
        if (requestCode == CODE_PAYMENT_PAGE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Rows of item_pay_external: icon, name in the app language, and a radio mark for the checked
     * method. The checked state is kept on the items themselves.
     */
    static class PayExternalAdapter extends BaseAdapter<ListPayExternalResponse.ItemPayMethodSupport, PayExternalVH, ItemClickCallback<ListPayExternalResponse.ItemPayMethodSupport>> {

        PayExternalAdapter(Context context) {
            super(context);
        }

        @Override
        protected PayExternalVH onCreateViewHolder(View v, int viewType) {
            return new PayExternalVH(mContext, v);
        }

        @Override
        public int layout(int viewType) {
            return R.layout.item_pay_external;
        }

        void select(ListPayExternalResponse.ItemPayMethodSupport selected) {
            if (mData == null) return;
            for (ListPayExternalResponse.ItemPayMethodSupport item : mData) {
                item.setChecked(item == selected);
            }
            notifyDataSetChanged();
        }

        ListPayExternalResponse.ItemPayMethodSupport getSelected() {
            if (mData == null) return null;
            for (ListPayExternalResponse.ItemPayMethodSupport item : mData) {
                if (item.isChecked()) return item;
            }
            return null;
        }
    }

    static class PayExternalVH extends BaseViewHolder<ListPayExternalResponse.ItemPayMethodSupport, ItemClickCallback<ListPayExternalResponse.ItemPayMethodSupport>> {

        ImageView ivPayIcon;
        TextView tvPayName;
        RadioButton rbPayChecked;

        PayExternalVH(Context context, View itemView) {
            super(context, itemView);
            ivPayIcon = (ImageView) itemView.findViewById(R.id.iv_pay_icon);
            tvPayName = (TextView) itemView.findViewById(R.id.txt_pay_name);
            rbPayChecked = (RadioButton) itemView.findViewById(R.id.rb_pay_checked);
        }

        @Override
        public void bind(ItemClickCallback<ListPayExternalResponse.ItemPayMethodSupport> callback, ListPayExternalResponse.ItemPayMethodSupport item, int position) {
            super.bind(callback, item, position);
            // English speakers get name_en when the server sends one.
            if ("en".equals(MainApp.instance().getLanguageMeta()) && !TextUtils.isEmpty(data.name_en)) {
                tvPayName.setText(data.name_en);
            } else {
                tvPayName.setText(data.name);
            }
            // Picasso rejects an empty path, so a method without an icon keeps the placeholder.
            if (!TextUtils.isEmpty(data.icon_url)) {
                Picasso.with(mContext).load(data.icon_url).placeholder(R.drawable.ic_wallet).into(ivPayIcon);
            } else {
                ivPayIcon.setImageResource(R.drawable.ic_wallet);
            }
            rbPayChecked.setChecked(data.isChecked());
        }
    }
}
