/*
 * Lists payment history records in a RecyclerView through BaseAdapter, with one row layout for
 * every item. Server history items are copied into ItemHistoryPaymentModal objects, which either
 * replace the list through update or are appended through add, and each holder's bind writes one
 * modal's fields into its text views.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.utils.Utils;

import java.util.ArrayList;

public class HistoryPaymentAdapter extends BaseAdapter<HistoryPaymentAdapter.ItemHistoryPaymentModal,
        HistoryPaymentAdapter.HistoryPaymentViewHolder, ItemClickCallback>  {

    public HistoryPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    protected HistoryPaymentViewHolder onCreateViewHolder(View itemView, int viewType) {
        return new HistoryPaymentViewHolder(mContext, itemView);
    }

    @Override
    public int layout(int viewType) {
        return R.layout.item_history_payment_view;
    }

    /**
     * Converts each history item in order and hands the new list to BaseAdapter.updateData,
     * replacing what was shown.
     */
    public void update(ArrayList<DataPaymentResponse.HistoryPaymentResponse.HistoryItem> list) {
        ArrayList<ItemHistoryPaymentModal> newList = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            newList.add(new ItemHistoryPaymentModal(list.get(x)));
        }
        updateData(newList);
    }

    /**
     * Appends the converted items after the rows already in mData, which comes from BaseAdapter,
     * then redraws every row.
     */
    public void add(ArrayList<DataPaymentResponse.HistoryPaymentResponse.HistoryItem> list) {
        ArrayList<ItemHistoryPaymentModal> newList = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            newList.add(new ItemHistoryPaymentModal(list.get(x)));
        }
        mData.addAll(newList);
        notifyDataSetChanged();
    }

    class HistoryPaymentViewHolder extends com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder <ItemHistoryPaymentModal
            , ItemClickCallback<ItemHistoryPaymentModal>> {

        @BindView(R.id.txt_id_transaction)
        TextView _txtTransactionId;

        @BindView(R.id.txt_pay_amount)
        TextView _txtAmount;

        @BindView(R.id.txt_taxi_serial)
        TextView _txtTaxiSerial;

        @BindView(R.id.txt_taxi_code)
        TextView _txtTaxiCode;

        @BindView(R.id.txt_date)
        TextView _txtDate;

        @BindView(R.id.txt_name_driver)
        TextView _txtNameDriver;

        public HistoryPaymentViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bind(ItemClickCallback<ItemHistoryPaymentModal> callback, ItemHistoryPaymentModal modal, int position) {
            super.bind(callback, modal, position);
            _txtTransactionId.setText("#" +modal.transactionId);
            _txtAmount.setText(Utils.formatMoney(modal.amount, "VND"));
            _txtDate.setText(modal.date);
            _txtTaxiSerial.setText(modal.taxiSerial);
            _txtTaxiCode.setText(modal.taxiCode);
            _txtNameDriver.setText(modal.driverName);
        }
    }

    /**
     * Holds the history item's fields as strings, copied once at construction so binding reads
     * only this object.
     */
    class ItemHistoryPaymentModal {
        String transactionId;
        String amount;
        String taxiSerial;
        String taxiCode;
        String date;
        private final String driverName;

        public ItemHistoryPaymentModal(DataPaymentResponse.HistoryPaymentResponse.HistoryItem item) {
            this.transactionId = item.transaction_id;
            this.amount = item.paid_amount;
            this.taxiCode = item.taxi_code;
            this.taxiSerial = item.taxi_serial;
            this.date = item.date;
            this.driverName = item.driver_name;

        }
    }

}
