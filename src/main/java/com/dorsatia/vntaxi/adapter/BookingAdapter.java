/*
 * Turns booking history records into rows of the item_book_view layout. Each row shows the id,
 * start and end text, a formatted time, the car type and the status. The adapter creates one
 * ItemBookingVH per row, and the holder's bind receives the callback, the model and the position.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BookingAdapter extends BaseAdapter<HistoryBookingResponse.HistoryBooking,
        BookingAdapter.ItemBookingVH, BookingAdapter.ItemBookingListener> {

    public BookingAdapter(Context context, ItemBookingListener callback) {
        super(context);
        // Keeps the listener in mCallback, a field inherited from the base class.
        this.mCallback = callback;
    }

    @Override
    protected ItemBookingVH onCreateViewHolder(View view, int i) {
        return new ItemBookingVH(mContext, view);
    }

    @Override
    public int layout(int i) {
        // Uses the same layout for every row, whatever the view type.
        return R.layout.item_book_view;
    }

    public class ItemBookingVH extends com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder<HistoryBookingResponse.HistoryBooking, ItemClickCallback> {

        @BindView(R.id.tv_from_address)
        TextView tvFromAddress;

        @BindView(R.id.tv_to_address)
        TextView tvToAddress;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_type_car)
        TextView tvTypeCar;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.txt_booking_id)
        TextView txtBookingId;

        private Context mContext;

        public ItemBookingVH(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bind(final ItemClickCallback callback, final HistoryBookingResponse.HistoryBooking model, final int pos) {
            // The base binding runs first, before the fields below are filled.
            super.bind(callback, model, pos);
            // Adds a hash sign before the id, so id 42 shows as "#42".
            txtBookingId.setText("#" + model.id);
            tvFromAddress.setText(model.content);
            tvToAddress.setText(model.content_end);
            // Converts bookingdate from year-first text with seconds into time-first text without
            // seconds. For example, hour 14 and minute 05 become "14:05" in front of the day,
            // month and year.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(model.bookingdate);
                CharSequence text = DateFormat.format("HH:mm dd-MM-yyyy", date);
                tvTime.setText(text);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvTypeCar.setText(model.type_name);
            tvStatus.setText(model.status_name);
        }
    }

    /**
     * Adds a click method that carries the booking and its position.
     */
    public interface ItemBookingListener extends ItemClickCallback<HistoryBookingResponse.HistoryBooking> {
        void onClick(HistoryBookingResponse.HistoryBooking model, int pos);
    }
}
