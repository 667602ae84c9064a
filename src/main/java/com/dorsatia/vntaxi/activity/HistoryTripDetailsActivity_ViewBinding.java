/*
 * Connects HistoryTripDetailsActivity's annotated fields to the views under the given root and
 * sends help-button clicks to onNeedHelpClick. The constructor looks up each id and assigns the
 * view to the matching activity field. unbind nulls every field, removes the help button's
 * listener and then lets the base class clean up. target is cleared on the first unbind, so a
 * second call throws IllegalStateException.
 */
package com.dorsatia.vntaxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity_ViewBinding;

public class HistoryTripDetailsActivity_ViewBinding extends BaseSingleActivity_ViewBinding {
    private HistoryTripDetailsActivity target;

    /**
     * Kept so unbind can still reach the help button and remove its listener after the activity's
     * btn_help field has been nulled.
     */
    private View helpButtonView;

    public HistoryTripDetailsActivity_ViewBinding(HistoryTripDetailsActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryTripDetailsActivity_ViewBinding(final HistoryTripDetailsActivity target, View source) {
        // Base bindings run first, so the base activity's own views are set before this class's.
        super(target, source);

        this.target = target;

        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_start_location = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tv_start_location'", TextView.class);
        target.tv_end_location = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tv_end_location'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // Fields declared as plain View use findRequiredView, which does no type cast.
        target._wrapPayment = Utils.findRequiredView(source, R.id.wap_payment, "field '_wrapPayment'");
        target.tv_request_id = Utils.findRequiredViewAsType(source, R.id.tv_request_id, "field 'tv_request_id'", TextView.class);
        target.tv_time_out = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tv_time_out'", TextView.class);
        target.tv_taxi_code = Utils.findRequiredViewAsType(source, R.id.tv_taxi_code, "field 'tv_taxi_code'", TextView.class);
        target.tv_taxi_serial = Utils.findRequiredViewAsType(source, R.id.tv_taxi_serial, "field 'tv_taxi_serial'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);

        // The help button is looked up once and serves both the field and the click method. The
        // description names both, so an error about a missing id points at both uses.
        View view = Utils.findRequiredView(source, R.id.btn_history_help, "field 'btn_help' and method 'onNeedHelpClick'");
        target.btn_help = Utils.castView(view, R.id.btn_history_help, "field 'btn_help'", Button.class);
        helpButtonView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so one tap
        // burst reaches onNeedHelpClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNeedHelpClick(clicked);
            }
        });

        target._contentDistanceTime = Utils.findRequiredViewAsType(source, R.id.content_trip_info, "field '_contentDistanceTime'", LinearLayout.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tvPromo = Utils.findRequiredViewAsType(source, R.id.tv_promo, "field 'tvPromo'", TextView.class);
        target.wrapFeeTrip = Utils.findRequiredView(source, R.id.wrap_fee_trip, "field 'wrapFeeTrip'");
        target.wrapPromo = Utils.findRequiredView(source, R.id.wrap_promotion_code, "field 'wrapPromo'");
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvService'", TextView.class);
        target.txtTripFee = Utils.findRequiredViewAsType(source, R.id.txt_trip_fee, "field 'txtTripFee'", TextView.class);
        target.loadingview = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingview'");
        target.wrapDriverInfo = Utils.findRequiredView(source, R.id.wrap_driver_info, "field 'wrapDriverInfo'");
        target.rtStart = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStart'", RatingBar.class);
        target.wrapRating = Utils.findRequiredView(source, R.id.wrap_rating, "field 'wrapRating'");
    }

    @Override
    public void unbind() {
        HistoryTripDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.tv_status = null;
        target.tv_start_location = null;
        target.tv_end_location = null;
        target.tv_date = null;
        target.tv_distance = null;
        target.tv_time = null;
        target.tv_name = null;
        target._wrapPayment = null;
        target.tv_request_id = null;
        target.tv_time_out = null;
        target.tv_taxi_code = null;
        target.tv_taxi_serial = null;
        target.tv_phone = null;
        target.btn_help = null;
        target._contentDistanceTime = null;
        target.iv_avatar = null;
        target.tvPromo = null;
        target.wrapFeeTrip = null;
        target.wrapPromo = null;
        target.tvTotalMoney = null;
        target.tvService = null;
        target.txtTripFee = null;
        target.loadingview = null;
        target.wrapDriverInfo = null;
        target.rtStart = null;
        target.wrapRating = null;

        // The listener is removed from the view itself, so the view no longer calls back into the
        // activity once unbound.
        helpButtonView.setOnClickListener(null);
        helpButtonView = null;

        // The base class is unbound after this class's fields and listener.
        super.unbind();
    }
}
