/*
 * Holds the views of one fixed-route tour row. The constructor looks up the views once and
 * attaches listeners that act on whichever tour is bound at click time. The book button forwards
 * that tour to the callback, and the one-way and two-way toggles save the choice in the tour's
 * on_way_select. bind fills the texts and restores the highlight from that saved choice.
 */
package com.dorsatia.vntaxi.adapter.fixedrouteadapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseViewHolder;
import com.dorsatia.vntaxi.models.Response.TourFixedModal;

import java.util.concurrent.atomic.AtomicBoolean;

public class FixedRouteVH extends BaseViewHolder<TourFixedModal, FixedRouteCallback> {

    TextView tvTripStart;
    TextView tvTripEnd;
    TextView tvTypeName;
    TextView tvPriceDaily;
    TextView tvPriceHoliday;
    TextView tvDistance;
    TextView tvTime;

    TextView tvOneWay;
    TextView tvTwoWay;

    public FixedRouteVH(Context context, View itemView) {
        super(context, itemView);
        tvTripStart = (TextView) itemView.findViewById(R.id.tv_trip_start);
        tvTripEnd = (TextView) itemView.findViewById(R.id.tv_trip_end);
        tvTypeName = (TextView) itemView.findViewById(R.id.tv_type_name);
        tvPriceDaily = (TextView) itemView.findViewById(R.id.tv_price_daily);
        tvPriceHoliday = (TextView) itemView.findViewById(R.id.tv_price_holiday);
        tvDistance = (TextView) itemView.findViewById(R.id.tv_total_km);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvOneWay = (TextView) itemView.findViewById(R.id.tv_one_way);
        tvTwoWay = (TextView) itemView.findViewById(R.id.tv_two_way);

        // mCallback and data are read when the click happens, so the request carries the tour
        // bound most recently, not the one present at construction.
        itemView.findViewById(R.id.btn_book_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.onRequest(data);
            }
        });

        itemView.findViewById(R.id.tv_one_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOneWay.setSelected(true);
                tvTwoWay.setSelected(false);
                // Saving the choice on the model rather than only on the views lets bind restore
                // it when a reused holder shows this tour again.
                data.on_way_select = new AtomicBoolean(true);
            }
        });
        itemView.findViewById(R.id.tv_two_way).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOneWay.setSelected(false);
                tvTwoWay.setSelected(true);
                data.on_way_select = new AtomicBoolean(false);
            }
        });
    }

    @Override
    public void bind(FixedRouteCallback observer, TourFixedModal modal, int position) {
        // The lines below read the data field, not the modal argument, so they rely on the state
        // left by the base bind.
        super.bind(observer, modal, position);
        // Daily price and distance always show the one-way values, whatever direction is selected.
        tvPriceDaily.setText(data.price_oneway);
        tvPriceHoliday.setText(data.price_holiday);
        tvDistance.setText(data.distance_oneway);

        tvTripStart.setText(data.province_name);
        tvTripEnd.setText(data.destination);
        tvTypeName.setText(data.taxi_type_name);
        // No trip direction chosen yet: neither option is highlighted
        if (data.on_way_select != null) {
            // true means one-way and false means two-way, matching the values the toggle listeners
            // store.
            if (data.on_way_select.get()) {
                tvOneWay.setSelected(true);
                tvTwoWay.setSelected(false);
            } else {
                tvOneWay.setSelected(false);
                tvTwoWay.setSelected(true);
            }

        } else {
            // Both are cleared explicitly because a reused holder may still carry the highlight
            // from the row it showed before.
            tvOneWay.setSelected(false);
            tvTwoWay.setSelected(false);
        }

    }
}
