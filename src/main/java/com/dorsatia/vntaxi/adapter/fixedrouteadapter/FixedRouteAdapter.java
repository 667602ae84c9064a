/*
 * Lists fixed-route tours in one shared row layout, creating a FixedRouteVH for each row, which
 * reports taps to a FixedRouteCallback.
 */
package com.dorsatia.vntaxi.adapter.fixedrouteadapter;

import android.content.Context;
import android.view.View;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.adapter.BaseAdapter;
import com.dorsatia.vntaxi.models.Response.TourFixedModal;

public class FixedRouteAdapter extends BaseAdapter<TourFixedModal, FixedRouteVH, FixedRouteCallback> {

    public FixedRouteAdapter(Context context) {
        super(context);
    }

    @Override
    protected FixedRouteVH onCreateViewHolder(View v, int viewType) {
        return new FixedRouteVH(mContext, v);
    }

    @Override
    public int layout(int viewType) {
        // Every view type uses the same layout.
        return R.layout.item_fixed_trip_view;
    }
}
